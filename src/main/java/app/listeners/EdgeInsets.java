package app.listeners;

/**
 * Window insets for one view, as handed to EdgeToEdgeInsetsApplier. top, bottom, left() and
 * right() are the system insets of the requested types; topExtra and bottomExtra are the view's
 * own padding (or margin) on those sides from before any inset was applied. left() and right()
 * already include the view's own left and right padding (or margin).
 */
public final class EdgeInsets {
    public final int top;
    public final int bottom;
    public final int topExtra;
    public final int bottomExtra;
    private final int leftInset;
    private final int rightInset;
    private final int leftExtra;
    private final int rightExtra;

    public EdgeInsets(int left, int top, int right, int bottom,
                      int leftExtra, int topExtra, int rightExtra, int bottomExtra) {
        this.leftInset = left;
        this.top = top;
        this.rightInset = right;
        this.bottom = bottom;
        this.leftExtra = leftExtra;
        this.topExtra = topExtra;
        this.rightExtra = rightExtra;
        this.bottomExtra = bottomExtra;
    }

    /** The left inset plus the view's own left padding (or margin). */
    public int left() {
        return leftInset + leftExtra;
    }

    /** The right inset plus the view's own right padding (or margin). */
    public int right() {
        return rightInset + rightExtra;
    }

    @Override
    public String toString() {
        return "EdgeInsets{left=" + left() + ", top=" + top + "+" + topExtra
                + ", right=" + right() + ", bottom=" + bottom + "+" + bottomExtra + "}";
    }
}
