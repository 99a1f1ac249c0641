/*
 * The variant field selects one of two setups. Variant 0 has id 4413, the labels Tv, Television,
 * Laptop, Computer, Cell phone and Mobile phone, mode 1 and "%Y-%m". Any other variant has id
 * 4415, the single label Clock, mode 2 and the base class date format.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.story.query.SignatureTimeQuery;

public final class ElectronicsCategory extends SignatureTimeQuery {
    public final int variant;

    @Override
    public final int getId() {
        switch (this.variant) {
            case 0:
                return 4413;
            default:
                return 4415;
        }
    }

    public ElectronicsCategory(String name, int labelRes, int iconRes, int variant) {
        // The base flags argument is always 0 here; the fourth parameter only sets variant, so
        // variants 1 and 7 behave the same.
        super(name, labelRes, iconRes, 0);
        this.variant = variant;
    }

    @Override
    public final List<String> getLabelList() {
        switch (this.variant) {
            case 0:
                return CollectionsKt.listOf(new String[]{"Tv", "Television", "Laptop", "Computer", "Cell phone", "Mobile phone"});
            default:
                return CollectionsKt.listOf("Clock");
        }
    }

    @Override
    public final int getDefaultMode() {
        switch (this.variant) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public String getDateFormat() {
        switch (this.variant) {
            case 0:
                return "%Y-%m";
            default:
                return super.getDateFormat();
        }
    }
}
