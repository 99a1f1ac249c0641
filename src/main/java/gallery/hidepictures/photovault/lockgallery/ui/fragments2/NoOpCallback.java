/*
 * Declares no members, so every PinInputHost method keeps the interface's default.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

public final class NoOpCallback implements PinInputController.PinInputHost {
}
