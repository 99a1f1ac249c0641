/*
 * Callback that returns one of four static call results, or a new DecimalFormat for any other
 * kind.
 */
package app.bridge;

import com.inmobi.media.Yg;
import com.inmobi.media.j9_2;
import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import java.text.DecimalFormat;

import of.Callback;

public final class ServiceSupplier implements Callback {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Yg.c();
            case 1:
                return j9_2.a();
            case 2:
                return q6_2.e();
            case 3:
                return z5_2.a();
            default:
                // The pattern groups thousands and keeps at most one fraction digit, so 1234.56
                // formats as 1,234.6 in an English locale; each call builds a new instance.
                return new DecimalFormat("#,##0.#");
        }
    }
}
