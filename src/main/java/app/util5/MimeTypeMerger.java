/*
 * Computes one MIME pattern that covers a list of entries, mapping each entry through
 * PathUtils.getMimeType first.
 */
package app.util5;

import app.intent.PathUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MimeTypeMerger {

    // Merges the types into one pattern: shared subtype, shared type with "/*", or "*/*".
    @NotNull
    public static final String mergeMimeTypes(@NotNull ArrayList<String> mimeTypes) {
        HashSet types = new HashSet(mimeTypes.size());
        HashSet subtypes = new HashSet(mimeTypes.size());
        Iterator<String> it = mimeTypes.iterator();
        while (it.hasNext()) {
            List mimeType = kotlin.text.StringsKt.split(PathUtils.getMimeType(it.next()), new String[]{"/"}, false, 0);
            if (mimeType.size() != 2) {
                return "*/*";
            }
            types.add(mimeType.size() > 0 ? mimeType.get(0) : "");
            subtypes.add(1 < mimeType.size() ? mimeType.get(1) : "");
        }
        return (subtypes.size() == 1 && types.size() == 1) ? kotlin.collections.CollectionsKt.first((Iterable) types) + "/" + kotlin.collections.CollectionsKt.first((Iterable) subtypes) : types.size() == 1 ? kotlin.collections.CollectionsKt.first((Iterable) types) + "/*" : "*/*";
    }
}
