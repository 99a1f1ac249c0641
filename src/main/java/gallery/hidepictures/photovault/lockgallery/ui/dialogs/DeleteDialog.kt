/*
 * Shows a delete confirmation dialog as soon as it is constructed. Construction calls show(),
 * which raises DeleteHelper.isDeleting. onCreate then fills the layout, wires both buttons and the
 * icon, attaches a dismiss listener and logs a show event tagged with the checked suffix.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.dispatch6.ClickHandler
import app.evronex.ClickDispatcher
import events.EventValueBuilder
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import logging.Logger

class DeleteDialog(
        val activity: BaseSimpleActivity,
        val showRemember: Boolean,
        val message: String,
        val showCheckbox: Boolean,
        val checked: Boolean,
        val onResult: (result: Boolean) -> Unit,
) : BaseDialog(activity, false, showRemember) {

    /**
     * Renames the property's JVM getter so that it does not share a signature with the explicit
     * getSuffix() below.
     */
    @get:JvmName("getSuffixProperty")
    private val suffix by lazy { SecondLineInitializer(this, 0).invoke() as String }
    /**
     * Inflated once on first use, whether that comes from createContentView or from onCreate;
     * every later access returns the same binding.
     */
    private val binding by lazy { DialogDeleteBinding.inflate(layoutInflater) }

    init {
        // Runs after the lazy delegates above are created, so the binding and suffix can be
        // resolved during showing.
        show()
    }

    override fun createContentView(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The suffix comes from SecondLineInitializer code 0 and is computed once: checked=true
        // gives "_1" and false gives "_2".
        val value = EventValueBuilder.build("delete1_show", getSuffix(), "value")
        Logger.logWithMessage("delete", "action", value, "SendGA: delete -> ", value)

        // The same flag is passed to BaseDialog, and the icon and text styling is applied only
        // when it is set.
        if (showRemember) {
            applyIconStyle(binding.imageView)
            applyTextStyle(binding.messageText)
        }
        binding.messageText.text = message
        binding.secondButton.text = activity.resources.getString(R.string.cancel)
        binding.secondButton.setOnClickListener(ClickHandler(this, 20))
        binding.firstButton.setOnClickListener(ClickDispatcher(this, 13))
        // The icon is the dialog's check box: a tap flips its selected state.
        binding.imageView.setOnClickListener { it.isSelected = !it.isSelected }
        setOnDismissListener(DismissClearFlagListener())
    }

    override fun show() {
        super.show()
        // Set after super.show(), so the flag is raised on every show, including the one from
        // init.
        DeleteHelper.isDeleting = true
    }

    fun getSuffix(): String {
        return suffix
    }

    fun getDeleteBinding(): DialogDeleteBinding {
        return binding
    }

}
