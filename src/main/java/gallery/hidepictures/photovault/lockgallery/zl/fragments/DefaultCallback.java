/*
 * Empty implementation of PinIndicatorCallback.Owner that declares no members.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

public final class DefaultCallback implements PinIndicatorCallback.Owner {
}
