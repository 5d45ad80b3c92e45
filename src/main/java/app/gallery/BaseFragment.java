package app.gallery;

import screen.ScreenFragment;

/**
 * Gallery tab base; refresh() does nothing unless a subclass overrides it.
 */
public class BaseFragment extends ScreenFragment {

    public void refresh() {}
}
