package app.callbacks4;

import app.events.ActionHolder;

/**
 * Kind 0 sends an index change to a player listener. Left out, as nothing builds it with another
 * kind: the other kinds, which handed the index to exoplayer2's obfuscated S_2 listener (o) over
 * an O_2 source.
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
                break;
        }
    }
}
