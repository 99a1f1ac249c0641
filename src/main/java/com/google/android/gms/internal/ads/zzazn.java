/*
 * Builds a Base64 string describing the calling app. A record takes the given version, a fixed
 * string, the package name, elapsed and current seconds and the app version code; it is
 * serialized, wrapped by zzayy.zzc, given two fixed fields and encoded.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

public final class zzazn {
    public static final String zza(Context ctx, String version, long startTime, boolean suppressLog) {
        try {
            zzayh builder = zzayi.zza();
            builder.zzb(version);
            builder.zza("0.828153725");
            builder.zzd(ctx.getPackageName());
            // Whole seconds since startTime, truncated toward zero: a start 1,999 ms ago gives 1.
            builder.zzf((System.currentTimeMillis() - startTime) / 1000);
            builder.zzc(System.currentTimeMillis() / 1000);
            try {
                int code = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
                builder.zze((long) code);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that can't be resolved still yields a report, with -1 as the version
                // code.
                builder.zze(-1);
            }
            zzayo record = zzayy.zzc(((zzayi) builder.zzbm()).zzaN(), null);
            record.zzc(5);
            record.zzd(2);
            return Base64.encodeToString(((zzayp) record.zzbm()).zzaN(), 11);
        } catch (GeneralSecurityException | UnsupportedEncodingException e2) {
            // Security or encoding failures return the string "7" in place of encoded data.
            return Integer.toString(7);
        }
    }
}
