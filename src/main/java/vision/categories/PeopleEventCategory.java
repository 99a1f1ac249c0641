/*
 * Fixed category with id 4417 and the labels Hair, Muscle, Race, Train and Event, default mode 1
 * and date format "%Y-%m" (year and month). "Train" is also one of TransportCategory's labels. The
 * constructor passes its arguments to SignatureTimeQuery unchanged.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import app.story.query.SignatureTimeQuery;

public final class PeopleEventCategory extends SignatureTimeQuery {

    @Override
    public final int getId() {
        return 4417;
    }

    public PeopleEventCategory(String name, int labelRes, int iconRes, int flags) {
        super(name, labelRes, iconRes, flags);
    }

    @Override
    @NotNull
    public final List<String> getLabelList() {
        return CollectionsKt.listOf(new String[]{"Hair", "Muscle", "Race", "Train", "Event"});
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
