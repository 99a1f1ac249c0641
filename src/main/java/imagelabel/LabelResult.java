package imagelabel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_vision_label_common.zzd;
import com.google.android.gms.internal.mlkit_vision_label_common.zze;
import com.google.android.gms.internal.mlkit_vision_label_common.zzi;

import java.util.Arrays;

/**
 * Result from the label detector.
 * 标签检测器结果
 */
public final class LabelResult {

    /**
     * Text label.
     */
    public final String text;

    /**
     * Overall confidence of the result.
     * 置信度
     */
    public final float confidence;

    /**
     * Index of the label.
     */
    public final int index;

    /**
     * MID of the label.
     */
    public final String mid;

    /**
     * The constructor takes index first, while the fields list text first; keep argument order in
     * mind when calling.
     */
    @KeepForSdk
    public LabelResult(int index, String text, float confidence, String mid) {
        this.text = zzi.zza(text);
        this.confidence = confidence;
        this.index = index;
        this.mid = mid;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof LabelResult)) {
            return false;
        }

        LabelResult other = (LabelResult) o;

        // Float.compare treats two NaN confidences as equal and 0.0 and -0.0 as different, unlike
        // ==.
        return Objects.a(this.text, other.text)
                && Float.compare(this.confidence, other.confidence) == 0
                && this.index == other.index
                && Objects.a(this.mid, other.mid);
    }

    @Override
    public final int hashCode() {
        // Boxing to Float makes the hash follow the same rules as Float.compare, so equal results
        // always hash alike.
        Float confidence = this.confidence;
        Integer index = this.index;
        String mid = this.mid;
        return Arrays.hashCode(new Object[]{this.text, confidence, index, mid});
    }

    @Override
    public final String toString() {
        zzd helper = zze.zza(this);
        helper.zzc("text", this.text);
        helper.zza("confidence", this.confidence);
        helper.zzb("index", this.index);
        helper.zzc("mid", this.mid);
        return helper.toString();
    }
}
