/*
 * Callback that defers a static call on one lj instance: kind 0 returns lj.b(target) and any other
 * kind returns lj.e(target).
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjCountSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjCountSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.b(target);
            default:
                return lj.e(target);
        }
    }
}
