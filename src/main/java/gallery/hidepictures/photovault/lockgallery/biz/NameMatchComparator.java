package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem;

import java.util.Comparator;

import app.sort.LongCompare;
import app.gallery.model.Directory;

/**
 * Orders directory items by whether their name matches the keyword.
 */
public final class NameMatchComparator<T> implements Comparator {
    public final String keyword;

    public NameMatchComparator(String str) {
        this.keyword = str;
    }


    @Override
    public final int compare(Object obj, Object obj2) {
        String str = this.keyword;
        DirectoryItem first = obj instanceof DirectoryItem ? (DirectoryItem) obj : null;
        Directory firstDirectory;
        String firstName;
        // Matching goes through p_2.v with the ignore-case argument set to true.
        boolean firstMatches = first != null && (firstDirectory = first.directory) != null
                && (firstName = firstDirectory.name) != null && kotlin.text.p_2.v(firstName, str, true);
        Boolean nameMatch = firstMatches;
        // A non-DirectoryItem, or an item with a null directory or name, counts as not matching.
        DirectoryItem second = obj2 instanceof DirectoryItem ? (DirectoryItem) obj2 : null;
        boolean secondMatches = false;
        if (second != null) {
            Directory secondDirectory = second.directory;
            if (secondDirectory != null) {
                String secondName = secondDirectory.name;
                if (secondName != null && kotlin.text.p_2.v(secondName, str, true)) {
                    secondMatches = true;
                }
            }
        }
        // Only the two match flags decide the order. Items that both match, or both miss, compare
        // equal.
        return LongCompare.compare(nameMatch, secondMatches);
    }
}
