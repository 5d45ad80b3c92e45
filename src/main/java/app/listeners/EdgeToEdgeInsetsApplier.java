/*
 * A Kotlin two-argument function that writes system-bar insets onto a view's padding or onto a
 * layout's margins; the mode fixes which sides are changed. Modes 0 to 5 and mode 7 take a View
 * and replace the chosen padding sides, keeping the view's current padding on the other sides.
 * Mode 6 and the default take MarginLayoutParams and set margins. Top and bottom values are the
 * inset plus its extra field, and left and right come from left() and right(). Each call returns
 * Unit.INSTANCE, as a Kotlin lambda would.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeToEdgeInsetsApplier implements Function2 {
    /**
     * Sides changed per mode: 0 bottom; 1 left and right; 2 left, right and bottom; 3 top; 4 and 7
     * all four; 5 left, top and right; 6 bottom margin; any other value sets the left and right
     * margins.
     */
    public final int mode;

    public EdgeToEdgeInsetsApplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object target, Object edgeInsets) {
        switch (this.mode) {
            case 0:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                // A cast of null succeeds, so these checks are what turn a null target or null
                // insets into a NullPointerException that names the parameter.
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Example: with padding (16, 8, 16, 0), bottom 48 and bottomExtra 12, the result
                // is (16, 8, 16, 60). The side is replaced, not added to, so a second call with
                // the same insets gives the same padding.
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            case 1:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Left and right padding come only from the insets; any padding set earlier on
                // those sides is lost.
                view.setPadding(
                        insets.left(),
                        view.getPaddingTop(),
                        insets.right(),
                        view.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            case 2:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                view.setPadding(
                        insets.left(),
                        view.getPaddingTop(),
                        insets.right(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            case 3:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Example: a top inset of 24 with topExtra 8 gives top padding 32; the other three
                // sides stay as they are.
                view.setPadding(
                        view.getPaddingLeft(),
                        insets.top + insets.topExtra,
                        view.getPaddingRight(),
                        view.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            case 4:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Does the same as mode 7.
                view.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            case 5:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                view.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        view.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            case 6:{
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(params, "$this$applyEdgeToEdgeInsets");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // Only the params object changes; the view lays out again only when the caller
                // sets the params or requests a layout.
                params.bottomMargin = insets.bottom + insets.bottomExtra;
                return Unit.INSTANCE;
            }
            case 7:{
                View view = (View) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(view, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                view.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        insets.bottom + insets.bottomExtra
                );
                return Unit.INSTANCE;
            }
            default:{
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target;
                EdgeInsets insets = (EdgeInsets) edgeInsets;
                Intrinsics.checkNotNullParameter(params, "$this$applyEdgeToEdgeInsets");
                Intrinsics.checkNotNullParameter(insets, "insets");
                // The top and bottom margins are left unchanged.
                params.leftMargin = insets.left();
                params.rightMargin = insets.right();
                return Unit.INSTANCE;
            }
        }
    }
}
