/*
 * Lets the user choose between two verification methods: email (firstOption) and question
 * (secondOption). Tapping the title hands the chosen VerifyType to onVerified. On create, it reads
 * the stored answer and recovery email from MediaDatabase to decide which options are shown and
 * which one starts selected. The selected option carries the highlight background and the other
 * has none. Back press and the icon both close the dialog and run onBackPressedCallback.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType

class VerificationMethodDialog(
    context: Context,
    val onQuestionSelected : () -> Unit,
    private val onBackPressedCallback: () -> Any?,
    val onVerified: (VerifyType) -> Any?
) : BaseDialog2(context, canceledOnTouchOutside = false, isNavigationBarDarkGray = true) {

    /**
     * No question-selected or back action, only the verified callback.
     */
    constructor(context: Context,onVerified: (VerifyType) -> Unit) : this(context, {}, {},onVerified)

    /**
     * Current selection. onCreate always overwrites it, so the Question default only holds before
     * the dialog is created.
     */
    var verifyType = VerifyType.Question

    val binding by lazy { DialogVerificationMethodBinding.inflate(layoutInflater) }
    override fun getViewBinding(): DialogVerificationMethodBinding = binding

    init {
        setCanceledOnTouchOutside(false)
    }

    /**
     * Back runs the callback before dismissing, while the icon handler does the same two steps in
     * the opposite order.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onBackPressedCallback.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when {
            // No saved answer but an email exists: only the email option is shown, and it is
            // selected.
            MediaDatabase.getInstance(context).getQuestionAnswer().isNullOrEmpty() && !MediaDatabase.getInstance(context).getRecoveryEmail().isNullOrEmpty() -> {
                binding.secondOption.hide()
                binding.firstOption.show()
                verifyType = VerifyType.Email
                binding.firstOption.setBackgroundResource(2131232393)
                binding.secondOption.background = null
            }

            // An answer is saved, so the question option is shown. Email is added and preselected
            // only if an email also exists; otherwise question is preselected.
            MediaDatabase.getInstance(context).getQuestionAnswer().isNullOrEmpty().not() -> {
                binding.secondOption.show()
                if (MediaDatabase.getInstance(context).getRecoveryEmail().isNullOrEmpty()) {
                    binding.firstOption.hide()
                    verifyType = VerifyType.Question
                    binding.secondOption.setBackgroundResource(2131232393)
                    binding.firstOption.background = null

                } else {
                    binding.firstOption.show()
                    verifyType = VerifyType.Email
                    binding.firstOption.setBackgroundResource(2131232393)
                    binding.secondOption.background = null
                }
            }
            else -> {
                // Neither an answer nor an email is stored: both options are shown, with email
                // preselected.
                binding.secondOption.show()
                binding.firstOption.show()
                verifyType = VerifyType.Email
                binding.firstOption.setBackgroundResource(2131232393)
                binding.secondOption.background = null

            }
        }

        // Choosing question also fires onQuestionSelected, which the email option does not, and
        // the dialog stays open.
        binding.secondOption.setOnClickListener {
            verifyType = VerifyType.Question
            binding.secondOption.setBackgroundResource(2131232393)
            binding.firstOption.background = null

            onQuestionSelected.invoke()
        }

        binding.firstOption.setOnClickListener {
            selectEmailMethod()
        }

        binding.icon.setOnClickListener {
            dismiss()
            onBackPressedCallback.invoke()
        }

        // The title works as the confirm control and passes on whatever is currently selected.
        binding.title.setOnClickListener {
            dismiss()
            onVerified.invoke(verifyType)
        }
    }

    /**
     * Public, so code outside the dialog can also switch the selection back to email.
     */
    fun selectEmailMethod() {
        verifyType = VerifyType.Email
        binding.firstOption.setBackgroundResource(2131232393)
        binding.secondOption.background = null
    }

}
