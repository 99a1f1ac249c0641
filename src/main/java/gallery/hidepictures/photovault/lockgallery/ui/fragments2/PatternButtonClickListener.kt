/*
 * Handles a click on a `PatternFragment` button in one of three ways. In pattern mode, once the
 * error count reaches the configured limit, it starts the recovery check if the fragment is alive.
 * Outside the setup flow, it opens the dialog for switching password type. During the setup flow,
 * it undoes the confirm step that `PatternCallback.onSetupStep` entered and runs the fragment's
 * reset steps in a fixed order.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.view.View
import app.dialogs.SwitchPasswordTypeDialog
import app.dispatch4.LambdaDispatcher
import app.prefs.PreferenceStore
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class PatternButtonClickListener(val fragment: PatternFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = fragment
        if (fragment.isPatternMode()) {
            // The limit is read from preferences under `config_limit_unlock_count` on every click.
            // Example: with a limit of 3, an `errorCount` of 2 does nothing and 3 starts recovery.
            if (fragment.errorCount >= PreferenceStore.getInt(3, "config_limit_unlock_count")) {
                if (fragment.isAlive()) {
                    fragment.checkRecoveryMethod()
                }
            }
        } else if (!fragment.inSetupFlow) {
            // The dialog receives the current `uiMode` and whether `modeStatus` is 2. Its result
            // goes through `LambdaDispatcher` with code 16.
            SwitchPasswordTypeDialog(
                    fragment.requireActivity(),
                    fragment.uiMode,
                    fragment.modeStatus == 2,
                    LambdaDispatcher(fragment, 16)
            ).show()
        } else {
            // Clearing `inSetupFlow` means the next click opens the switch dialog instead of
            // resetting again.
            fragment.gestureViewManager?.setState(2)
            fragment.inSetupFlow = false
            fragment.onBeforeReset()

            fragment.updateTitleText((fragment.binding as FragmentPatternBinding).hintText, false)
            
            fragment.onAfterReset()
            fragment.updateActionBarTitle()
            fragment.reportSetPasswordShow()
            fragment.resetLockConfig()
        }
    }
}
