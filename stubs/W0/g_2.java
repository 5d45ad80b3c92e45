// Stand-in for Volley's Response.ErrorListener under the shrunk name and member (k instead of
// onErrorResponse) that ObjectAdapter's never-created Volley branch implements.
package W0;

import com.android.volley.VolleyError;

public interface g_2 {
    void k(VolleyError error);
}
