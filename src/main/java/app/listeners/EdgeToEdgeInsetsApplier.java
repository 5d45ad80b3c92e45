package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Inset appliers selected by mode. Each one overwrites the listed sides and keeps the view's
 * current value on the others. Mode 6 and the default expect MarginLayoutParams rather than a
 * View, and any other receiver type throws ClassCastException.
 */
public final class EdgeToEdgeInsetsApplier implements Function2 {
    public final int mode;

    public EdgeToEdgeInsetsApplier(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            // Mode 0 sets only the bottom padding to the inset plus the extra. For example, bottom
            // 48 and bottomExtra 16 give 64.
            case 0:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        $this$applyEdgeToEdgePadding.getPaddingLeft(),
                        $this$applyEdgeToEdgePadding.getPaddingTop(),
                        $this$applyEdgeToEdgePadding.getPaddingRight(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            // Mode 1 sets the left and right padding and keeps top and bottom.
            case 1:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        insets.left(),
                        $this$applyEdgeToEdgePadding.getPaddingTop(),
                        insets.right(),
                        $this$applyEdgeToEdgePadding.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            // Mode 2 sets the left, right and bottom padding and keeps the top.
            case 2:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        insets.left(),
                        $this$applyEdgeToEdgePadding.getPaddingTop(),
                        insets.right(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            // Mode 3 sets only the top padding, for example top 24 plus topExtra 8 gives 32.
            case 3:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        $this$applyEdgeToEdgePadding.getPaddingLeft(),
                        insets.top + insets.topExtra,
                        $this$applyEdgeToEdgePadding.getPaddingRight(),
                        $this$applyEdgeToEdgePadding.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            // Mode 4 sets all four sides and behaves the same as mode 7.
            case 4:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        insets.bottom + insets.bottomExtra

                );
                return Unit.INSTANCE;
            }
            // Mode 5 sets the left, right and top padding and keeps the bottom.
            case 5:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        $this$applyEdgeToEdgePadding.getPaddingBottom()

                );
                return Unit.INSTANCE;
            }
            // Mode 6 only mutates the params object. The view lays out with the new margin once
            // the params are set back on it.
            case 6:{
                ViewGroup.MarginLayoutParams $this$applyEdgeToEdgeInsets = (ViewGroup.MarginLayoutParams) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgeInsets, "$this$applyEdgeToEdgeInsets");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgeInsets.bottomMargin = insets.bottom + insets.bottomExtra;
                return Unit.INSTANCE;
            }
            // Mode 7 is identical to mode 4.
            case 7:{
                View $this$applyEdgeToEdgePadding = (View) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgePadding, "$this$applyEdgeToEdgePadding");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgePadding.setPadding(
                        insets.left(),
                        insets.top + insets.topExtra,
                        insets.right(),
                        insets.bottom + insets.bottomExtra
                );
                return Unit.INSTANCE;
            }
            // Any other mode sets the left and right margins and leaves top and bottom unchanged.
            default:{
                ViewGroup.MarginLayoutParams $this$applyEdgeToEdgeInsets = (ViewGroup.MarginLayoutParams) obj;
                EdgeInsets insets = (EdgeInsets) obj2;
                Intrinsics.checkNotNullParameter($this$applyEdgeToEdgeInsets, "$this$applyEdgeToEdgeInsets");
                Intrinsics.checkNotNullParameter(insets, "insets");
                $this$applyEdgeToEdgeInsets.leftMargin = insets.left();
                $this$applyEdgeToEdgeInsets.rightMargin = insets.right();
                return Unit.INSTANCE;
            }
        }
    }
}
