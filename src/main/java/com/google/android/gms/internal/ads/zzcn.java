package com.google.android.gms.internal.ads;

public final class zzcn extends Exception {
    public zzcn(String msg, zzcl adError) {
        // The message is msg, a space, then adError's string form, so a null adError appears as
        // "null". A null msg throws at msg.length().
        super(new StringBuilder(msg.length() + 1 + String.valueOf(adError).length())
            .append(msg).append(" ").append(String.valueOf(adError)).toString());
    }
}
