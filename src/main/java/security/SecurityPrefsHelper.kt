package security

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/**
 * Where the vault's lock settings are kept: the PIN or gesture password and the recovery key,
 * type, question and answer live in the app's [AppConfig].
 */
object SecurityPrefsHelper {

    @JvmStatic
    fun prefs(context: Context): AppConfig = AppConfig.getInstance(context)
}
