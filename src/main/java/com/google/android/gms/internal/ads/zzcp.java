/*
 * Base for a buffer-processing stage that negotiates a format, fills output buffers and tracks end
 * of input. zzb records a pending input format and asks the subclass hook zzm for the output
 * format. zzi makes that pending pair current in zzb and zzc and calls zzo. zze marks input ended
 * and calls zzn, and zzj clears all state and calls zzp.
 */
package com.google.android.gms.internal.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class zzcp
implements zzco {
    /**
     * zzf is the reusable backing buffer, and zzg is the output waiting to be taken, or zzco.zza
     * when there is none.
     */
    private ByteBuffer zzf;
    protected zzcl zzb;
    protected zzcl zzc;
    private zzcl zzd;
    private boolean zzh;
    private zzcl zze;
    private ByteBuffer zzg;

    public zzcp() {
        this.zzg = zzco.zza;
        this.zzf = zzco.zza;
        zzcl empty = zzcl.zza;
        this.zzd = empty;
        this.zze = empty;
        this.zzb = empty;
        this.zzc = empty;
    }

    @Override
    public final zzcl zzb(zzcl format) {
        this.zzd = format;
        this.zze = this.zzm(format);
        zzcl outputFormat = this.zze;
        // The stage counts as inactive when zzm returns the very object zzcl.zza, and then the
        // caller gets zzcl.zza back.
        zzcl result = this.zzc() ? outputFormat : zzcl.zza;
        return result;
    }

    @Override
    public boolean zzc() {
        return this.zze != zzcl.zza;
    }

    @Override
    public final void zze() {
        this.zzh = true;
        this.zzn();
    }

    @Override
    @Deprecated
    public final void zzh() {
        zzcm unused = zzcm.zza;
        throw null;
    }

    @Override
    public final void zzi(zzcm params) {
        // The pending formats from zzb become current only here, and any untaken output is
        // dropped.
        this.zzg = zzco.zza;
        this.zzh = false;
        this.zzb = this.zzd;
        this.zzc = this.zze;
        this.zzo(params);
    }

    @Override
    public final void zzj() {
        this.zzg = zzco.zza;
        this.zzh = false;
        this.zzf = zzco.zza;
        zzcl empty = zzcl.zza;
        this.zzd = empty;
        this.zze = empty;
        this.zzb = empty;
        this.zzc = empty;
        this.zzp();
    }

    // Reuses the current buffer when it is large enough, otherwise allocates a new direct one.
    public final ByteBuffer zzk(int size) {
        // Example: with a capacity of 4096, a size of 1024 clears and reuses zzf, while a size of
        // 8192 allocates an 8192-byte buffer that replaces zzf.
        if (this.zzf.capacity() < size) {
            this.zzf = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.zzf).clear();
        }
        // The returned buffer also becomes the pending output, so zzl and zzf see it.
        return this.zzg = this.zzf;
    }

    public final boolean zzl() {
        return this.zzg.hasRemaining();
    }

    @Override
    public ByteBuffer zzf() {
        ByteBuffer byteBuffer = this.zzg;
        // Resetting to zzco.zza means each buffer is handed out once, and zzg can turn true.
        this.zzg = zzco.zza;
        return byteBuffer;
    }

    @Override
    public boolean zzg() {
        // True only after zze has been called and zzf has handed out the last pending buffer.
        return this.zzh && this.zzg == zzco.zza;
    }

    @Override
    public long zza(long duration) {
        return m_2.a(this, duration);
    }

    public zzcl zzm(zzcl format) {
        throw null;
    }

    public void zzn() {
    }

    public void zzo(zzcm params) {
    }

    public void zzp() {
    }
}
