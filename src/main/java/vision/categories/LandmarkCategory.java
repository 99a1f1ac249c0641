/*
 * Fixed category with id 4419 and the labels Statue, Monument and News, default mode 1. Its date
 * format "%Y" holds only the year, unlike the "%Y-%m" of most sibling categories.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class LandmarkCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 4419;
    }

    public LandmarkCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Statue", "Monument", "News"});
    }

    @Override
    public final int getDefaultMode() {
        return 1;
    }

    @Override
    @NotNull
    public final String getDateFormat() {
        return "%Y";
    }
}
