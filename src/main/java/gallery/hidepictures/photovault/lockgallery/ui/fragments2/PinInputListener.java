/*
 * An empty implementation of PinInputController.PinInputHost, which declares no methods.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

public final class PinInputListener implements PinInputController.PinInputHost {
}
