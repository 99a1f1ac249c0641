/*
 * Lets the user pick a language mode from a list, and reports the choice only when it differs from
 * the starting one. The dialog shows itself when constructed if the activity is alive.
 * LanguageAdapter writes each selection into selectedMode, and the first button compares it with
 * initialMode before calling onChangeListener; both buttons dismiss.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapters.LanguageAdapter
import app.actions2.OnChangeListenerB
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeLanguageBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import screen.ScreenUtils

class ChangeLanguageDialog(private val activity: ZLSettingActivity, mode: Int, val onChangeListener: OnChangeListenerB) :
    BaseDialog2(activity) {
    val binding by lazy {
        DialogChangeLanguageBinding.inflate(layoutInflater)
    }
    override fun getViewBinding(): ViewBinding = binding

    /**
     * Kept unchanged, so confirming without a change sends no callback.
     */
    val initialMode = mode
    var selectedMode = mode
    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.secondButton.setOnClickListener { dismiss() }
        binding.firstButton.setOnClickListener {
            if (selectedMode != initialMode) {
                onChangeListener.invoke(selectedMode)
            }
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        val adapter = LanguageAdapter(activity, initialMode){
            selectedMode = it
        }
        binding.recyclerView.adapter = adapter
        val mBottomBarHeight = context.resources.getDimensionPixelSize(R.dimen.qb_px_56)
        val rootView = binding.root
        (rootView.layoutParams as ViewGroup.LayoutParams).apply {
            // Sizes the dialog to the screen height minus the qb_px_56 dimension. For example, a
            // 2000 px screen with a 168 px dimension gives 1832 px.
            this.height = ScreenUtils.getScreenHeight(context) - mBottomBarHeight
            rootView.layoutParams = this
        }
    }
}
