/*
 * Runs on global layout for one of seven kinds of target, casting target to the type the action
 * selects. Actions 0 to 2 size a screen's adView from its container, hide it, attach an ad
 * listener and pass a new T1.e_2 to adView.a. This happens once per screen, through its
 * bannerInitialized flag. Actions 3 and 4 keep an open popup in step with its anchor, dismissing
 * it when the anchor is missing or hidden and showing it again otherwise. Action 5 runs for a
 * spinner and then removes itself. Any other action re-shows or dismisses a helper depending on
 * whether its anchor is still visible on screen.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import app.callbacks.CategoryCallback;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.MainBannerAdListener;
import com.welneza.neon.WallpaperListViewer;

import androidx.appcompat.widget.MenuPopupWindow;

import java.util.ArrayList;

/**
 * Unified layout action listener for ActivityFavoriteViewer, MainActivity,
 * WallpaperListViewer, menu popups, a spinner and a popup window.
 * The {@code action} field selects the behaviour at layout.
 */
public final class LayoutActionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int action;
    public final Object target;

    public LayoutActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {

        // Cases 0 to 2 share these three; each case assigns them before use.
        T1.f_2 adSize;
        CategoryCallback callback;
        T1.e_2 request;
        switch (action) {

            case 0:
                ActivityFavoriteViewer viewer = (ActivityFavoriteViewer) target;
                // Global layout fires on every pass. Setting the flag first makes this block run
                // once per viewer.
                if (!viewer.bannerInitialized) {
                    viewer.bannerInitialized = true;

                    adSize = MainActivity.getBannerAdSize(viewer.adContainer, viewer);

                    viewer.adView.setAdSize(adSize);

                    viewer.adView.setVisibility(View.GONE);
                    callback =  new CategoryCallback(10);
                    request = new T1.e_2(callback);

                    // Action 1 is the value that makes AdBannerListener cast the owner to
                    // ActivityFavoriteViewer.
                    viewer.adView.setAdListener(new AdBannerListener(viewer, 1));
                    viewer.adView.a(request);
                }

                break;

            case 1:

                MainActivity activity = (MainActivity) target;

                if (!activity.bannerInitialized) {
                    activity.bannerInitialized = true;
                    // These reuse the variables declared above the switch; all cases share one
                    // switch scope. Each is assigned before use.
                    adSize = MainActivity.getBannerAdSize(activity.adContainer, activity);

                    activity.adView.setAdSize(adSize);
                    activity.adView.setVisibility(View.GONE);
                    callback = new CategoryCallback(10);
                    request = new T1.e_2(callback);

                    // MainActivity gets its own listener class rather than an AdBannerListener
                    // action.
                    activity.adView.setAdListener(new MainBannerAdListener(activity));
                    activity.adView.a(request);
                }
                break;

            case 2:

                WallpaperListViewer wallpaperListViewer = (WallpaperListViewer) target;

                if (!wallpaperListViewer.bannerInitialized) {
                    wallpaperListViewer.bannerInitialized = true;

                    adSize = MainActivity.getBannerAdSize(wallpaperListViewer.adContainer, wallpaperListViewer);

                    wallpaperListViewer.adView.setAdSize(adSize);

                    wallpaperListViewer.adView.setVisibility(View.GONE);
                    callback = new CategoryCallback(10);
                    request = new T1.e_2(callback);
                    // AdBannerListener has no case 2, so this reaches its default branch, which
                    // expects a WallpaperListViewer.
                    wallpaperListViewer.adView.setAdListener(new AdBannerListener(wallpaperListViewer, 2));
                    wallpaperListViewer.adView.a(request);
                }
                break;

            case 3:
                s.f_2 popupHelper = (s.f_2) target;

                // Only while showing and while the first popup is not modal. A missing or hidden
                // anchor dismisses the menu; otherwise every cascaded popup is shown again.
                if (popupHelper.b()) {
                    ArrayList<s.e_2> popups = popupHelper.A;
                    if (popups.size() > 0 && !popups.get(0).a.isModal()) {
                        View anchor = popupHelper.H;
                        if (anchor == null || !anchor.isShown()) {
                            popupHelper.dismiss();
                        } else {

                            for (s.e_2 cascadingItem : popups) {
                                cascadingItem.a.show();
                            }
                        }
                    }
                }
                break;

            case 4:

                s.C_2 menuPopupHelper = (s.C_2) target;

                if (menuPopupHelper.b()) {
                    MenuPopupWindow popup = menuPopupHelper.A;
                    // Same rule as action 3, applied to a single MenuPopupWindow. A modal popup is
                    // left alone.
                    if (!popup.isModal()) {
                        View anchor = menuPopupHelper.F;
                        if (anchor == null || !anchor.isShown()) {
                            menuPopupHelper.dismiss();
                        } else {
                            popup.show();
                        }
                    }

                }

                break;

            case 5:

                // Spinner branch
                t.Q_2 spinner = (t.Q_2) target;

                // y.l is called only when the internal popup's b() is false. Because the listener
                // removes itself below either way, this check happens on one layout pass only.
                if (!spinner.getInternalPopup().b()) {

                    int direction = spinner.getTextDirection();

                    int alignment = spinner.getTextAlignment();

                    spinner.y.l(direction, alignment);
                }

                ViewTreeObserver observer = spinner.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                }

                break;

            default:
                t.N_2 helper = (t.N_2) target;

                View anchor = helper.Z;

                // getGlobalVisibleRect writes the visible area into helper.X and returns false
                // when no part of the anchor is on screen. Z is used without a null check, so it
                // must be set before this listener is registered.
                if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(helper.X)) {
                    // Anchor still visible — re-layout and show again
                    helper.s();
                    helper.c();
                } else {
                    // Anchor removed from window or scrolled off — dismiss
                    helper.dismiss();
                }
                break;
        }
    }
}
