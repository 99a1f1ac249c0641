/*
 * The constructor builds and shows the create-folder dialog. It creates the binding lazily through
 * CaseInvoker, fills in the default name, restyles the view for SD storage and shows it in a
 * themed AlertDialog through showThemedDialog. The nested watcher hides the error text on edits
 * and the show listener raises the keyboard. The second bottom button hands onConfirm, the dialog
 * and the binding to CollageClickHandler.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.actions.HeaderClickListener4
import app.dispatch.CaseInvoker
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showThemedDialog
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import com.bramerel.edit.collage.collage.CollageClickHandler
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import app.gallery.model.FolderItem
import np.NPFog

class NewFolderDialogBuilder(

    val activity: FragmentActivity,

    val lockFolderInfos: ArrayList<FolderItem>,

    defaultName: String,

    isSdStorage: Boolean,

    onConfirm: (String) -> Unit
) {

    init {

        // The first .value access on the next line runs this initializer. Every later .value,
        // including those in the listeners, gets the same binding instance.
        val lazyBinding: Lazy<DialogCreateNewFolderBinding> = lazy { CaseInvoker(this, 17).invoke() as DialogCreateNewFolderBinding }

        lazyBinding.value.folderNameInput.setText(defaultName)

        // 输入时清除错误提示

        lazyBinding.value.folderNameInput.addTextChangedListener(FolderNameErrorWatcher(lazyBinding))

        // For SD storage only the first button's background and the text colours change here. The
        // same flag also picks the dialog theme below.
        if (isSdStorage) {

            lazyBinding.value.bottomButtons.firstButton.setBackgroundResource(2131232278)

            val textColor = NPFog.d(2125454572)

            lazyBinding.value.bottomButtons.firstButton.setTextColor(activity.resources.getColor(textColor))

            lazyBinding.value.folderNameInput.setTextColor(activity.resources.getColor(textColor))
        }

        val theme = if (isSdStorage) 2131952017 else 2131952018

        val alertDialog = AlertDialog.Builder(activity, theme).create()

        // 弹出键盘

        alertDialog.setOnShowListener(FolderKeyboardOnShowListener(lazyBinding))

        // 关联根布局

        val root = lazyBinding.value.root as LinearLayout

        activity.showThemedDialog(

            mainView = root,

            dialogBuilder = alertDialog,

            titleId = 2131887021,

            setupDialog = { CompositeEditAction(6,  alertDialog,lazyBinding).invoke() }
        )

        // This is set after showThemedDialog, so it replaces any listener that setupDialog put on
        // this button, because a view keeps only one click listener.
        lazyBinding.value.bottomButtons.firstButton.setOnClickListener(HeaderClickListener4(alertDialog, 6))

        // 确定

        lazyBinding.value.bottomButtons.secondButton.setOnClickListener(CollageClickHandler(this, onConfirm, alertDialog, lazyBinding, 1))

    }

    /**
     * The error text goes from VISIBLE to INVISIBLE on any edit. A GONE error view stays GONE.
     */
    class FolderNameErrorWatcher (

        val lazyBinding: Lazy<DialogCreateNewFolderBinding>
    ) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {

            if (lazyBinding.value.textView.visibility == View.VISIBLE) {

                lazyBinding.value.textView.visibility = View.INVISIBLE
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i1: Int, i: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i2: Int, i1: Int, i3: Int) {
        }
    }
}
