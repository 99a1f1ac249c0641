/*
 * Callback bound to an lj target: invoke returns lj.a(target) for kind 0 and lj.d(target) for any
 * other kind code.
 */
package app.bridge;

import com.inmobi.media.lj;

import of.Callback;

public final class LjValueSupplier implements Callback {
    public final int kind;
    public final lj target;

    public LjValueSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return lj.a(target);
            default:
                return lj.d(target);
        }
    }
}
