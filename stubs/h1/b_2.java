// Stand-in for Glide's ResourceLoader under its shrunk name, created by ObjectAdapter's
// never-created kind-28 branch from the resources and the Uri loader it wraps.
package h1;

import android.content.res.Resources;

public class b_2 implements p_2 {
    public final Resources resources;
    public final p_2 uriLoader;

    public b_2(Resources resources, p_2 uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
