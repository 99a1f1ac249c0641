/*
 * Maps each zzim constant's ordinal to a fixed case number from 1 to 4. Each assignment has its
 * own try block, so a constant absent at runtime only leaves its slot at 0 while the others are
 * still filled.
 */
package app.stats;

import com.google.android.gms.measurement.internal.zzim;

// Ordinal lookup table used by switches over zzim
public final class ConsentStatusMap {
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzim = new int[zzim.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzim[zzim.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzim[zzim.POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzim[zzim.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzim[zzim.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
