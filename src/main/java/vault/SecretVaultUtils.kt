package vault

import android.app.Activity

/** Helpers of the vault's main screen. */
object SecretVaultUtils {

    /**
     * Stand-in: hides the main screen's long-press hint popup. No screen of the app shows such a
     * popup (MainActivity keeps only the empty-list hint flag), so there is nothing to hide.
     */
    @JvmStatic
    fun hideLongPressHintPopUp(activity: Activity) {}
}
