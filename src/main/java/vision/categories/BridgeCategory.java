/*
 * Fixed category with id 445 and the labels Bridge, Boat and River, default mode 2 and date format
 * "%Y-%m" (year and month in strftime notation). The constructor passes the name, label and icon
 * resources and flags to SignatureTimeQuery unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class BridgeCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 445;
    }

    public BridgeCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Bridge", "Boat", "River"});
    }

    @Override
    public final int getDefaultMode() {
        return 2;
    }

    @Override
    @NotNull
    public final String getDateFormat() {
        return "%Y-%m";
    }
}
