/*
 * Callback bound to one Ql instance: invoke returns Ql.d(target) for kind 0 and Ql.f(target) for
 * any other kind.
 */
package app.bridge;

import com.inmobi.media.Ql;

import of.Callback;

public final class QlDataSupplier implements Callback {
    public final int kind;
    public final Ql target;

    public QlDataSupplier(Ql target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Ql.d(target);
            default:
                return Ql.f(target);
        }
    }
}
