package com.google.android.gms.internal.ads;

import app.compat.SqlBuilder;

/**
 * Unchecked error whose message is "r: " followed by a result code.
 */
public final class zzgkg extends RuntimeException {

    public zzgkg() {
        this(0);
    }

    public zzgkg(int resultCode) {
        // Capacity is the digit count plus 3 for "r: ". For 12 that is 5.
        super(SqlBuilder.appendLabeledInt(resultCode, "r: ", new StringBuilder(String.valueOf(resultCode).length() + 3)));
    }

    public zzgkg(int resultCode, Throwable cause) {
        // The message is "r: " followed by the result code. The cause is kept.
        super("r: " + resultCode, cause);
    }
}
