/*
 * Callback that returns lj.n applied to its stored lj target for kind 0, or lj.h on that target
 * for any other kind.
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjNameSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjNameSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.n(target);
            default:
                return lj.h(target);
        }
    }
}
