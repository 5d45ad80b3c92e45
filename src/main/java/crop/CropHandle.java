package crop;

/**
 * The part of the crop rectangle a drag moves in CropOverlayView: one of the four corners, or
 * CENTER for the whole rectangle.
 */
public enum CropHandle {
    TL,
    TR,
    BL,
    BR,
    CENTER
}
