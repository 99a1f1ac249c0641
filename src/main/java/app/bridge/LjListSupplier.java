/*
 * Deferred lookup on a stored lj object: kind 0 returns lj.m(target) and any nonzero kind returns
 * lj.g(target).
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjListSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjListSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.m(target);
            default:
                return lj.g(target);
        }
    }
}
