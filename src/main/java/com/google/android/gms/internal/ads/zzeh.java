/*
 * FIFO queue of long values. zza appends at the tail, zzb removes and returns the head, zzc peeks
 * at the head, zzd reports emptiness and zze clears. Both zzb and zzc throw NoSuchElementException
 * on an empty queue.
 */
package com.google.android.gms.internal.ads;

import java.util.NoSuchElementException;

// Growable ring buffer of longs; capacity stays a power of two so zze works as an index mask.
public final class zzeh {
    /**
     * Index of the oldest element.
     */
    private int zza;
    private long[] zzd;
    /**
     * Number of stored elements.
     */
    private int zzc;
    /**
     * Index mask, always the array length minus one.
     */
    private int zze;
    /**
     * Index of the newest element; -1 after a reset, so the first append lands at slot 0.
     */
    private int zzb;

    public final void zza(long value) {
        int count = this.zzc;
        long[] array = this.zzd;
        int length = array.length;
        // When the queue is full, the array doubles and the wrapped contents are laid out from
        // index 0. For example, with length 4 and head 3, slot 3 moves to index 0 and slots 0..2
        // move to 1..3. The head then becomes 0 and the tail count-1. A negative doubled length
        // means int overflow and throws.
        if (count == length) {
            int newLength = length + length;
            if (newLength < 0) {
                throw new IllegalStateException();
            }
            long[] newArray = new long[newLength];
            int oldHead = this.zza;
            int headLength = length - oldHead;
            System.arraycopy(array, oldHead, newArray, 0, headLength);
            System.arraycopy(this.zzd, 0, newArray, headLength, this.zza);
            this.zza = 0;
            this.zzb = this.zzc - 1;
            this.zzd = newArray;
            this.zze = newArray.length - 1;
            array = newArray;
        }
        // The mask wraps the tail. With length 16, tail 15 advances to (16 & 15) = 0.
        int next = (this.zzb + 1) & this.zze;
        this.zzb = next;
        array[next] = value;
        this.zzc++;
    }

    public final long zzb() {
        int count = this.zzc;
        if (count == 0) {
            throw new NoSuchElementException();
        }
        long[] array = this.zzd;
        int oldHead = this.zza;
        long value = array[oldHead];
        this.zza = (oldHead + 1) & this.zze;
        this.zzc = count - 1;
        return value;
    }

    public final boolean zzd() {
        return this.zzc == 0;
    }

    public final long zzc() {
        if (this.zzc == 0) {
            throw new NoSuchElementException();
        }
        return this.zzd[this.zza];
    }

    /**
     * Only the indices and count are reset; the stored values stay in the array but are no longer
     * reachable.
     */
    public final void zze() {
        this.zza = 0;
        this.zzb = -1;
        this.zzc = 0;
    }

    public zzeh() {
        throw null;
    }

    /**
     * Capacity always becomes 16 here, since Integer.bitCount(16) is 1 and the argument is
     * replaced.
     */
    public zzeh(int capacity) {
        if (Integer.bitCount(16) != 1) {
            int highestOneBit = Integer.highestOneBit(15);
            capacity = highestOneBit + highestOneBit;
        } else {
            capacity = 16;
        }
        this.zza = 0;
        this.zzb = -1;
        this.zzc = 0;
        long[] array = new long[capacity];
        this.zzd = array;
        this.zze = array.length - 1;
    }
}
