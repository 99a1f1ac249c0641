/*
 * Zero-argument function whose result depends on type. A type of 0 logs a home_edit
 * folder_top_click event and returns Unit; any other value returns a new DecimalFormat.
 */
package app.email;

import java.text.DecimalFormat;

import kotlin.jvm.functions.Function0;

import analytics.AnalyticsLogger;
import app.codec.MultiTypeAdapter;

import kotlin.Unit;

public final class LazyValueSupplier implements Function0 {
    public final int type;

    public LazyValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AnalyticsLogger.logAndSend("home_edit", "action", "folder_top_click");
                return Unit.INSTANCE;
            default:
                // The pattern groups thousands and keeps at most one decimal; for example, 1234.56
                // formats as 1,234.6.
                return new DecimalFormat("#,##0.#");
        }
    }

}
