package gallery.hidepictures.photovault.lockgallery.zl.fragments;

/**
 * 空实现。
 */
public final class EmptyCallback implements PinIndicatorCallback.Owner {
}
