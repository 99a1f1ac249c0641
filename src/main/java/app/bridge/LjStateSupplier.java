/*
 * Callback over a stored lj object: kind 0 yields lj.p(target) and every other kind, negatives
 * too, yields lj.j(target).
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjStateSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjStateSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.p(target);
            default:
                return lj.j(target);
        }
    }
}
