/*
 * Value object for one detected label: its text, confidence, index and mid. The constructor turns
 * null text into an empty string, so text is never null, while mid may stay null. equals, hashCode
 * and toString all use the same four fields, so equal results have equal hashes.
 */
package imagelabel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.common.base.Strings;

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

    @KeepForSdk
    public LabelResult(int index, String text, float confidence, String mid) {
        this.text = Strings.nullToEmpty(text);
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

        // Float.compare treats two NaN confidences as equal and tells 0.0f apart from -0.0f, which
        // matches the boxed Float used in hashCode.
        return Objects.equal(this.text, other.text)
                && Float.compare(this.confidence, other.confidence) == 0
                && this.index == other.index
                && Objects.equal(this.mid, other.mid);
    }

    @Override
    public final int hashCode() {
        Float confidence = this.confidence;
        Integer index = this.index;
        String mid = this.mid;
        // Boxing confidence and index lets Arrays.hashCode combine them with the strings; a null
        // mid adds zero.
        return Arrays.hashCode(new Object[]{this.text, confidence, index, mid});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("text", this.text);
        helper.add("confidence", this.confidence);
        helper.add("index", this.index);
        helper.add("mid", this.mid);
        return helper.toString();
    }
}
