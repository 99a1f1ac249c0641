/*
 * Input filter that removes carriage returns and line feeds from inserted text while leaving other
 * characters in their order.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.text.InputFilter;
import android.text.Spanned;

import org.jetbrains.annotations.Nullable;

public final class NewlineStrippingFilter implements InputFilter {
   @Override
   @Nullable
   public final CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
      if (source == null) {
         // Returning null tells the framework to accept the inserted text as it is.
         return null;
      } else {
         CharSequence input = source.subSequence(start, end);
         int index = 0;

         // Accept the input unchanged unless it contains a line break.
         while(true) {
            if (index >= input.length()) {
               return null;
            }

            char current = input.charAt(index);
            if (current == '\n' || current == '\r') {
               break;
            }

            ++index;
         }

         // Example: pasting a, b, a line feed, c, d stops the scan at index 2, then the copy keeps
         // a, b, c, d and returns abcd; text without a line break already returned null above, so
         // nothing is copied.
         StringBuilder result = new StringBuilder();
         int length = input.length();
         for (int position = 0; position < length; position++) {
            char character = input.charAt(position);
            if (character != '\n' && character != '\r') {
               result.append(character);
            }
         }

         return result.toString();
      }
   }
}
