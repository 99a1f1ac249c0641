/*
 * Step that forwards start and stop to an optional VisibilityListener after running the base
 * behavior, and sets the host's state to 2 when it ends.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import steps.BaseStep;

public final class VisibilityCallbackAdapter extends BaseStep {
    public final VisibilityListener listener;

    public VisibilityCallbackAdapter(VisibilityListener visibilityListener) {
        this.listener = visibilityListener;
    }

    @Override
    public final void onStart(boolean z) {
        // The base step runs first, so the listener sees the state after the base update.
        super.onStart(z);
        VisibilityListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        VisibilityListener visibilityListener = this.listener;
        if (visibilityListener != null) {
            visibilityListener.onStop();
        }
    }

    @Override
    public final void onEnd() {
        super.onEnd();
        // This is the only place the adapter changes host state; start and stop leave it
        // unchanged.
        host.setState(2);
    }

    public interface VisibilityListener {
        void onStart();

        void onStop();
    }
}
