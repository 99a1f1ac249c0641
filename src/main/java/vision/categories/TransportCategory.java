/*
 * Fixed category with id 444 and the labels Airplane, Train and Airliner, default mode 1. The date
 * format comes from SignatureTimeQuery, and the constructor passes its arguments to the base
 * unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class TransportCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 444;
    }

    public TransportCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Airplane", "Train", "Airliner"});
    }

    @Override
    public final int getDefaultMode() {
        return 1;
    }
}
