/*
 * Tests the rate, feedback and about dialogs, opened from ActivitySettings2 on top of
 * MainActivity. tapHub opens both screens when first needed, waits out the hub's tap guard and
 * returns the newest dialog. touchStars taps the rating bar at a fraction of its width. A
 * GreenMail SMTP server, shared by the whole class, receives the feedback mail, so each mail test
 * counts messages before it starts. Started activities are read through next() to check the store
 * page, the web fallback and the privacy page.
 */
package com.welneza.neon;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rate dialog, the feedback mail and the privacy / about dialog, reached from the settings hub. */
public class RateAndFeedbackTest extends AppTestBase {
    /**
     * One server serves the whole class, so received messages pile up across tests.
     */
    private static GreenMail smtp;
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ActivitySettings2 hub;

    @BeforeClass
    public static void startSmtp() {
        // GreenMail listens for SMTP on the loopback address, port 3025.
        smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
    }

    @AfterClass
    public static void stopSmtp() {
        smtp.stop();
    }

    /** The main screen and the settings hub on top of it; a tap on a hub item after its 300 ms guard. */
    private Dialog tapHub(int id) throws InterruptedException {
        // Tests that call openHub themselves, to set up resolvers first, reuse that hub here.
        if (hub == null) {
            openHub();
        }
        // 320 ms clears the 300 ms guard with 20 ms to spare; this is a real sleep, not a looper
        // idle.
        Thread.sleep(320);
        hub.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void openHub() {
        main = Robolectric.buildActivity(MainActivity.class, MainScreenTest.launcher()).setup().get();
        hub = Robolectric.buildActivity(ActivitySettings2.class).setup().get();
        // Launches made during setup are discarded, so next() only returns activities started by
        // the dialogs.
        shadowOf(app).clearNextStartedActivities();
    }

    /** A tap on the rate dialog's stars at the given fraction of their width. */
    private static void touchStars(Dialog dialog, float fraction) {
        waitFor(() -> dialog.findViewById(R.id.rating_bar).getWidth() > 0);
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        // Only the area between the paddings is used. For example, with padding 10 on each side
        // and width 260, fraction 0.4 taps at 10 + 0.4 × 240 = 106.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** A second tap on the hub's Rate item opens a new rate dialog. */
    private void assertShownAgain(Dialog first) throws InterruptedException {
        Dialog again = tapHub(R.id.rateAppBtn);
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.rating_bar));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void fiveStarsOpenTheStorePageAndRateOpensTheDialogAgain() throws Exception {
        Dialog rate = tapHub(R.id.rateAppBtn);
        // All five stars fit in the dialog.
        waitFor(() -> rate.findViewById(R.id.rating_bar).getWidth() > 0);
        RatingBar stars = rate.findViewById(R.id.rating_bar);
        int shown = stars.getWidth();
        // Measuring without limits gives the bar's natural width, which must not be wider than the
        // width it was laid out with.
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(stars.getMeasuredWidth() + " > " + shown, stars.getMeasuredWidth() <= shown);
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3);
        assertTrue(rate.isShowing());
        assertEquals(0, AppHelpers.getInt("rated"));

        // A fraction of 1 taps the right edge, which gives five stars.
        touchStars(rate, 1f);
        assertFalse(rate.isShowing());
        assertEquals(1, AppHelpers.getInt("rated"));
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welneza.neon", store.getDataString());

        assertShownAgain(rate);
    }

    @Test
    public void withoutAStoreAppTheWebStorePageOpens() throws Exception {
        openHub();
        // With activity checking on, a start with no resolving activity fails. Only the web URL
        // gets a ResolveInfo here, so the store URI cannot open and the web page opens instead.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=com.welneza.neon";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        touchStars(tapHub(R.id.rateAppBtn), 1f);
        assertEquals(web, next().getDataString());
    }

    @Test
    public void neverIsStoredAndRateOpensTheDialogAgain() throws Exception {
        Dialog rate = tapHub(R.id.rateAppBtn);
        rate.findViewById(R.id.rate_never).performClick();
        assertFalse(rate.isShowing());
        assertEquals(1, AppHelpers.getInt("rateUsNever"));
        // Choosing never also sets the main screen's interstitialShown flag.
        assertTrue(main.interstitialShown);
        assertShownAgain(rate);
    }

    @Test
    public void lowRatingMailsTheTypedFeedback() throws Exception {
        // The count is taken first because the shared server keeps mails from earlier tests.
        int before = smtp.getReceivedMessages().length;
        Dialog rate = tapHub(R.id.rateAppBtn);
        // A tap at 0.4 of the width gives a low rating, which marks the app as rated and opens the
        // feedback dialog instead of the store.
        touchStars(rate, 0.4f);
        assertFalse(rate.isShowing());
        assertEquals(1, AppHelpers.getInt("rated"));
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotSame(rate, feedback);
        assertTrue(feedback.isShowing());

        ((TextView) feedback.findViewById(R.id.feedback_message)).setText("The neon set is great");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertFalse(feedback.isShowing());
        // The wait needs both the arrived message and the success toast, because the send finishes
        // asynchronously.
        waitFor(() -> smtp.getReceivedMessages().length > before
                && "Email sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        MimeMessage mail = smtp.getReceivedMessages()[before];
        assertEquals("Feedback from app :Neon Wallpapers", mail.getSubject());
        assertEquals("feedback.inbox@mail.example", mail.getAllRecipients()[0].toString());
        assertEquals("The neon set is great", GreenMailUtil.getBody(mail).trim());
    }

    @Test
    public void emptyFeedbackShowsTheErrorAndKeepsTheDialog() throws Exception {
        int before = smtp.getReceivedMessages().length;
        touchStars(tapHub(R.id.rateAppBtn), 0.2f);
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(app.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        // The sleep and one more waitFor give any background send time to arrive before the
        // message count is compared.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(before, smtp.getReceivedMessages().length);
        feedback.findViewById(R.id.feedback_cancel).performClick();
        assertFalse(feedback.isShowing());
    }

    @Test
    public void aboutDialogClosesCancelsAndOpensThePrivacyPage() throws Exception {
        Dialog about = tapHub(R.id.aboutBtn);
        about.findViewById(R.id.bnt_close).performClick();
        assertFalse(about.isShowing());

        about = tapHub(R.id.aboutBtn);
        about.findViewById(R.id.btnCancel).performClick();
        assertFalse(about.isShowing());

        about = tapHub(R.id.aboutBtn);
        // Back closes the dialog just as the close and cancel buttons do.
        about.onBackPressed();
        assertFalse(about.isShowing());

        about = tapHub(R.id.aboutBtn);
        about.findViewById(R.id.link).performClick();
        assertFalse(about.isShowing());
        Intent page = next();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(app.getString(R.string.privacy_url), page.getDataString());
    }

    @Test
    public void privacyLinkWithoutABrowserKeepsTheDialog() throws Exception {
        openHub();
        // Without a browser that resolves the privacy URL, the link cannot start an activity, so
        // the dialog stays open.
        shadowOf(app).checkActivities(true);
        Dialog about = tapHub(R.id.aboutBtn);
        about.findViewById(R.id.link).performClick();
        assertTrue(about.isShowing());
    }
}
