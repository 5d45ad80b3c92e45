/*
 * Full-screen pager over a list of wallpapers passed in through the static wallpapers field, with
 * dialogs for previewing, downloading, sharing and applying the current one and for scheduling
 * automatic changes. onCreate copies that list into the pager adapter and shows the static
 * currentItem. displayWallpaper keeps that static field in step with what is shown, and the
 * static helpers and click listeners all act on it. Downloads and applying a wallpaper run
 * asynchronously between showLoadingDialog and stopLoading, which share the single loadingDialog
 * field. The ad broadcast receiver is registered only between onStart and onStop, and the result
 * launcher must be registered in the constructor, before the activity reaches STARTED.
 */
package com.welneza.neon;

import work.IntervalPicker;

import Views.MyViewPager;

import app.listeners.BackKeyListener;
import app.listeners.CropClickListener;
import app.listeners.CropDismissListener;
import app.listeners.DialogActionClickListener;
import app.listeners.DismissActionListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.ImageLoadListener;
import app.listeners.LayoutActionListener;
import app.listeners.MainActionClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NoOpClickListener;
import app.listeners.PermissionClickListener;
import app.listeners.ResetFlagOnDismissListener;
import app.listeners.ListenerRegistry;
import app.listeners.WallpaperListClickListener;

import app.util.ObjectAdapter;

import actions.RefreshListener;
import adapters.WallpaperPagerAdapter;
import app.callbacks.CategoryCallback;
import app.util.AppHelpers;
import model.ImageItem;
import display.ScreenMetrics;
import storage.WallpaperStore;
import runnables.DialogRunnable;
import wallpaper.WallpaperCompat;
import ads.BannerAdView;
import receivers.ActionReceiver;
import callback.DownloadCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import storage.FavoritesStore;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import tasks.BlurTask;
import api.ApiClient;
import model.Category;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.work.WorkManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class WallpaperListViewer extends AppCompatActivity {

    public BannerAdView adView;
    public FrameLayout adContainer;
    public TextView titleView;
    public View bottomBar;
    public View rootView;
    public ImageView favoriteIcon;
    public ImageView expandButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public Dialog loadingDialog;
    public boolean bannerLoaded;
    /** Set once the banner has been sized and its first load requested (LayoutActionListener). */
    public boolean bannerInitialized;
    /** The blur of the shown wallpaper in progress; a newer load cancels it (ImageLoadListener). */
    public BlurTask blurTask;
    /** The top bar, shared with the image viewer's transition (ThumbnailClickListener). */
    public View header;
    public final float fullScale = 0.8f;
    public final float halfScale = 0.5f;
    /**
     * True while the options sheet is open; toggleOptions checks and sets it, and collapseOptions
     * clears it together with the button rotation.
     */
    public boolean optionsExpanded = false;
    public ActivityResultLauncher<String> permissionLauncher;
    public boolean pendingRequest = false;
    public int currentPage = 0;
    public MyViewPager viewPager;
    /**
     * Static list the caller fills before starting the activity; onCreate finishes at once if it
     * is null or empty, otherwise replaces it with a copy, and onDestroy sets it back to null.
     */
    public static List wallpapers = null;
    public static int screenChoice;
    public static int intervalMinutes;
    public static int savedScreenChoice;
    /**
     * Static wallpaper that every download, share, preview and apply helper acts on;
     * displayWallpaper updates it when a page is shown.
     */
    public static ImageItem currentItem = null;
    /**
     * Guards showSetWallpaperDialog against opening twice; cleared when that dialog is dismissed
     * or when there is nothing to show.
     */
    public static boolean setDialogOpen;
    public static int pendingIndex;
    /**
     * Interval in minutes picked in the interval list but not yet confirmed; its confirm button
     * hands it to ObjectAdapter kind 18, which stores it as intervalMinutes.
     */
    public static int selectedMinutes;
    /** Cleared by MainActivity on start. */
    public static boolean active;
    public boolean adShown;

    public final ActivityResultLauncher<Intent> cropLauncher;

    public final ActionReceiver adStateReceiver;

    public WallpaperListViewer() {

        // Receiver for the app-open ad broadcasts; registered in onStart and unregistered in
        // onStop.
        adStateReceiver = new ActionReceiver(5, this);

        adShown = false;
        // Registration must happen before STARTED, which is why it runs in the constructor and not
        // in a later lifecycle callback. The crop result goes to the RefreshListener.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshListener(9, this));
    }


    /**
     * Euclid's greatest common divisor by recursion: gcd(12, 8) → gcd(8, 4) → gcd(4, 0) = 4; with
     * b = 0 it returns a unchanged.
     */
    public static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }



    /**
     * Bottom sheet for automatic wallpaper changes, with an interval, a target screen and an
     * apply/cancel button. Nothing opens while setDialogOpen is set. With no downloaded wallpapers
     * only a toast is shown and the flag is cleared at once.
     */
    public static void showSetWallpaperDialog(Activity activity) {
        if (setDialogOpen) return;
        setDialogOpen = true;

        List downloadedItems = WallpaperStore.downloadedWallpapers();
        if (downloadedItems.size() == 0) {
            Toast.makeText(activity, "Download some Wallpaper first!", Toast.LENGTH_SHORT).show();
            setDialogOpen = false;
        } else {
            Dialog setWallpaperDialog = new Dialog(activity);
            setWallpaperDialog.setContentView(R.layout.dialog_set_wallpaper);
            setWallpaperDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setWallpaperDialog.getWindow().setWindowAnimations(R.style.slide_anim_bottom);

            Window window = setWallpaperDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Clearing FLAG_DIM_BEHIND leaves the content behind the sheet undimmed.
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);

            setWallpaperDialog.show();
            setWallpaperDialog.setCancelable(true); 

            // Reset the open flag when the dialog goes away
            setWallpaperDialog.setOnDismissListener(new ResetFlagOnDismissListener());

            setWallpaperDialog.findViewById(R.id.back_button).setOnClickListener(new DismissDialogClickListener(setWallpaperDialog, 5));
            View intervalDecrement = setWallpaperDialog.findViewById(R.id.dec1);
            View intervalIncrement = setWallpaperDialog.findViewById(R.id.inc1);
            TextView intervalValue = setWallpaperDialog.findViewById(R.id.time1);
            TextView applyButton = setWallpaperDialog.findViewById(R.id.applyBtn);
            ImageView homeIcon = setWallpaperDialog.findViewById(R.id.clock_icon);
            ImageView bothIcon = setWallpaperDialog.findViewById(R.id.both);
            ImageView lockIcon = setWallpaperDialog.findViewById(R.id.lock_icon);
            TextView autoChangeHint = setWallpaperDialog.findViewById(R.id.autoChangeHint);
            View hintContainer = setWallpaperDialog.findViewById(R.id.hintContainer);

            // The hint starts hidden; the picker and the selector both receive it and control it
            // from here on.
            hintContainer.setVisibility(View.GONE);

            // A tap on the hint only closes the sheet (mode 5); marking auto-change as running is
            // left to the apply button, which also schedules the work.
            hintContainer.setOnClickListener(new DismissDialogClickListener(setWallpaperDialog, 5));

            // When the value stored under alarmRuning is 1, an automatic change is already
            // scheduled, so the button becomes a cancel button and the interval steppers are
            // hidden.
            if (AppHelpers.getInt("alarmRuning") == 1) {
                applyButton.setText(R.string.cancel_auto_wallpaper);
                intervalDecrement.setVisibility(View.INVISIBLE);
                intervalIncrement.setVisibility(View.INVISIBLE);
                applyButton.setBackgroundResource(R.drawable.bg_cancel_button);
            }

            applyButton.setOnClickListener(new MultiActionClickListener(2, activity, setWallpaperDialog));
            // A stored interval of 0 means none was set yet; it falls back to 15 minutes, and that
            // default is written back under the same key.
            intervalMinutes = AppHelpers.getInt("minutes");
            
            if (intervalMinutes == 0) {
                intervalMinutes = 15;
                AppHelpers.putString("minutes", intervalMinutes + "");
            }

            // Set up the interval picker
            IntervalPicker intervalPicker = new IntervalPicker(4, autoChangeHint, hintContainer);
            intervalPicker.update(intervalMinutes, true);
            autoChangeHint.setOnClickListener(new MultiActionClickListener(activity, intervalPicker));
            // The screen choice read at open time is copied to savedScreenChoice, which keeps the
            // value as it was when the dialog opened.
            screenChoice = AppHelpers.getInt("screen");
            savedScreenChoice = screenChoice;

            // Set up the screen selector
            ScreenSelector selector = new ScreenSelector(homeIcon, activity, lockIcon, bothIcon, intervalValue, hintContainer);
            selector.select(screenChoice, false);

            // Indexes 0, 1 and 2 pick home, both and lock screen on the shared selector.
            homeIcon.setOnClickListener(new MainActionClickListener(selector, 0));
            bothIcon.setOnClickListener(new MainActionClickListener(selector, 1));
            lockIcon.setOnClickListener(new MainActionClickListener(selector, 2));

            // The content spans the full screen width (factor 1.0).
            setWallpaperDialog.findViewById(R.id.content).getLayoutParams().width = (int) (ScreenMetrics.width * 1.0);
        }
    }

    /**
     * Calls callback.onComplete(null) at once when the wallpaper is already stored. Otherwise it
     * records the download event, shows the loading dialog and starts the download, whose
     * completion goes through DownloadCompletionListener. All three act on the wallpaper argument.
     */
    public static void prepareItem(WallpaperListViewer wallpaperListViewer, ImageItem wallpaper, DownloadCallback callback) {
        if (WallpaperStore.isDownloaded(wallpaper)) {
            callback.onComplete(null);
        } else {
            App.instance.logAction("" + wallpaper.id, 0);
            Log.e("tag1", "downloading wallpaper");
            wallpaperListViewer.showLoadingDialog();
            WallpaperStore.download(wallpaper, new DownloadCompletionListener(wallpaperListViewer, callback));
        }
    }


    /**
     * Asks before downloading unless the value under NeverAskToDownload is 1, in which case
     * callback.onComplete(null) runs straight away. The dialog is not cancelable, so it closes only
     * through its three controls, each a PermissionClickListener with its own mode: 0 for the
     * checkbox, 1 for yes, 2 for cancel.
     */
    public final void showConfirmDialog(final DownloadCallback callback) {
        if (AppHelpers.getInt("NeverAskToDownload") == 1) {
            callback.onComplete(null);
        } else {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.confirm_download_scree);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.findViewById(R.id.content).getLayoutParams().width = (int) (ScreenMetrics.width * 0.85d);
            dialog.findViewById(R.id.neverAskAgain).setOnClickListener(new PermissionClickListener(callback, dialog, 0));
            dialog.findViewById(R.id.yesBtn).setOnClickListener(new PermissionClickListener(callback, dialog, 1));
            dialog.findViewById(R.id.cancelBtn).setOnClickListener(new PermissionClickListener(callback, dialog, 2));
        }
    }

    /**
     * Toggles the options sheet. When it is open, it collapses. Otherwise it marks the sheet open,
     * turns the expand button to -135 degrees over 200 ms and opens the bottom-options variant of
     * showPreviewDialog for the current file.
     */
    public static void toggleOptions(WallpaperListViewer activity) {
        if (activity.optionsExpanded) {
            activity.collapseOptions();
            return;
        }
        activity.optionsExpanded = true;
        activity.expandButton.animate().rotation(-135f).setDuration(200L).start();
        activity.showPreviewDialog(currentItem.getFilePath(), false);
    }

    /**
     * Resets the flag and turns the button back to 0 degrees over 200 ms, so the next toggle opens
     * the sheet again.
     */
    public final void collapseOptions() {
        optionsExpanded = false;
        expandButton.animate().rotation(0f).setDuration(200L).start();
    }

    /**
     * Makes item the current wallpaper and sets the favourite icon and the title. It then starts
     * an asynchronous Bitmap load of item.url, whose result goes to ImageLoadListener; the pager
     * position is not changed here.
     */
    public final void displayWallpaper(ImageItem item) {
        currentItem = item;

        // Filled icon when the wallpaper is a favourite
        if (FavoritesStore.find(item) != null) {
            favoriteIcon.setImageResource(R.drawable.baseline_favorite_24);
        } else {
            favoriteIcon.setImageResource(R.drawable.baseline_favorite_border_24);
        }

        titleView.setText(item.name);

        // Load the wallpaper as a Bitmap through Glide
        Glide.with(this).asBitmap().load(item.url).listener((RequestListener) new ImageLoadListener(0, this)).submit();
    }



    /**
     * Shares a stored image through its FileProvider content URI; the provider's authority is the
     * package name. Throws IllegalArgumentException when the file lies under none of the
     * provider's configured roots.
     */
    public final void shareImage(String imagePath) {
        File file = new File(imagePath);

        Uri photoURI = FileProvider.getUriForFile(App.instance, getPackageName(), file);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // The chooser is started from the application context, which Android allows only with
            // FLAG_ACTIVITY_NEW_TASK.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "Share Image using");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            App.instance.startActivity(chooser);

        } catch (ActivityNotFoundException e) {
            // When no app can handle the share, only a toast is shown.
            Toast.makeText(App.instance, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one of two dialogs for the current wallpaper and wires the buttons both share. With
     * fullPreview true it is a full-screen preview. Otherwise it is a bottom options sheet
     * without dimming, whose dismissal goes to DismissActionListener. path is passed
     * unchanged to the listeners.
     */
    public final void showPreviewDialog(String path, boolean fullPreview) {
        Dialog dialog = new Dialog(this, R.style.slide_anim_full_screen);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();

        if (fullPreview) {
            dialog.getWindow().setWindowAnimations(R.style.slide_anim_bottom);
            dialog.setContentView(R.layout.set_wallpaper_preview);

            ImageView previewImage = dialog.findViewById(R.id.preview_image);
            View contentView = dialog.findViewById(R.id.preview_content);

            // The preview fades in from transparent and shrinks from 1.2x to normal size over 300
            // ms, after a 200 ms delay.
            contentView.setAlpha(0f);
            contentView.setScaleX(1.2f);
            contentView.setScaleY(1.2f);
            contentView.animate().alpha(1f).scaleY(1.0f).scaleX(1.0f).setDuration(300L).setStartDelay(200L);

            // Metrics are refreshed first because the content is sized to the full screen width
            // and height below.
            ScreenMetrics.refresh(this);

            // The preview shows the file it is about to apply (a crop result, for example) once
            // that file exists, else the current wallpaper. The file's time is part of the cache
            // key, so a newer crop written to the same path is not shown from the cache.
            File previewFile = new File(path == null ? "" : path);
            Object previewSource = previewFile.isFile() ? previewFile : currentItem.imageSource();
            Glide.with(this).load(previewSource).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(new ObjectKey(previewFile.lastModified())).into(previewImage);

            dialog.findViewById(R.id.content).getLayoutParams().width = ScreenMetrics.width;
            dialog.findViewById(R.id.content).getLayoutParams().height = ScreenMetrics.height;

            dialog.findViewById(R.id.backBtn).setOnClickListener(new DismissDialogClickListener(dialog, 2));
            dialog.findViewById(R.id.back_button).setOnClickListener(new CropClickListener(this, dialog, 0));
            dialog.findViewById(R.id.nextBtn).setOnClickListener(new DismissDialogClickListener(dialog, 3));
            dialog.findViewById(R.id.set_btn).setOnClickListener(new MultiActionClickListener(1, this, path));
            previewImage.setOnClickListener(new NoOpClickListener());

            // One AtomicBoolean goes to both the key listener and the dismiss listener, so
            // whatever a key press sets is visible when the dismiss runs.
            final AtomicBoolean dialogCancelled = new AtomicBoolean(false);
            dialog.setOnKeyListener(new BackKeyListener(dialogCancelled));
            dialog.setOnDismissListener(new CropDismissListener(this, dialogCancelled));
            dialog.findViewById(R.id.info).setVisibility(View.GONE);

        } else {
            params.gravity = Gravity.BOTTOM;
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);

            dialog.setContentView(R.layout.preview_options_dialog);
            dialog.getWindow().setDimAmount(0f);

            dialog.setOnDismissListener(new DismissActionListener(1, this));
        }

        dialog.findViewById(R.id.info).setOnClickListener(new CropClickListener(this, dialog, 1));

        // In the options sheet the share button is hidden once the wallpaper is stored.
        if (WallpaperStore.isDownloaded(currentItem) && !fullPreview) {
            dialog.findViewById(R.id.share_btn).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.share_btn).setOnClickListener(new DialogActionClickListener(this, fullPreview, dialog, path, 0));
        dialog.findViewById(R.id.set_both_btn).setOnClickListener(new DialogActionClickListener(this, fullPreview, dialog, path, 1));
        dialog.findViewById(R.id.set_lock_screen_btn).setOnClickListener(new DialogActionClickListener(this, fullPreview, dialog, path, 2));
        dialog.findViewById(R.id.clock_icon).setOnClickListener(new DialogActionClickListener(this, fullPreview, dialog, path, 3));
        dialog.findViewById(R.id.content).setOnClickListener(new DismissDialogClickListener(dialog, 4));

        // Showing is posted to the UI thread and skipped while the activity is finishing, since a
        // dialog cannot be shown for a window that is going away.
        if (!this.isFinishing()) {
            this.runOnUiThread(new DialogRunnable(8, this, dialog));
        }
    }

    /**
     * Applies the bitmap to one screen and reports success. From API 24, the lock or home screen
     * is set through WallpaperCompat. Below that, both branches call setBitmap, which has no
     * choice of target. An IOException is printed and returns false.
     */
    public static boolean setWallpaper(WallpaperListViewer context, Bitmap processedBitmap, boolean isLockScreen) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            if (isLockScreen) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperCompat.setLockWallpaper(wallpaperManager, processedBitmap);
                    return true;
                } else {
                    wallpaperManager.setBitmap(processedBitmap);
                    return true;
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperCompat.setHomeWallpaper(wallpaperManager, processedBitmap);
                    return true;
                } else {
                    wallpaperManager.setBitmap(processedBitmap);
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels the unique work named autoWallpaperWork. It then writes 0 under alarmRuning, so the
     * set-wallpaper dialog shows its apply mode again.
     */
    public static void cancelAutoWallpaper(Context appContext) {
        // Cancel the named auto-wallpaper work
        WorkManager.getInstance(appContext).cancelUniqueWork("autoWallpaperWork");

        AppHelpers.putString("alarmRuning", "0");
    }

    /**
     * Refreshes screen metrics so the task works with current sizes, shows the loading dialog,
     * then runs ApplyWallpaperTask with the path and the target screen.
     */
    public static void applyWallpaperAsync(WallpaperListViewer context, String path, int screenTarget) {
        ScreenMetrics.refresh(context);
        context.showLoadingDialog();
        new ApplyWallpaperTask(context, path, screenTarget).execute();
    }


    /**
     * A stored wallpaper is shared right away. Otherwise the loading dialog opens behind the
     * download confirmation, whose result goes to CategoryCallback.
     */
    public static void shareOrDownload(final WallpaperListViewer activity) {
        if (WallpaperStore.isDownloaded(currentItem)) {
            activity.shareImage(currentItem.getFilePath());
        } else {
            activity.showLoadingDialog();
            activity.showConfirmDialog(new CategoryCallback(12, activity));
        }
    }

    /**
     * Failures while dismissing are swallowed and the field is cleared either way, so repeated
     * calls do nothing.
     */
    public final void stopLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }

        this.loadingDialog = null;
    }

    /**
     * Replaces loadingDialog with a new progress popup at 80% of the screen width. Any exception
     * while creating or showing it is ignored, leaving the field as far as it got set.
     */
    public final void showLoadingDialog() {
        try {
            this.loadingDialog = new Dialog(this);

            this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.loadingDialog.setContentView(R.layout.popup_progress);

            this.loadingDialog.show();
            this.loadingDialog.findViewById(R.id.content).getLayoutParams().width = (int) (ScreenMetrics.width * 0.8d);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a list there is nothing to page through, so the activity closes.
        if (wallpapers == null || wallpapers.size() == 0) {
            finish();
        } else {
            getOnBackPressedDispatcher().addCallback(this, new ListenerRegistry(this, 1));
            // The loading popup, the sheets and the crop callback size themselves from these.
            ScreenMetrics.refresh(this);

            setContentView(R.layout.viewer);
            AppHelpers.applyTopPadding(findViewById(R.id.root_view));

            View topControls = findViewById(R.id.top_controls);
            Intrinsics.checkNotNullParameter(topControls, "<this>");
            header = topControls;

            AppHelpers.applyInsetsAsPadding(topControls, 655, new EdgeToEdgeInsetsApplier(2));
            adView = new BannerAdView(this);
            adView.setAdUnitId(getString(R.string.admob_banner_test_id));

            adContainer = findViewById(R.id.bannerContainer);
            adContainer.addView(adView);

            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutActionListener(2, this));

            titleView = findViewById(R.id.wallpaper_name);

            bottomBar = findViewById(R.id.option_container);
            rootView = findViewById(R.id.root_view);
            favoriteIcon = findViewById(R.id.favorite_btn);
            expandButton = findViewById(R.id.show_options_btn_second);
            viewPager = findViewById(R.id.view_pager);
            previousButton = findViewById(R.id.previous_button);
            nextButton = findViewById(R.id.next_button);

            // The pager works on its own copy, and from now on the static field points to that
            // copy.
            List list = new ArrayList();
            list.addAll(wallpapers);
            wallpapers = list;

            favoriteIcon.setOnClickListener(new WallpaperListClickListener(this, 0));
            // The option bar starts hidden.
            bottomBar.setVisibility(View.GONE);

            WallpaperPagerAdapter fragmentAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
            fragmentAdapter.items = wallpapers;
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setPageTransformer(false, new ObjectAdapter(19, this));

            if (wallpapers == null) return;
            // When a current wallpaper was set, the pager moves to its index and shows it; indexOf
            // matches by equals and gives -1 when the item is absent. The pager then stays on page
            // 0, so that page's wallpaper is the one shown, as it is when none was set.
            if (currentItem != null) {
                int index = wallpapers.indexOf(currentItem);
                if (index < 0) {
                    index = 0;
                    currentItem = (ImageItem) wallpapers.get(0);
                }
                viewPager.setCurrentItem(index);
                titleView.setText(currentItem.name);
                displayWallpaper(currentItem);
            } else {
                displayWallpaper((ImageItem) wallpapers.get(0));
            }

            expandButton.setOnClickListener(new WallpaperListClickListener(this, 1));
            viewPager.addOnPageChangeListener(new ViewerPageListener(this));

            findViewById(R.id.back_button).setOnClickListener(new WallpaperListClickListener(this, 2));
            findViewById(R.id.info_button).setOnClickListener(new WallpaperListClickListener(this, 3));
            findViewById(R.id.set_btn).setOnClickListener(new WallpaperListClickListener(this, 4));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static list means a later launch without a fresh list finishes in onCreate.
        wallpapers = null;
    }

    /**
     * Opens the viewer on a random wallpaper: page 0 of the "home" category is fetched in an order
     * mixed by a new random seed, and a random item of that page becomes the current one. When
     * the server cannot be reached, a random downloaded wallpaper is used; with neither, only a
     * toast is shown.
     */
    public static void showRandom(Activity activity) {
        int seed = new java.util.Random().nextInt(99999) + 1;
        new ApiClient(24).fetch("home", 0, 30, new RandomPick(activity), seed);
    }

    /**
     * Starts the viewer over list with a random item of it as the current one; false when the
     * list is empty.
     */
    public static boolean openRandom(Activity activity, List list) {
        if (list == null || list.isEmpty()) return false;
        wallpapers = list;
        currentItem = (ImageItem) list.get(new java.util.Random().nextInt(list.size()));
        activity.startActivity(new Intent(activity, WallpaperListViewer.class));
        return true;
    }

    /** The server's answer for showRandom: a Category JSON whose items are the fetched page. */
    public static final class RandomPick implements Response.Listener<String>, Response.ErrorListener {
        public final Activity activity;

        public RandomPick(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String body) {
            List items = null;
            try {
                items = Category.fromJson(new JSONObject(body)).items;
            } catch (Exception e) {
                Log.e("tag1", "random: bad answer", e);
            }
            if (!openRandom(activity, items)) {
                onErrorResponse(null);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (!openRandom(activity, WallpaperStore.downloadedWallpapers())) {
                Toast.makeText(activity, "No wallpapers available, check your connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Listens for the app-open ad being shown and hidden only while the activity is visible;
        // onStop removes the same receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ACTION_APP_OPEN_SHOWN");
        filter.addAction("com.ACTION_APP_OPEN_HIDDEN");
        LocalBroadcastManager.getInstance(this).registerReceiver(adStateReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adStateReceiver);
    }

}
