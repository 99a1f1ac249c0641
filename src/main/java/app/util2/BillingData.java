/*
 * Holds purchase-related values as plain public fields, plus a nested Snapshot built from a
 * Builder and an empty Extras type. Snapshot copies the builder's purchaseToken and product once,
 * at construction.
 */
package app.util2;

import java.util.ArrayList;

public final class BillingData {

    public ArrayList items;
    public boolean acknowledged;
    public Extras extras;
    public String token;
    public String orderId;
    public com.google.android.gms.internal.play_billing.zzai details;

    public static final class Snapshot {
        public final String purchaseToken;
        public final HiddenListener product;

        /**
         * The fields are final, so reassigning the builder's fields afterwards does not change a
         * built Snapshot.
         */
        public Snapshot(Builder builder) {
            this.product = builder.product;
            this.purchaseToken = builder.purchaseToken;
        }

        public static final class Builder {
            public String purchaseToken;
            public HiddenListener product;
        }
    }

    public static final class Extras {
    }
}
