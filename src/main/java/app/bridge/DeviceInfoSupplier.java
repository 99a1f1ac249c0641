/*
 * Callback that returns the result of y3_2.b for kind 0 or K2_2.b for any other kind.
 */
package app.bridge;

import com.inmobi.media.K2_2;
import com.inmobi.media.y3_2;

import of.Callback;

public final class DeviceInfoSupplier implements Callback {
    public final int kind;

    public DeviceInfoSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return y3_2.b();
            default:
                return K2_2.b();
        }
    }
}
