/*
 * Kotlin Grouping over a list of RecoverPair, so Kotlin grouping operations such as eachCount can
 * bucket the pairs by their move request's name and type.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content.batch;

import entities.MoveRequest;
import entities.RecoverPair;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.Grouping;

public final class BatchPairIterable implements Grouping {
    public final List items;


    public BatchPairIterable(List list) {
        this.items = list;
    }

    @Override
    public final Object keyOf(Object obj) {
        RecoverPair pair = (RecoverPair) obj;
        MoveRequest moveRequest = pair.request;
        // kotlin.Pair compares by both values, so requests with equal name and type share a key.
        return new Pair<>(moveRequest.name, moveRequest.type);
    }

    @Override
    public final Iterator<RecoverPair> sourceIterator() {
        // Iterates the list given at construction, so later changes to that list are seen.
        return items.iterator();
    }
}
