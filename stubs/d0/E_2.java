// Stand-in for androidx.fragment's FragmentManager as the never-created branches reach it
// (ObjectAdapter's IntentSender result, ListenerRegistry's FragmentManager constructor): w the
// queue of launched fragments, c the fragment store.
package d0;

import java.util.ArrayDeque;

public class E_2 {
    public final ArrayDeque<B_2> w = new ArrayDeque<>();
    public final H2.e_2 c = new H2.e_2();
}
