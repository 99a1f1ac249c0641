/*
 * Fixed category with id 442 and the labels Graduation and Prom, default mode 1. The date format
 * comes from SignatureTimeQuery, and all constructor arguments are passed to it unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class GraduationCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 442;
    }

    public GraduationCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Graduation", "Prom"});
    }

    @Override
    public final int getDefaultMode() {
        return 1;
    }
}
