package app.admin

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType

/**
 * Lets the user choose between question and email verification. Confirm reports the choice. The
 * second constructor supplies no-op confirm and cancel callbacks.
 */
class VerifyMethodDialog(
    context: Context,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onVerifyTypeChanged: (VerifyType) -> Unit,
) : BaseDialog(context, false, true) {

    private val binding by lazy { DialogVerificationMethodBinding.inflate(layoutInflater) }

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
     * Default only; onCreate always sets the starting choice.
     */
    private var verifyType: VerifyType = VerifyType.Question

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun createViewBinding(): ViewBinding = binding

    /**
     * Back counts as cancel: onCancel runs and the dialog closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onCancel()
        dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = AppDatabases.getPreferences(context)
        // Only email set: the question option is hidden. Only an answer set: email is hidden and
        // the question is selected. In every other case both show, and email is selected whenever
        // its option is visible.
        if (TextUtils.isEmpty(preferences.answer) && !TextUtils.isEmpty(preferences.emailAddress)) {
            hide(binding.questionOption)
            show(binding.emailOption)
            selectEmailMethod()
        } else if (!TextUtils.isEmpty(preferences.answer)) {
            if (TextUtils.isEmpty(preferences.emailAddress)) {
                show(binding.questionOption)
                hide(binding.emailOption)
                verifyType = VerifyType.Question
                binding.questionOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
                binding.emailOption.background = null
            } else {
                show(binding.questionOption)
                show(binding.emailOption)
                selectEmailMethod()
            }
        } else {
            show(binding.questionOption)
            show(binding.emailOption)
            selectEmailMethod()
        }
        binding.questionOption.setOnClickListener {
            verifyType = VerifyType.Question
            binding.questionOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
            binding.emailOption.background = null
        }
        binding.emailOption.setOnClickListener {
            selectEmailMethod()
        }
        binding.cancelButton.setOnClickListener {
            onCancel()
            dismiss()
        }
        // The type is reported before onConfirm runs, so the confirm callback sees the new choice.
        binding.confirmButton.setOnClickListener {
            onVerifyTypeChanged.invoke(verifyType)
            dismiss()
            onConfirm()
        }
    }

    private fun selectEmailMethod(){
        verifyType = VerifyType.Email
        binding.emailOption.setBackgroundResource(R.drawable.verify_method_selected_bg)
        binding.questionOption.background = null
    }

}
