package app.listeners;

import android.view.View;

import com.welneza.neon.MainActivity;

/**
 * Only the scroll-state callback acts; page selection and scroll offsets are ignored.
 */
public final class MainActivityPageListener implements G0.h_2 {
    public final MainActivity activity;

    public MainActivityPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position) { }

    @Override
    public final void b(int state) {

        // The loading view is hidden for states 0, 2 and 3 and shown for any other state.
        if (state == 0 || state == 3 || state == 2) {

            activity.loadingView.setVisibility(View.GONE);

        } else {

            activity.loadingView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public final void c(float positionOffset, int positionOffsetPixels, int position) { }
}
