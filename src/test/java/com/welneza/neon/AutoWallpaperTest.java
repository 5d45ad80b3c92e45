/*
 * Covers the auto-wallpaper flow. The sheet opened from ActivitySettings2 stores the interval,
 * screen and schedule choices through AppHelpers. Apply enqueues unique work named
 * autoWallpaperWork. Each AutoWallpaperWorker run sets one stored download as wallpaper and moves
 * the cw counter on. Every test first cancels all WorkManager work, so work enqueued by an earlier
 * test cannot set a wallpaper during a later one.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.AppHelpers;
import model.ImageItem;
import storage.WallpaperStore;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;

/** The auto-wallpaper sheet, the periodic work and AutoWallpaperWorker. */
public class AutoWallpaperTest extends ViewerTestSupport {

    private static WorkManager work() {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void noWorkLeft() throws Exception {
        // WorkManager outlives the test's application: work of earlier tests is dropped.
        work().cancelAllWork().getResult().get();
    }

    private static List<WorkInfo> autoWork() throws Exception {
        // This list stays empty while nothing has been enqueued under that unique name.
        return work().getWorkInfosForUniqueWork("autoWallpaperWork").get();
    }

    /** Runs AutoWallpaperWorker once through WorkManager. */
    private static void runWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(AutoWallpaperWorker.class);
        work().enqueue(request);
        LiveData<WorkInfo> info = work().getWorkInfoByIdLiveData(request.getId());
        // LiveData updates its value only while it is observed, so this empty observer keeps
        // getValue current during the wait.
        info.observeForever(i -> { });
        // isFinished also covers FAILED and CANCELLED, so the wait ends on those states too, and
        // the next line then demands success.
        waitFor(() -> info.getValue() != null && info.getValue().getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getValue().getState());
    }

    private static ActivitySettings2 openSheet() {
        ActivitySettings2 hub = Robolectric.buildActivity(ActivitySettings2.class).setup().get();
        hub.findViewById(R.id.appearanceBtn).performClick();
        idle();
        return hub;
    }

    @Test
    public void sheetSchedulesTheWorkThatSetsTheNextDownload() throws Exception {
        store(101);
        store(102);
        ActivitySettings2 hub = openSheet();
        Dialog sheet = latestDialog();
        TextView hint = sheet.findViewById(R.id.autoChangeHint);
        assertEquals("Changes every 15 minutes", hint.getText().toString());
        // Fifteen minutes is the stored interval and hint before any choice is made.
        assertEquals(15, AppHelpers.getInt("minutes"));

        hint.performClick();
        idle();
        Dialog intervals = latestDialog();
        tap(intervals, R.id.m120);
        tap(intervals, R.id.confirm);
        assertFalse(intervals.isShowing());
        assertEquals(120, AppHelpers.getInt("minutes"));
        assertEquals("Changes every 2 hours", hint.getText().toString());

        tap(sheet, R.id.lock_icon);
        // Lock-only is stored as screen 2. The worker test shows that 1 sets only the home screen
        // and 3 sets both screens.
        assertEquals(2, AppHelpers.getInt("screen"));
        assertEquals("Lock screen", ((TextView) sheet.findViewById(R.id.time1)).getText().toString());
        tap(sheet, R.id.applyBtn);
        assertFalse(sheet.isShowing());
        // alarmRuning is 1 once the work is scheduled and goes back to 0 after the sheet cancels
        // it.
        assertEquals(1, AppHelpers.getInt("alarmRuning"));
        WorkInfo scheduled = autoWork().get(0);
        assertTrue(scheduled.getTags().contains("autoWallpaperWork"));
        assertFalse(scheduled.getState().isFinished());

        // Its first run sets the first download on the lock screen and moves "cw" on.
        waitFor(() -> wallpaperOf(FLAG_LOCK) != null && AppHelpers.getInt("cw") == 1);
        assertWallpaper(FLAG_LOCK, rgb(WallpaperStore.downloadedWallpapers().get(0).id));
        assertNull(wallpaperOf(FLAG_SYSTEM));

        // Opened again, the sheet offers to stop it.
        Thread.sleep(310);
        hub.findViewById(R.id.appearanceBtn).performClick();
        idle();
        Dialog again = latestDialog();
        TextView button = again.findViewById(R.id.applyBtn);
        assertEquals(hub.getString(R.string.cancel_auto_wallpaper), button.getText().toString());
        // While the work is scheduled, inc1 is hidden and the apply button carries the cancel
        // label.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.inc1).getVisibility());
        tap(again, R.id.applyBtn);
        assertEquals(0, AppHelpers.getInt("alarmRuning"));
        assertEquals(WorkInfo.State.CANCELLED, autoWork().get(0).getState());
    }

    @Test
    public void workerCyclesThroughTheDownloadsAndWraps() throws Exception {
        store(101);
        store(102);
        store(103);
        List<ImageItem> downloads = WallpaperStore.downloadedWallpapers();
        AppHelpers.putString("screen", "1");
        // cw is the index of the next download. With three downloads, cw 2 sets index 2 and
        // becomes 3. The next run finds 3 past the end, sets index 0 and leaves cw at 1.
        AppHelpers.putString("cw", "2");
        runWorker();
        assertWallpaper(FLAG_SYSTEM, rgb(downloads.get(2).id));
        assertNull(wallpaperOf(FLAG_LOCK));
        assertEquals(3, AppHelpers.getInt("cw"));

        AppHelpers.putString("screen", "3");
        runWorker();
        assertWallpaper(FLAG_SYSTEM, rgb(downloads.get(0).id));
        assertWallpaper(FLAG_LOCK, rgb(downloads.get(0).id));
        assertEquals(1, AppHelpers.getInt("cw"));
    }

    @Test
    public void sheetNeedsADownloadAndASingleDownloadIsAlwaysUsed() throws Exception {
        openSheet();
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
        assertFalse(WallpaperListViewer.setDialogOpen);
        // With nothing downloaded, the worker still succeeds but sets no wallpaper.
        runWorker();
        assertNull(wallpaperOf(FLAG_SYSTEM));

        store(104);
        // With one download, cw is not used as an index: 5 is out of range, yet download 104 is
        // set on both screens and cw stays 5.
        AppHelpers.putString("cw", "5");
        runWorker();
        assertWallpaper(FLAG_SYSTEM, rgb(104));
        assertWallpaper(FLAG_LOCK, rgb(104));
        assertEquals(5, AppHelpers.getInt("cw"));
    }
}
