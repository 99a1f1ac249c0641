/*
 * Converts dp to pixels by multiplying by the display density and truncating toward zero, so 3 dp
 * at density 1.5 gives 4.
 */
package ui.dimens;

import android.content.res.Resources;

public final class DimensionUtils {
    public static int dpToPx(Resources resources, float dp) {
        return (int) (dp * resources.getDisplayMetrics().density);
    }
}
