/*
 * Orders items by whether their folder name starts with a keyword, ignoring case. Each side is
 * reduced to a match flag, and the two flags are compared through LongCompare.compare. An item
 * that is not a DirectoryItem, or has no directory or no name, counts as a non-match.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem;

import java.util.Comparator;

import app.sort.LongCompare;
import app.gallery.model.FolderItem;

public final class NameMatchComparator<T> implements Comparator {
    public final String keyword;

    public NameMatchComparator(String str) {
        this.keyword = str;
    }


    @Override
    public final int compare(Object obj, Object obj2) {
        String str = this.keyword;
        // Non-DirectoryItem arguments become null and so count as non-matches instead of throwing
        // ClassCastException.
        DirectoryItem first = obj instanceof DirectoryItem ? (DirectoryItem) obj : null;
        FolderItem firstDirectory;
        String firstName;
        // Matching goes through startsWith with the ignore-case argument set to true.
        boolean firstMatches = first != null && (firstDirectory = first.getDirectory()) != null
                && (firstName = firstDirectory.getName()) != null && kotlin.text.StringsKt.startsWith(firstName, str, true);
        // With keyword "ca", a folder named "Camera" gives true and "Downloads" gives false.
        Boolean nameMatch = firstMatches;
        DirectoryItem second = obj2 instanceof DirectoryItem ? (DirectoryItem) obj2 : null;
        boolean secondMatches = false;
        // The second item is tested with the same null checks and the same case-insensitive prefix
        // test as the first.
        if (second != null) {
            FolderItem secondDirectory = second.getDirectory();
            if (secondDirectory != null) {
                String secondName = secondDirectory.getName();
                if (secondName != null && kotlin.text.StringsKt.startsWith(secondName, str, true)) {
                    secondMatches = true;
                }
            }
        }
        return LongCompare.compare(nameMatch, secondMatches);
    }
}
