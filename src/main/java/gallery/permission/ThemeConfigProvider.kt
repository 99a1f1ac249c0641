/*
 * Builds the editor ConfigData according to the current app type. GALLERY1 gets Open Sans medium
 * and bold, the first two flags set and the next two cleared, plus its own progress drawable and
 * color. Every other type gets Raleway semibold for both fonts, the flag values reversed, and a
 * different drawable and color.
 */
package gallery.permission

import android.content.Context
import com.ga.editor.basecommon.AppType
import messaging2.FixRangeFlags
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R
import app.imaging.ConfigData
import app.imaging.ImageEditorBase

class ThemeConfigProvider : ImageEditorBase() {
    override fun getConfig(context: Context): ConfigData {
        // The app type is read on every call, and the fonts are loaded again each time.
        return if (FixRangeFlags.appType == AppType.GALLERY1) {
            ConfigData(
                FontLoader.load(R.font.opensans_medium, context),
                FontLoader.load(R.font.opensans_bold, context),
                true,
                true,
                R.drawable.progress_bar_horizontal_bnm1866548735vbgh,
                false,
                false,
                R.color.cacdac1efff8eaadfcbd5ee6957rtgjfd
            )
        } else {
            ConfigData(
                FontLoader.load(R.font.raleway_semibold, context),
                FontLoader.load(R.font.raleway_semibold, context),
                false,
                false,
                R.drawable.progressbar_texteditor_cvbfgsdf,
                true,
                true,
                R.color.roral_blue_cacacxvb
            )
        }
    }
}
