// Stand-in for androidx.core's ContentInfoCompat.Compat interface under its shrunk name (the real
// one is package-private): e() clip, i() flags, l() the wrapped ContentInfo, m() source.
// Implemented by ObjectAdapter's kind 11, which nothing creates.
package R;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {
    ClipData e();

    int i();

    ContentInfo l();

    int m();
}
