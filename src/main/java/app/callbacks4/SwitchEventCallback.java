package app.callbacks4;

import app.events.ActionHolder;

import com.google.android.exoplayer2.O_2;
import com.google.android.exoplayer2.S_2;
import com.google.android.exoplayer2.g0_2;

/**
 * Kind 0 sends an index change to a player listener; any other kind hands the index to an S_2
 * listener through its o method.
 */
public final class SwitchEventCallback implements ActionHolder.ActionCallback {
    public final int kind;
    public final Object source;
    public final int index;

    public SwitchEventCallback(int index, int kind, Object source) {
        this.kind = kind;
        this.source = source;
        this.index = index;
    }

    @Override
    public final void invoke(Object receiver) {
        switch (kind) {
            case 0:
                ((PlayerListener) receiver).onIndexChanged((PlayerListener.EventTime) source, index);
                break;
            default:
                S_2 listener = (S_2) receiver;
                // The mapper is read only from the source; the index alone is forwarded.
                g0_2 mapper = ((O_2) source).a;
                listener.o(index);
                break;
        }
    }
}
