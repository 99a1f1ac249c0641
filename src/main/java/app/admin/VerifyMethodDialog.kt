/*
 * Shows a dialog for choosing whether recovery goes through email or the security question, based
 * on which of the two is saved in the config. onCreate shows both options unless exactly one is
 * set, and preselects email unless only the question answer exists. Taps on the options update
 * verifyType. Tapping the title reports verifyType through onVerifyTypeChanged, dismisses and then
 * calls onConfirm; the icon or a back press calls onCancel and dismisses.
 */
package app.admin

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType

class VerifyMethodDialog(
    context: Context,
    val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    val onVerifyTypeChanged: (VerifyType) -> Unit,
) : BaseDialog(context, false, true) {

    val binding by lazy { DialogVerificationMethodBinding.inflate(layoutInflater) }

    /**
     * Convenience form whose confirm and cancel callbacks do nothing, for callers that only need
     * the chosen type.
     */
    constructor(
        context: Context,
        onVerifyTypeChanged: (VerifyType) -> Unit
    ) : this(
        context,
        {},
        {},
        onVerifyTypeChanged
    )

    /**
     * Defaults to Question, but every branch in onCreate sets the starting value.
     */
    var verifyType: VerifyType = VerifyType.Question

    init {
        // Outside touches do not dismiss, so onCancel is reached only through the icon or the back
        // button.
        setCanceledOnTouchOutside(false)
    }

    override fun createViewBinding(): ViewBinding = binding

    override fun onBackPressed() {
        super.onBackPressed()
        onCancel()
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = MediaDatabase.getConfig(context)
        // There are four cases: only email shows just firstOption with email selected; only the
        // question shows just secondOption with the question selected; both or neither show both
        // options with email selected.
        if (TextUtils.isEmpty(preferences.getQuestionAnswer()) && !TextUtils.isEmpty(preferences.getRecoveryEmail())) {
            hide(binding.secondOption)
            show(binding.firstOption)
            selectEmailMethod()
        } else if (!TextUtils.isEmpty(preferences.getQuestionAnswer())) {
            if (TextUtils.isEmpty(preferences.getRecoveryEmail())) {
                show(binding.secondOption)
                hide(binding.firstOption)
                verifyType = VerifyType.Question
                binding.secondOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
                binding.firstOption.background = null
            } else {
                show(binding.secondOption)
                show(binding.firstOption)
                selectEmailMethod()
            }
        } else {
            show(binding.secondOption)
            show(binding.firstOption)
            selectEmailMethod()
        }
        binding.secondOption.setOnClickListener {
            verifyType = VerifyType.Question
            binding.secondOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
            binding.firstOption.background = null
        }
        binding.firstOption.setOnClickListener {
            selectEmailMethod()
        }
        binding.icon.setOnClickListener {
            onCancel()
            dismiss()
        }
        binding.title.setOnClickListener {
            onVerifyTypeChanged.invoke(verifyType)
            dismiss()
            onConfirm()
        }
    }

    /**
     * firstOption is the email row. Moving the selected background keeps the highlight in step
     * with verifyType.
     */
    private fun selectEmailMethod(){
        verifyType = VerifyType.Email
        binding.firstOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
        binding.secondOption.background = null
    }

}
