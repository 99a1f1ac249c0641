/*
 * Callback holding a Ql target whose invoke returns Ql.m(target) when kind is 0 and Ql.b(target)
 * for every other kind.
 */
package app.bridge;

import com.inmobi.media.Ql;

import of.Callback;

public final class QlStatusSupplier implements Callback {
    public final int kind;
    public final Ql target;

    public QlStatusSupplier(Ql target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Ql.m(target);
            default:
                return Ql.b(target);
        }
    }
}
