/*
 * Empty input stream: read() always returns -1, meaning end of stream.
 */
package com.google.android.gms.internal.ads;

import java.io.InputStream;

final class zzegx extends InputStream {
    @Override
    public final int read() {
        return -1;
    }

    public zzegx(zzehn signalsService) {
    }
}
