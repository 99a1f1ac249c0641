/*
 * Category with id 447 and the single label Dance, default mode 2. It does not override the date
 * format, so SignatureTimeQuery's format applies, and all four constructor arguments go to the
 * base unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class DanceCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 447;
    }

    public DanceCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf("Dance");
    }

    @Override
    public final int getDefaultMode() {
        return 2;
    }
}
