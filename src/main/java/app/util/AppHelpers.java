package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welneza.neon.App;

import app.listeners.EdgeInsets;
import app.listeners.EdgeToEdgeInsetsApplier;
import kotlin.jvm.functions.Function2;

/**
 * The app's static helpers: string preferences, the portrait test and the edge-to-edge inset
 * helpers used with EdgeToEdgeInsetsApplier.
 */
public final class AppHelpers {
    /** The app's preference file. */
    public static final String PREFS = "app_prefs";

    private AppHelpers() {
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The preference stored as a string under key, parsed as an int; 0 when absent or not a number. */
    public static int getInt(String key) {
        String value = prefs().getString(key, null);
        if (value == null) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores value as a string preference under key. */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Applies the insets of the system bars and display cutout as margins: fn gets the view's
     * MarginLayoutParams and the insets (extras = the margins the view had when this was called),
     * and the params are set back on the view afterwards. Views without margin params are left
     * alone.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void applyInsetsAsMargins(View view, final Function2 fn) {
        final int mask = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        ViewGroup.LayoutParams start = view.getLayoutParams();
        final int[] extra = new int[4];
        if (start instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) start;
            extra[0] = margins.leftMargin;
            extra[1] = margins.topMargin;
            extra[2] = margins.rightMargin;
            extra[3] = margins.bottomMargin;
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                Insets insets = windowInsets.getInsets(mask);
                fn.invoke(params, new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom,
                        extra[0], extra[1], extra[2], extra[3]));
                v.setLayoutParams(params);
            }
            return windowInsets;
        });
        requestInsets(view);
    }

    /**
     * Applies the insets of the types in typeMask (WindowInsetsCompat.Type bits) as padding: fn
     * gets the view and the insets, whose extras are the padding the view had when this was
     * called, so applying again never adds up.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void applyInsetsAsPadding(View view, final int typeMask, final Function2 fn) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(typeMask);
            fn.invoke(v, new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom,
                    left, top, right, bottom));
            return windowInsets;
        });
        requestInsets(view);
    }

    /** Side shorthand: the left and right system-bar insets as the view's side margins. */
    public static void applySideMargins(View view) {
        applyInsetsAsMargins(view, new EdgeToEdgeInsetsApplier(-1));
    }

    /** Top-bar shorthand: the status bar (and cutout) height as the view's top padding. */
    public static void applyTopPadding(View view) {
        applyInsetsAsPadding(view, WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout(), new EdgeToEdgeInsetsApplier(3));
    }

    /** True in portrait, or, with no orientation set, when the screen is not wider than tall. */
    public static boolean isPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) return true;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) return false;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels <= metrics.heightPixels;
    }

    /** Asks for an insets pass now, or as soon as the view is attached. */
    private static void requestInsets(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
