/*
 * Fragment base class whose refresh hook does nothing unless a subclass overrides it.
 */
package app.gallery;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public void refresh() {}
}
