// Stand-in for Glide's UriLoader.LocalUriFetcherFactory under its shrunk name and member (g
// instead of build), implemented by ObjectAdapter's never-created branches.
package h1;

import android.net.Uri;

public interface C_2 {
    b1.e_2 g(Uri uri);
}
