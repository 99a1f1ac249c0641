/*
 * The constructor builds and shows the rename dialog. The name taken from path goes into
 * clearInput. When there is an extension and the path is not restricted, only the base name goes
 * there and the extension goes into inputText. Dark theme recolours the input and the first
 * button, and a watcher hides titleText on edits. The bottom buttons get ImgItemClickListener and
 * RenameDialogClickListener, and the latter receives this object and the binding. RenameItemAction
 * later reads path, siblingNames, onStart and onFinished from this object.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showThemedDialog
import app.intent.PathUtils
import app.intent.StorageUtils
import extensions.isRestrictedPath
import app.intent.ViewUtils
import app.ui.adapters.ImgItemClickListener
import gallery.hidepictures.photovault.lockgallery.biz.main.RenameDialogClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import np.NPFog

class RenameItemDialog(

    val activity: BaseSimpleActivity,

    val path: String,

    val siblingNames: ArrayList<String>,

    isDarkTheme: Boolean,

    val onResult: (Boolean) -> Unit,

    val onStart: () -> Unit,

    val onFinished: (Boolean, String) -> Unit
) {


    init {

        var fileName = PathUtils.getFilenameFromPath(path)

        // lastIndexOf means only the final suffix counts. For example, "a.tar.gz" gives dotIndex
        // 5, base "a.tar" and extension "gz".
        val dotIndex = fileName.lastIndexOf(".")

        val getIsRestricted = activity.isRestrictedPath(path)

        val binding = DialogRenameItemBinding.inflate(activity.layoutInflater)

        val el = binding.clearInput

        if (isDarkTheme) {

            el.setBackgroundResource(2131232398)

            val textColor = NPFog.d(2125454572)

            el.setTextColor(activity.resources.getColor(textColor))

            binding.bottomButtons.firstButton.setBackgroundResource(2131232278)

            binding.bottomButtons.firstButton.setTextColor(activity.resources.getColor(textColor))
        }

        binding.bottomButtons.firstButton.setText(activity.resources.getString(
            NPFog.d(2126239934)))

        binding.bottomButtons.secondButton.setText(activity.resources.getString(
            NPFog.d(2126240933)))

        // 有扩展名且不受限时，扩展名单独显示，输入框只保留文件名部分
        if (dotIndex > 0 && !getIsRestricted) {

            // dotIndex > 0 keeps a leading-dot name such as ".nomedia" (dotIndex 0) whole in
            // clearInput. A trailing dot, as in "x.", gives base "x" and an empty extension.
            val fileNameWithoutExt = fileName.substring(0, dotIndex)

            binding.inputText.setText(fileName.substring(dotIndex + 1))

            fileName = fileNameWithoutExt
        }

        ViewUtils.applyTextStyle(binding.inputText)

        // This must come after the split, because fileName is reassigned to the base name there.
        binding.clearInput.setText(fileName)

        binding.clearInput.addTextChangedListener(RenameErrorWatcher(binding))

        val themeResId = if (isDarkTheme) 2131952017 else 2131952018

        val dialog = AlertDialog.Builder(activity, themeResId).create()

        dialog.setOnShowListener(DialogShowListener(binding,1))

        binding.bottomButtons.firstButton.setOnClickListener(ImgItemClickListener(3, this, dialog))

        binding.bottomButtons.secondButton.setOnClickListener(RenameDialogClickListener( this, 1,dialog,binding))

        val root = binding.root as LinearLayout

        // Restricted paths get a different title. Because of the check above, they also keep the
        // full name, extension included, in clearInput.
        val title = activity.getString(if (getIsRestricted) NPFog.d(2126240913) else 2131887244)
        activity.showThemedDialog(

            mainView = root,

            dialogBuilder = dialog,

            titleText = title,

            setupDialog = { DialogOrUriAction(dialog, binding, dialog, this).invoke() }
        )
    }

    /**
     * titleText is hidden on any edit, but only when it is VISIBLE. GONE stays GONE.
     */
    class RenameErrorWatcher (
        val binding1: DialogRenameItemBinding
    ) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {

            if (binding1.titleText.visibility == View.VISIBLE) {

                binding1.titleText.visibility = View.INVISIBLE
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i1: Int, i: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i2: Int, i1: Int, i3: Int) {
        }
    }
}
