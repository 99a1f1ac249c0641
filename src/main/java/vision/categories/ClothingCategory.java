/*
 * Fixed category with id 4416 and the labels Dress, Cap and Blazer, default mode 1 and date format
 * "%Y-%m" (year and month). The name, label and icon resources and flags all go to
 * SignatureTimeQuery unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class ClothingCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 4416;
    }

    public ClothingCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Dress", "Cap", "Blazer"});
    }

    @Override
    public final int getDefaultMode() {
        return 1;
    }

    @Override
    @NotNull
    public final String getDateFormat() {
        return "%Y-%m";
    }
}
