/*
 * A pin entry step that, when shown, becomes active and resets and highlights the delegate's
 * indicator view. When hidden, it only resets the indicator.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.ac.be.view.pincode.PinNumberIndicatorView;

import pin.EditFragment;
import utils.CharUtils;

public final class PinInputController extends EditFragment {
    @Override
    public final void onShown() {
        setActive(true);
        PinNumberIndicatorView pinNumberIndicatorView = delegate.getIndicatorView();
        // The indicator view can be null, and then only setActive runs.
        if (pinNumberIndicatorView != null) {
            pinNumberIndicatorView.reset();
            CharUtils.highlight(pinNumberIndicatorView);
        }
    }

    @Override
    public final void onHidden(boolean animated) {
        PinNumberIndicatorView pinNumberIndicatorView = delegate.getIndicatorView();
        if (pinNumberIndicatorView != null) {
            pinNumberIndicatorView.reset();
        }
    }

    public interface PinInputHost {
    }

    /**
     * The host argument is not stored or used.
     */
    public PinInputController(PinInputHost host) {
    }
}
