/*
 * Marks the WhatsApp dialog check as done and decides whether the dialog should show. It returns
 * true only when no files were found, the config lists no WhatsApp folders and isWhatAppInstall
 * holds true. In that case it also saves the config_need_show_whatsApp flag.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import kotlin.jvm.internal.Ref
import app.settings.PinnedFolders
import storage.FileWriter

suspend fun showWhatAppDialogAsyncCheck(
    config: AppSettings, isHaveFiles: Boolean, isWhatAppInstall: Ref.BooleanRef
): Boolean {
    PinnedFolders.putBoolean("isWhatAppDialogChecked", true)
    if (isHaveFiles) {
        PinnedFolders.putBoolean("isShowWhatAppSetting", false)
        return false
    }

    if (!config.hasWhatsAppFolders() && isWhatAppInstall.element) {
        FileWriter.putValue(true, "config_need_show_whatsApp")
        PinnedFolders.putBoolean("isShowWhatAppSetting", true)
        return true
    }

    PinnedFolders.putBoolean("isShowWhatAppSetting", true)

    return false
}
