/*
 * Comparator for ImageBean items that uses the wrapped comparator first and, on a tie, compares
 * the ids of their inner Medium objects.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ImageBeanIdComparator<T> implements Comparator {

    public final Comparator baseComparator;

    public ImageBeanIdComparator(Comparator imageBeanComparator) {
        this.baseComparator = imageBeanComparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result = this.baseComparator.compare(obj, obj2);
        if (result != 0) {
            return result;
        }
        ImageBean first = (ImageBean) obj;
        ImageBean second = (ImageBean) obj2;
        // Kotlin's compareValues treats null as smaller than any value, so a null id on either
        // side still gives a result.
        return ComparisonsKt.compareValues(first.getImageBean().getId(), second.getImageBean().getId());
    }
}
