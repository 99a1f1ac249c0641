/*
 * Shows a language list in a dialog and hands the chosen position back through callback. The
 * adapter starts with pos selected and writes each tap into selectLang. Only btnCommonRight passes
 * that value on; btnUnlockVip closes the dialog without calling callback. The dialog shows itself
 * when it is constructed.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import adapters.LanguageAdapter
import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeLanguageBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog

class ChangeLanguageDialog(val activity: Activity, val pos: Int, val callback: (pos: Int) -> Unit) :
    BaseDialog(activity) {

    private val viewBinding by lazy { DialogChangeLanguageBinding.inflate(layoutInflater) }

    /**
     * Starts at pos, so confirming without tapping a row reports the original position unchanged.
     */
    var selectLang = pos

    override fun getBinding(): ViewBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewBinding) {
            btnCommonRight.setOnClickListener {
                dismiss()
                callback.invoke(selectLang)
            }
            btnUnlockVip.setOnClickListener {
                dismiss()
            }
            rvLanguage.layoutManager = LinearLayoutManager(activity)
            val langAdapter = LanguageAdapter(activity, pos) {
                selectLang = it
            }
            rvLanguage.adapter = langAdapter
        }

    }

    /**
     * show() is skipped while the activity is finishing or destroyed, so a dialog is not attached
     * to a window that is going away.
     */
    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
