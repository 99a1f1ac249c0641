/*
 * Sorts Medium objects by a path-to-position map, so a sorted list follows the stored order. Each
 * comparison looks up both media paths, treats a missing position as Integer.MAX_VALUE, and
 * compares the two integers.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Comparator;
import java.util.LinkedHashMap;

public final class MediumPositionComparator<T> implements Comparator {
    public final LinkedHashMap positionByPath;

    public MediumPositionComparator(LinkedHashMap positionByPath) {
        this.positionByPath = positionByPath;
    }

    @Override
    public final int compare(Object first, Object second) {
        String firstPath = ((Medium)first).getPath();
        LinkedHashMap positions = positionByPath;

        // Media without a stored position are sorted to the end
        Integer storedFirst = (Integer)positions.get(firstPath);
        Integer firstPosition;
        if (storedFirst != null) {
            firstPosition = storedFirst;
        } else {
            // Example: with positions {a:0, b:3}, comparing a with an unmapped c gives 0 against
            // MAX_VALUE, which is negative, so c goes after a. Two unmapped media compare equal,
            // so a stable sort keeps their input order.
            firstPosition = Integer.MAX_VALUE;
        }

        Integer storedSecond = (Integer)positions.get(((Medium)second).getPath());
        Integer secondPosition;
        if (storedSecond != null) {
            secondPosition = storedSecond;
        } else {
            secondPosition = Integer.MAX_VALUE;
        }

        // Neither value is null here, so this is a plain integer comparison.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstPosition, secondPosition);
    }
}
