/*
 * Callback that defers a static call on a stored Ql object, returning Ql.i(target) for kind 0 and
 * Ql.g(target) otherwise.
 */
package app.bridge;

import com.inmobi.media.Ql;

import of.Callback;

public final class QlInfoSupplier implements Callback {
    public final int kind;
    public final Ql target;

    public QlInfoSupplier(Ql target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Ql.i(target);
            default:
                return Ql.g(target);
        }
    }
}
