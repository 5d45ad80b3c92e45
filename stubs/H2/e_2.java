// Stand-in for the shrunk class that ObjectAdapter's never-created branches use both as
// androidx.fragment's fragment store (q(who) finds a fragment by its who key) and as the
// play-services-appset local client (c() asks for the app set ID, which is not available here).
package H2;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class e_2 {
    public final HashMap<String, Fragment> fragments = new HashMap<>();

    public Fragment q(String who) {
        return fragments.get(who);
    }

    public Task c() {
        return Tasks.forException(new Exception("The app set ID is not available."));
    }
}
