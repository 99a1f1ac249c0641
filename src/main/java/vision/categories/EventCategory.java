/*
 * The variant field selects one of two setups. Variant 0 has id 4411, the labels Umbrella and
 * Storm, and mode 2. Any other variant has id 446, seven music-related labels and mode 1. Neither
 * setup overrides the date format.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.story.query.SignatureTimeQuery;

public final class EventCategory extends SignatureTimeQuery {
    public final int variant;

    @Override
    public final int getId() {
        switch (this.variant) {
            case 0:
                return 4411;
            default:
                return 446;
        }
    }

    public EventCategory(String name, int labelRes, int iconRes, int variant) {
        // The base flags argument is always 0; the fourth parameter is kept only as variant, and
        // every non-zero value picks the second setup.
        super(name, labelRes, iconRes, 0);
        this.variant = variant;
    }

    @Override
    public final List<String> getLabelList() {
        switch (this.variant) {
            case 0:
                return CollectionsKt.listOf(new String[]{"Umbrella", "Storm"});
            default:
                return CollectionsKt.listOf(new String[]{"Concert", "Musical instrument", "Musicial", "Musician", "Piano", "Pop music", "Singer"});
        }
    }

    @Override
    public final int getDefaultMode() {
        switch (this.variant) {
            case 0:
                return 2;
            default:
                return 1;
        }
    }
}
