/*
 * Callback that defers one of two static calls and returns its result, picked by the stored kind
 * code.
 */
package app.bridge;

import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import of.Callback;

public final class ConfigSupplier implements Callback {
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return q6_2.d();
            // Every kind except 0 takes this branch.
            default:
                return z5_2.d();
        }
    }
}
