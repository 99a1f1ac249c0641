/*
 * Indicator step that shows the error state on the host's PIN indicator. Start only calls
 * showError. Stop first marks the step finished, then shows the error and applies ViewEffects to
 * the view. Both skip a null indicator.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.ac.be.view.pincode.PinNumberIndicatorView;

import effects.ViewEffects;
import steps.IndicatorStep;

public final class PinIndicatorCallback extends IndicatorStep {
    public PinIndicatorCallback(Owner owner) {
    }

    @Override
    public final void onStart(boolean z) {
        PinNumberIndicatorView indicatorView = host.getIndicatorView();
        if (indicatorView != null) {
            indicatorView.showError();
        }
    }

    @Override
    public final void onStop() {
        setFinished(true);
        PinNumberIndicatorView indicatorView = host.getIndicatorView();
        if (indicatorView != null) {
            indicatorView.showError();
            ViewEffects.apply(indicatorView);
        }
    }

    public interface Owner {
    }
}
