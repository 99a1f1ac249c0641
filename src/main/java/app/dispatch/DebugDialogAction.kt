package app.dispatch

/**
 * A no-argument callback shared by several dialogs whose own code already does the work; [kind]
 * names the call site:
 * - 4: the crop panel's secondary callback (the panel updates itself).
 * - 12: the "not now" of the privacy-setup success dialog (the dialog closes itself).
 * - 13: the confirm of the debug e-mail check dialog.
 * - 14: the action of the debug snack.
 * - 16: picking the security question in VerificationMethodDialog; the choice is acted on when
 *   the dialog reports it through its verified callback.
 */
class DebugDialogAction(val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            4, 12, 13, 14, 16 -> Unit
            else -> throw IllegalStateException("DebugDialogAction: no behaviour for kind $kind")
        }
    }
}
