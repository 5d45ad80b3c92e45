// Stand-in for an unidentified Play services holder reached by ObjectAdapter's onSuccess(result)
// branch, which nothing creates: field u holds the completion source whose task it completes.
package app.util;

import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 {
    public TaskCompletionSource u = new TaskCompletionSource();
}
