/*
 * Turns a size into display text: SizeFormatter splits it into value and unit, and the two are
 * joined with one space.
 */
package app.junk.ui;

import android.content.Context;

import app.callbacks.SqlStrings;
import format.SizeFormatter;

import com.ga.editor.basecommon.language.LanguageUtils;

import org.jetbrains.annotations.NotNull;

public final class FileSizeFormatter {

    @NotNull
    public static final String formatFileSize(@NotNull Context context, long size) {
        SizeFormatter.FormattedSize sizePair = SizeFormatter.format(context, size);
        // Right-to-left layouts put the unit before the value
        return LanguageUtils.isRtl(context) ? SqlStrings.concat3(sizePair.unit, " ", sizePair.value) : SqlStrings.concat3(sizePair.value, " ", sizePair.unit);
    }
}
