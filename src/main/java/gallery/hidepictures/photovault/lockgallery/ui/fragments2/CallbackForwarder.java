/*
 * Relays a pin state handler's shown and hidden events to an optional ForwardCallbacks listener
 * after the base handler has run. On reset, it also puts the delegate into state 2.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import pin.PinStateHandler;

public final class CallbackForwarder extends PinStateHandler {
    public final ForwardCallbacks callback;

    public interface ForwardCallbacks {
        void onHidden();

        void onShown();
    }

    public CallbackForwarder(ForwardCallbacks forwardCallbacks) {
        this.callback = forwardCallbacks;
    }

    @Override
    public final void onShown() {
        super.onShown();
        ForwardCallbacks forwardCallbacks = this.callback;
        // A null callback is allowed. The base handling still runs, and nothing is forwarded.
        if (forwardCallbacks != null) {
            forwardCallbacks.onShown();
        }
    }

    @Override
    public final void onHidden(boolean animated) {
        super.onHidden(animated);
        ForwardCallbacks forwardCallbacks = this.callback;
        if (forwardCallbacks != null) {
            // The animated flag goes only to the base handler. The listener's onHidden takes no
            // argument.
            forwardCallbacks.onHidden();
        }
    }

    @Override
    public final void onReset() {
        super.onReset();
        delegate.setState(2);
    }
}
