/*
 * Callback holding an lj target; invoke returns lj.l(target) when kind is 0 and lj.f(target) for
 * every other kind.
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjFlagSupplier implements Callback {
    public final lj target;
    public final int kind;

    public LjFlagSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.l(target);
            default:
                return lj.f(target);
        }
    }
}
