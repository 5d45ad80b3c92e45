// Stand-in for Glide's local-Uri fetchers under their shrunk name, created by ObjectAdapter's
// never-created g(uri) branch: a content resolver, a Uri and which fetcher (0 = stream).
package b1;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
