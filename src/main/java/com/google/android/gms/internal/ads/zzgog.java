/*
 * Bridges PackageManager's checksum callback to a CallbackToFutureAdapter future. It completes the
 * Completer with the String that zzgyh.zzn().zzi().zzj makes from the first checksum of type 8.
 * When there is no such checksum it completes with an empty string.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

final class zzgog implements PackageManager.OnChecksumsReadyListener {
  private final CallbackToFutureAdapter.Completer zza;

  @Override
  public final void onChecksumsReady(List checksums) {
    CallbackToFutureAdapter.Completer completer = this.zza;
    // A null list completes with an empty string right away.
    if (checksums == null) {
      completer.set("");
      return;
    }
    try {
      int size = checksums.size();
      // Returns at the first match, so any later checksums of the same type are ignored.
      for (int i = 0; i < size; i++) {
        ApkChecksum apkChecksum = (ApkChecksum) checksums.get(i);
        // 8 is the whole-APK SHA-256 checksum type.
        if (apkChecksum.getType() == 8) {
          byte[] value = apkChecksum.getValue();
          completer.set(zzgyh.zzn().zzi().zzj(value, 0, value.length));
          return;
        }
      }
    } catch (Throwable unused) {
    }
    // Reached when no checksum matches or when processing throws. The exception is swallowed, so
    // each path completes the Completer exactly once.
    completer.set("");
  }

  public zzgog(CallbackToFutureAdapter.Completer callback) {
    this.zza = callback;
  }
}
