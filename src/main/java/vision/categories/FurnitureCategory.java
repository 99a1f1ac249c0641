/*
 * The variant field selects one of two setups. Variant 0 has id 4414, the labels Sparkler and
 * Fireworks, and mode 1. Any other variant has id 4412, ten labels from Couch to Loveseat, and
 * mode 0. Both use the base date format.
 */
package vision.categories;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.story.query.SignatureTimeQuery;

public final class FurnitureCategory extends SignatureTimeQuery {
    public final int variant;

    @Override
    public final int getId() {
        switch (this.variant) {
            case 0:
                return 4414;
            default:
                return 4412;
        }
    }

    public FurnitureCategory(String name, int labelRes, int iconRes, int variant) {
        // The base flags argument is always 0; the fourth parameter only chooses the variant, and
        // every non-zero value gives the second setup.
        super(name, labelRes, iconRes, 0);
        this.variant = variant;
    }

    @Override
    public final List<String> getLabelList() {
        switch (this.variant) {
            case 0:
                return CollectionsKt.listOf(new String[]{"Sparkler", "Fireworks"});
            default:
                return CollectionsKt.listOf(new String[]{"Couch", "Sitting", "Juice", "Cola", "Bedroom", "Vacation", "Coffee", "Leisure", "Room", "Loveseat"});
        }
    }

    @Override
    public final int getDefaultMode() {
        switch (this.variant) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }
}
