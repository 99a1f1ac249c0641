/*
 * Strips line feeds (10) and carriage returns (13) from text being typed or pasted into an
 * EditText, so the field stays on one line.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineStrippingFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        // Only the inserted range from start to end is checked. The existing text in dest is left
        // alone.
        CharSequence subSequence = source.subSequence(start, end);
        for (int index = 0; index < subSequence.length(); index++) {
            char charAt = subSequence.charAt(index);
            // The first scan only looks for a line break. A filtered copy is built only when one
            // is found. For example, "ab\ncd" becomes "abcd".
            if (charAt == 10 || charAt == 13) {
                StringBuilder sb = new StringBuilder();
                int length = subSequence.length();
                for (int j = 0; j < length; j++) {
                    char charAt2 = subSequence.charAt(j);
                    if (charAt2 != 10 && charAt2 != 13) {
                        sb.append(charAt2);
                    }
                }
                return sb.toString();
            }
        }
        // Returning null tells the InputFilter caller to accept the source unchanged.
        return null;
    }
}
