/*
 * Callback bound to one lj instance whose invoke returns lj.o(target) for kind 0 and lj.i(target)
 * for any other kind.
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjSizeSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjSizeSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.o(target);
            default:
                return lj.i(target);
        }
    }
}
