/*
 * Text view that applies a typeface chosen by a styled string attribute: "0" picks black, "1"
 * regular, and any other non-null value bold, while an absent attribute keeps the default
 * typeface. A typeface cached by BitmapTextures is preferred; otherwise the matching font resource
 * is loaded through the application context. Any exception along the way is passed to the crash
 * reporter, and the view keeps whatever typeface it had.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

import fonts.FontLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import crash.CrashReporter;

import app.stats.AppSession;

import styles.Styleables;

import app.support.util.BitmapTextures;

public class TypeFaceTextView extends AppCompatTextView {

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        // The two-argument constructor delegates with defStyle 0.
        this(context, attrs, 0);
    }

    public TypeFaceTextView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on; the superclass always receives 0.
        super(context, attrs, 0);

        try {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, Styleables.TypeFaceTextView);
            // Index 0 of the Styleables.TypeFaceTextView array holds the font choice as a string.
            String type = styledAttrs.getString(0);
            String fontType;
            if (type == null) {
                // An absent attribute keeps the default typeface; the TypedArray is recycled before
                // this early return.
                styledAttrs.recycle();
                return;
            }

            // Only the exact strings "0" and "1" are special; anything else, including an empty
            // string, maps to bold.
            switch (type) {
                case "0":
                    fontType = "black";
                    break;
                case "1":
                    fontType = "regular";
                    break;
                default:
                    fontType = "bold";
            }

            Typeface typeface;
            // A cached typeface skips loading the font resource.
            if ((typeface = BitmapTextures.Companion.getCachedTypeface(fontType)) != null) {
                this.setTypeface(typeface);
                styledAttrs.recycle();
            } else {
                Typeface font;
                // Each case confirms the string with equals after the hash matches; a failed check
                // falls through to the next case and ends at Typeface.DEFAULT.
                switch (fontType.hashCode()) {
                    case 3029637:
                        if (fontType.equals("bold")) {
                            // Fonts load through the application context rather than the view's
                            // context.
                            font = FontLoader.load( 2131296257, AppSession.getAppContext());
                            this.setTypeface(font);
                            styledAttrs.recycle();
                            break;
                        }
                    case 1086463900:
                        if (fontType.equals("regular")) {
                            font = FontLoader.load( 2131296258, AppSession.getAppContext());
                            this.setTypeface(font);
                            styledAttrs.recycle();
                            break;
                        }
                    case 93818879:
                        if (fontType.equals("black")) {
                            font = FontLoader.load( 2131296256, AppSession.getAppContext());
                            this.setTypeface(font);
                            styledAttrs.recycle();
                            break;
                        }
                    default:
                        font = Typeface.DEFAULT;
                        this.setTypeface(font);
                        styledAttrs.recycle();
                }
            }
        } catch (Exception e) {
            // Recording the exception lets construction finish even when reading the attribute or
            // loading the font throws.
            CrashReporter.getInstance().recordException(e);
        }
    }


}
