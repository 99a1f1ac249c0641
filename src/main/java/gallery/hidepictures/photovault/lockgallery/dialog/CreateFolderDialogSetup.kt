/*
 * Finishes setting up the create-folder dialog when invoked: it binds the search field through
 * GestureListener, sizes the dialog to the screen width minus 20dp, and gives each of the two
 * bottom buttons its own click listener.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import androidx.appcompat.app.AlertDialog
import app.actions.ActionClickListener
import app.editor.callbacks.ClickDispatcher
import app.intent.DialogWidthHelper
import app.stats.GestureListener
import dimens.DimenUtils

class CreateFolderDialogSetup(

    val alertDialog: AlertDialog,

    val dialog: CreateNewFolderWithSDDialog
) : Function0<Unit> {

    override fun invoke() {

        // dialog.binding must already be set: the `!!` here throws when it is null, while the
        // later `?.` calls just skip.
        GestureListener.bindEditText(alertDialog, dialog.binding!!.searchEditText)

        // 对话框宽度：屏幕宽度减去 20dp
        DialogWidthHelper.setWidth(alertDialog, alertDialog.context.resources.displayMetrics.widthPixels - DimenUtils.dpToPx(dialog.activity.resources, 20.0f))

        dialog.binding?.bottomButtons?.secondButton?.setOnClickListener(ClickDispatcher(dialog, 8))

        dialog.binding?.bottomButtons?.firstButton?.setOnClickListener(ActionClickListener(alertDialog, 3))
    }
}
