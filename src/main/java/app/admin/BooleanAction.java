/*
 * Callback that forwards a boolean to the owning HintOverlayView's host, picking the host method
 * by flag and returning Unit. It does nothing when the overlay has no host.
 */
package app.admin;

import app.functions.Callback;

import kotlin.Unit;

public final class BooleanAction implements Callback {
    public final boolean flag;
    public final HintOverlayView owner;
    public final boolean value;

    public BooleanAction(boolean flag, HintOverlayView hintOverlayView, boolean value) {
        this.flag = flag;
        this.owner = hintOverlayView;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;
        HintOverlayView hintOverlayView = this.owner;
        boolean value = this.value;
        // With flag true the value is inverted before onSystemBarsChanged, so value true reports
        // false. With flag false, onDismiss gets the value unchanged.
        if (flag) {
            HintOverlayView.Host host = hintOverlayView.host;
            if (host != null) {
                host.onSystemBarsChanged(!value);
            }
        } else {
            HintOverlayView.Host host2 = hintOverlayView.host;
            if (host2 != null) {
                host2.onDismiss(value);
            }
        }
        return Unit.INSTANCE;
    }
}
