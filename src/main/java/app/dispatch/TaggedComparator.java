/*
 * Compares according to kind. Kind 0 orders StickerParcelData by level ascending. Kind 1 treats
 * everything as equal. Any other kind orders numeric strings descending.
 */
package app.dispatch;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import me.selnotec.imaging.view.StickerParcelData;

/** 带类型标签的比较器,根据标签指定不同的比较逻辑。 */
public final class TaggedComparator implements Comparator {

    // 比较器的类型标签,用于在 compare 方法中分支判定
    public final int kind;

    public TaggedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                // With kind 0 both elements must be StickerParcelData, or the cast throws
                // ClassCastException.
                StickerParcelData comparable = (StickerParcelData) first;
                StickerParcelData data = (StickerParcelData) second;
                return ComparisonsKt.compareValues(comparable.getLevel(), data.getLevel());
            case 1:
                // 该分支所有元素视为相等
                Integer zero = 0;
                return ComparisonsKt.compareValues(zero, zero);
            default:
                // 按数字字符串降序,无法解析的视为 0
                Long parsedSecond = kotlin.text.StringsKt.toLongOrNull((String) second);
                Long secondValue = parsedSecond != null ? parsedSecond : 0L;
                Long parsedFirst = kotlin.text.StringsKt.toLongOrNull((String) first);
                return ComparisonsKt.compareValues(secondValue, parsedFirst != null ? parsedFirst : 0L);
        }
    }
}
