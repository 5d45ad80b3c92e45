/*
 * One click handler for several screens, switched on kind, with target and payload cast to
 * whatever that kind expects. It covers the rate dialog's never option and opening a preview. It
 * also toggles the periodic auto-wallpaper work, builds the interval picker dialog, opens a
 * category or its banner URL, opens the wallpaper list viewer, and wraps another listener. Several
 * kinds hand data to the next screen through static fields, which are set before startActivity.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.AutoWallpaperWorker;
import com.welneza.neon.IntervalPicker;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import app.util.ObjectAdapter;

import adapters.WallpaperAdapter;
import adapters.PagedLoader;
import model.Category;
import model.ImageItem;
import display.ScreenMetrics;
import h3.k_2;
import app.util.AppHelpers;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MultiActionClickListener implements View.OnClickListener {
    private final int kind;
    /**
     * Its type by kind: MainActivity (0), WallpaperListViewer (1), Activity (2), the picker given
     * to the second constructor (3), WallpaperAdapter (4), PagedLoader (5), and a k_2 otherwise.
     */
    public final Object target;
    /**
     * Its type by kind: Dialog (0 and 2), a preview path String (1), Activity (3), Category (4),
     * ImageItem (5), and the wrapped View.OnClickListener otherwise.
     */
    private final Object payload;

    public MultiActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((MainActivity) target).interstitialShown = true;
                AppHelpers.putString("rateUsNever", "1");
                ((Dialog) payload).dismiss();
                break;

            case 1:
                ((WallpaperListViewer) target).showPreviewDialog((String) payload, false);
                break;

            case 2: { // Interval confirm button: schedules the periodic auto-wallpaper work
                Dialog dialog = (Dialog) payload;
                Activity activity = (Activity) target;
                // Works as a toggle. If unique work named autoWallpaperWork is ENQUEUED or
                // RUNNING, it is cancelled; otherwise new work is scheduled.
                boolean alreadyScheduled = false;
                try {
                    // get() waits for the lookup. Any exception is swallowed and leaves
                    // alreadyScheduled false, so the code below schedules new work.
                    List workInfos = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("autoWallpaperWork").get();
                    for (Object info : workInfos) {
                        WorkInfo w = (WorkInfo) info;
                        if (w != null) {
                            WorkInfo.State state = w.getState();
                            // Only these two states count; entries in any other state do not mark
                            // the work as scheduled.
                            if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                                alreadyScheduled = true;
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                if (alreadyScheduled) {
                    WallpaperListViewer.cancelAutoWallpaper(activity);
                } else {
                    int minutes = AppHelpers.getInt("minutes");
                    // Values below 15, including 0, become 15 minutes. For example, 10 gives 15,
                    // and 60 stays 60.
                    long interval = minutes < 15 ? 15L : minutes;
                    long intervalMillis = TimeUnit.MINUTES.toMillis(interval);
                    // 900000 ms is 15 minutes, the smallest period WorkManager accepts. For
                    // example, 60 minutes gives 3600000 ms for both period and flex. With flex
                    // equal to period, a run may fall anywhere within each period.
                    long periodMillis = intervalMillis < 900000L ? 900000L : intervalMillis;
                    long flexMillis = intervalMillis < 900000L ? 900000L : intervalMillis;
                    PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AutoWallpaperWorker.class,
                            periodMillis, TimeUnit.MILLISECONDS, flexMillis, TimeUnit.MILLISECONDS)
                            .addTag("autoWallpaperWork").build();
                    // REPLACE cancels any existing work under the same unique name and enqueues
                    // this request in its place. After that, alarmRuning is stored as "1".
                    WorkManager.getInstance(activity).enqueueUniquePeriodicWork("autoWallpaperWork",
                            ExistingPeriodicWorkPolicy.REPLACE, request);
                    AppHelpers.putString("alarmRuning", "1");
                }
                dialog.dismiss();
                break;
            }

            case 3: { // Open interval picker dialog
                // helper wraps this listener with code 18 and becomes the confirm button's payload
                // below.
                ObjectAdapter helper = new ObjectAdapter(18, this);
                Activity activity = (Activity) payload;
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.interval_picker);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView m1440 = (TextView) dialog.findViewById(R.id.m1440);
                TextView m720 = (TextView) dialog.findViewById(R.id.m720);
                TextView m360 = (TextView) dialog.findViewById(R.id.m360);
                TextView m240 = (TextView) dialog.findViewById(R.id.m240);
                TextView m120 = (TextView) dialog.findViewById(R.id.m120);
                TextView m60 = (TextView) dialog.findViewById(R.id.m60);
                TextView m15 = (TextView) dialog.findViewById(R.id.m15);
                TextView m30 = (TextView) dialog.findViewById(R.id.m30);
                // The saved minutes both seed WallpaperListViewer.selectedMinutes and preselect
                // the matching option.
                int savedMinutes = AppHelpers.getInt("minutes");
                WallpaperListViewer.selectedMinutes = savedMinutes;
                IntervalPicker picker = new IntervalPicker(m15, m30, m60, m120, m240, m360, m720, m1440);
                picker.select(savedMinutes);
                // The 15-minute option uses kind 7, which IntervalClickListener maps to its
                // default of 15. The other kinds match their views' minutes.
                m15.setOnClickListener(new IntervalClickListener(picker, 7));
                m30.setOnClickListener(new IntervalClickListener(picker, 0));
                m60.setOnClickListener(new IntervalClickListener(picker, 1));
                m120.setOnClickListener(new IntervalClickListener(picker, 2));
                m360.setOnClickListener(new IntervalClickListener(picker, 3));
                m240.setOnClickListener(new IntervalClickListener(picker, 4));
                m720.setOnClickListener(new IntervalClickListener(picker, 5));
                m1440.setOnClickListener(new IntervalClickListener(picker, 6));
                dialog.findViewById(R.id.cancel).setOnClickListener(
                        new DismissClickListener(dialog, 1));
                // Confirm is handled by MultiActionClickListener3 with kind 1 and the helper, not
                // by this class's case 2.
                dialog.findViewById(R.id.confirm).setOnClickListener(
                        new MultiActionClickListener3(1, helper, dialog));
                ScreenMetrics.refresh(activity);
                // Width is 80% of the refreshed screen width. For example, 1080 px gives 864 px.
                dialog.findViewById(R.id.container).getLayoutParams().width =
                        (int) (ScreenMetrics.width * 0.8);
                dialog.show();
                // Allows the dialog to be cancelled with Back.
                dialog.setCancelable(true);
                break;
            }

            case 4: { // Category click: open its URL or the category viewer
                Category category = (Category) payload;
                boolean isBanner = category.isBanner;
                WallpaperAdapter adapter = (WallpaperAdapter) target;
                if (isBanner) {
                    String url = category.url;
                    if (url.startsWith("https://") || url.startsWith("http://")) {
                        Uri uri = Uri.parse(url);
                        Activity activity = adapter.activity;
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {
                        Activity activity = adapter.activity;
                        Toast.makeText(activity, "Invalid Url", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Activity activity = adapter.activity;
                    Intent i = new Intent(activity, ActivityCategoryViewer.class);
                    // The category travels through a static field rather than an intent extra, so
                    // it is set before the activity starts.
                    ActivityCategoryViewer.selectedCategory = category;
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adapter.activity.startActivity(i);
                }
                break;
            }

            case 5: { // Open the wallpaper list viewer
                PagedLoader loader = (PagedLoader) target;
                Activity activity = loader.activity;
                Intent i = new Intent(activity, WallpaperListViewer.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The loader's whole list and the tapped item are handed over through static
                // fields before the activity starts.
                WallpaperListViewer.wallpapers = loader.items;
                ImageItem item = (ImageItem) payload;
                WallpaperListViewer.currentItem = item;
                if (MainActivity.instance != null) {
                    activity.startActivity(i);
                } else {
                    activity.startActivity(i);
                }
                break;
            }

            default:
                // The wrapped listener runs first, then b(1) is called on target.
                View.OnClickListener original = (View.OnClickListener) payload;
                original.onClick(v);
                ((k_2) target).b(1);
                break;
        }
    }

    /**
     * Shortcut for kind 3. The picker becomes target, and the activity becomes payload; the
     * interval dialog is built on that activity.
     */
    public MultiActionClickListener(Activity activity, work.IntervalPicker p) {
        this(3, p, activity);
    }
}
