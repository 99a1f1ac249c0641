/*
 * Callback that defers a call on an lj instance, returning lj.q(target) when kind is 0 and
 * lj.k(target) in all other cases.
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjTokenSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjTokenSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.q(target);
            default:
                return lj.k(target);
        }
    }
}
