/*
 * The variant field selects one of two setups. Variant 0 has id 4418 and the labels Vase, Toy,
 * Balloon, Stuffed toy and Flower. Any other variant has id 4420 and the labels Book, Newspaper
 * and Paper. Both return "%Y-%m" and mode 1, so the variant changes only the id and the labels.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.story.query.SignatureTimeQuery;

public final class ObjectCategory extends SignatureTimeQuery {
    public final int variant;

    @Override
    public final int getId() {
        switch (this.variant) {
            case 0:
                return 4418;
            default:
                return 4420;
        }
    }

    public ObjectCategory(String name, int labelRes, int iconRes, int variant) {
        // The base flags argument is always 0; the fourth parameter only sets variant, and every
        // non-zero value picks the book setup.
        super(name, labelRes, iconRes, 0);
        this.variant = variant;
    }

    @Override
    public final List<String> getLabelList() {
        switch (this.variant) {
            case 0:
                return CollectionsKt.listOf(new String[]{"Vase", "Toy", "Balloon", "Stuffed toy", "Flower"});
            default:
                return CollectionsKt.listOf(new String[]{"Book", "Newspaper", "Paper"});
        }
    }

    @Override
    public final String getDateFormat() {
        switch (this.variant) {
            case 0:
                return "%Y-%m";
            default:
                return "%Y-%m";
        }
    }

    @Override
    public final int getDefaultMode() {
        switch (this.variant) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
