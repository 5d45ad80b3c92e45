// Stand-in for androidx.fragment's Fragment as ObjectAdapter's never-created branch reaches it:
// k(requestCode, resultCode, data) is its onActivityResult.
package d0;

import android.content.Intent;

public class n {
    public void k(int requestCode, int resultCode, Intent data) {
    }
}
