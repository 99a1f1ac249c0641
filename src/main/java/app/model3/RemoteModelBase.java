/*
 * Base model type whose hash and text form use fixed null values rather than instance fields,
 * alongside a static BaseModel-to-name map that starts empty.
 */
package app.model3;

import com.google.android.gms.common.internal.o_2;
import com.google.android.gms.internal.mlkit_common.zzw;
import com.google.android.gms.internal.mlkit_common.zzx;
import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.Arrays;
import java.util.EnumMap;

public abstract class RemoteModelBase {

    public final static EnumMap<BaseModel, String> modelNames;

    static {
        new EnumMap<>(BaseModel.class);
        modelNames = new EnumMap<>(BaseModel.class);
    }

    public static String getTypeKey() {
        // The key is null, which EnumMap.get answers with null, so the result is the prefix
        // followed by the text null.
        String bm = modelNames.get(null);
        return "COM.GOOGLE.BASE_" + bm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteModelBase)) {
            return false;
        }
        return o_2.a(null, null) && o_2.a(null, null)
                && o_2.a(null, null);
    }

    @Override
    public final int hashCode() {
        // Each of the three null elements adds 0 in Arrays.hashCode, giving 31 cubed, 29791, for
        // every instance.
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    @Override
    public final String toString() {
        zzw toStringHelper = zzx.zzb("RemoteModel");
        // All three labelled values are null.
        toStringHelper.zza("modelName", null);
        toStringHelper.zza("baseModel", null);
        toStringHelper.zza("modelType", null);
        return toStringHelper.toString();
    }
}
