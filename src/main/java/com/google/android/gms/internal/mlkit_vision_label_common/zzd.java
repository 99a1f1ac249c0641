/*
 * Collects labelled values in a singly linked list and prints them as the name followed by
 * {label=value, ...} in the order they were added. The zzb field is a fixed head node that is
 * never printed, and the zzc field tracks the tail, so each add links in constant time.
 */
package com.google.android.gms.internal.mlkit_vision_label_common;

import java.util.Arrays;

public final class zzd
{
    private final String zza;
    private final zzc zzb = new zzc(null);
    private zzc zzc = zzb;
    
    public zzd(final String name, final zza marker) {
        // Throws NullPointerException on a null name before it is stored.
        name.getClass();
        this.zza = name;
    }
    
    private final zzd zzd(final String name, final Object o) {
        final zzb tail = new zzb(null);
        // The old tail's next link is set to the new node before the tail field moves to it.
        this.zzc = this.zzc.zzc = tail;
        tail.zzb = o;
        tail.zza = name;
        return this;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(32);
        sb.append(this.zza);
        sb.append('{');
        String s = "";
        // The separator is empty only for the first entry. For example, name Label with confidence
        // 0.5 and index 2 prints Label{confidence=0.5, index=2}.
        for (zzc next = this.zzb.zzc; next != null; s = ", ", next = next.zzc) {
            final Object value = next.zzb;
            sb.append(s);
            final String s2 = next.zza;
            if (s2 != null) {
                sb.append(s2);
                sb.append('=');
            }
            if (value != null && value.getClass().isArray()) {
                // Arrays are printed through deepToString with the outer brackets trimmed.
                final String deepToString = Arrays.deepToString(new Object[] { value });
                // For example, int[]{1, 2} gives [[1, 2]] from deepToString, which is trimmed to
                // [1, 2].
                sb.append(deepToString, 1, deepToString.length() - 1);
            }
            else {
                sb.append(value);
            }
        }
        sb.append('}');
        return sb.toString();
    }
    
    // The label is fixed; the name argument is not used.
    public final zzd zza(final String s, final float f) {
        this.zzd("confidence", String.valueOf(f));
        return this;
    }
    
    // The label is fixed; the name argument is not used.
    public final zzd zzb(final String s, final int i) {
        this.zzd("index", String.valueOf(i));
        return this;
    }
    
    public final zzd zzc(final String name, final Object o) {
        final zzc tail = new zzc(null);
        this.zzc = this.zzc.zzc = tail;
        tail.zzb = o;
        tail.zza = name;
        return this;
    }
}
