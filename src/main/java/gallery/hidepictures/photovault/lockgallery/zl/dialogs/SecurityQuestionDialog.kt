/*
 * Dialog for choosing a security question and entering its answer, restoring any saved choice from
 * preferences. A ListPopupWindow anchored to viewBinding.f lists the security_questions array, and
 * listener objects built with this dialog and either the popup or the config handle picking a row
 * and tapping g, j, c and k. questionPos holds the chosen index, and the last index of the array
 * stands for a custom question typed into e rather than shown in j. Two text watchers keep c's
 * enabled state and the n/30 counters in step with the typed text.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.v0_2
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ViewHolderClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DialogClickListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setVisible
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.zl.adapters.AdapterClickListener
import listeners.OptionClickListener
import runnables.PopupShowRunnable
import me.selnotec.imaging.utils.KeyboardUtils as KeyboardHelper

class SecurityQuestionDialog(context: Context) : BaseDialog(context, cancelable = false, clearTop = true) {

    val viewBinding: DialogSecurityQuestionBinding by lazy {
        DialogSecurityQuestionBinding.inflate(layoutInflater)
    }

    override val contentBinding: ViewBinding
        get() = viewBinding

    var resetMode = false
    /**
     * Index into security_questions; the last index marks a custom question, and the adapter reads
     * this field to decide which row is highlighted.
     */
    var questionPos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showQuestionInput(false)
        val listPopup = ListPopupWindow(context)
        val questions = context.resources.getStringArray(R.array.security_questions)
        val adapter = QuestionSpinnerAdapter(questions, this, listPopup, context)
        listPopup.setBackgroundDrawable(context.resources.getDrawable(R.drawable.bg_spinner_popup))
        listPopup.setAdapter(adapter)
        listPopup.inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
        // post queues the runnable on the UI thread, so it runs after the anchor, modal flag and
        // offset set below are already in place.
        viewBinding.f.post(PopupShowRunnable(11, listPopup, this))
        listPopup.anchorView = viewBinding.f
        listPopup.isModal = true
        listPopup.verticalOffset = context.resources.getDimension(R.dimen.cm_dp_8).toInt()
        listPopup.setOnItemClickListener(ItemClickListener(this, questions, listPopup))
        viewBinding.g.setOnClickListener(OptionClickListener(3, this, listPopup))
        viewBinding.j.setOnClickListener(ViewHolderClickListener(1,this,listPopup))
        // Until something is entered, b takes no touches and c is disabled and drawn at half
        // opacity.
        viewBinding.b.setCanTouch(false)
        viewBinding.c.isEnabled = false
        viewBinding.c.alpha = 0.5f
        viewBinding.e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the trimmed length, so text that is only whitespace counts as 0; for
                // example " abc " gives 3 and shows "3/30".
                val count = s?.trim()?.length?:0
                if(count>0){
                    viewBinding.g.visibility = View.GONE
                    viewBinding.h.visibility = View.VISIBLE
                    viewBinding.h.text = "$count/30"
                }else{
                    viewBinding.g.visibility = View.VISIBLE
                    viewBinding.h.visibility = View.GONE
                }
                viewBinding.b.setCanTouch(count!=0)
                if (count==0){
                    viewBinding.c.isEnabled = false
                    viewBinding.c.alpha = 0.5f
                }else{
                    // With text in e, c is enabled only when d is not empty; when d is empty, c
                    // keeps its current state.
                    if (viewBinding.d.text?.isEmpty() != true){
                        viewBinding.c.isEnabled = true
                        viewBinding.c.alpha = 1f
                    }
                }
            }
        })
        viewBinding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val countNum = s?.trim()?.length?:0
                val count = "$countNum/30"
                viewBinding.i.text = count
                // Here c follows d's trimmed length alone, whatever e holds.
                viewBinding.c.alpha = if (countNum != 0) 1f else 0.5f
                viewBinding.c.isEnabled = countNum != 0
            }

        })
        val config = context.config
        viewBinding.c.setOnClickListener(AdapterClickListener(2, config, this))
        viewBinding.k.setOnClickListener(DialogClickListener(3, config, this))
        val prefs = config.prefs
        // -1 is the marker for no saved question; the key is read once for this check and again to
        // fill questionPos.
        if (prefs.getInt("question_pos", -1)!=-1){
            questionPos = prefs.getInt("question_pos", -1)
            // The last slot means a custom question, so its saved text goes into the editable e;
            // any other index shows the fixed text in j.
            if (questionPos == questions.size-1){
                showQuestionInput(true)
                viewBinding.e.setText(getSelectedQuestion())
            }else{
                showQuestionInput(false)
                viewBinding.j.text  = getSelectedQuestion()
            }
            viewBinding.b.setCanTouch(true)
        }else{
            showQuestionInput(false)
            // With no saved choice the first question is shown, matching questionPos's starting
            // value of 0.
            viewBinding.j.text = questions[0]
        }
        // d gets focus and the soft keyboard first, then any saved answer is filled in with the
        // cursor placed after its last character.
        viewBinding.d.focusEditText()
        if(!TextUtils.isEmpty(config.securityAnswer)){
            viewBinding.d.setText(config.securityAnswer)
            viewBinding.d.setSelection(config.securityAnswer.length)
        }
        setOnDismissListener(DismissListener(0, this, config))
    }

    override fun onStart() {
        super.onStart()
        // Asks for the keyboard to be visible and the window to resize for it, so the layout
        // shrinks instead of being covered.
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    /**
     * Reads question_pos from preferences, not questionPos; callers in this class invoke it only
     * after that key is known to hold something other than -1. For the last index it returns the
     * saved custom text, or an empty string if none is stored.
     */
    fun getSelectedQuestion(): String {
        val pos = context.config.prefs.getInt("question_pos", -1)
        val questions = context.resources.getStringArray(R.array.security_questions)
        return if (pos == questions.size-1){
            context.config.prefs.getString("question", "") ?: ""
        }else{
            questions[pos]
        }
    }

    /**
     * Exactly one of e and j is visible: true shows e, false shows j.
     */
    fun showQuestionInput(isInput: Boolean) {
        viewBinding.e.setVisible(isInput)
        viewBinding.j.setVisible(!isInput)
    }

    fun logAction(action:String){
        v0_2.i("setpin", "action", action)
    }

    class QuestionSpinnerAdapter(
        private val items: Array<String>,
        private val dialog: SecurityQuestionDialog,
        private val window: ListPopupWindow,
        context: Context
    ) :
        ArrayAdapter<String>(context, R.layout.view_spinner_item, R.id.tv_content, items) {

        /**
         * Only the row at questionPos gets a background, with a different drawable when the
         * selected index is first, last or in between. Every other row has its background cleared,
         * so a recycled convertView does not keep an old highlight.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val defaultPos = if (dialog.questionPos == 0) {
                R.drawable.ripple_bg_c226af8_c1616
            } else if (dialog.questionPos == items.size-1) {
                R.drawable.ripple_bg_c226af8_c00001616
            } else {
                R.drawable.ripple_bg_c226af8
            }
            if (position == dialog.questionPos) {
                view.setBackgroundResource(defaultPos)
            } else {
                view.background = null
            }
            // listView can be null before the popup is showing, hence the safe calls; these scroll
            // settings are applied again on every row bind.
            window.listView?.isVerticalScrollBarEnabled = false
            window.listView?.isFastScrollEnabled = false
            return view
        }
    }

    companion object {
        const val defaultPos = 0

        /**
         * Enables the field and makes it focusable, requests focus, then asks KeyboardHelper to
         * show the soft keyboard for it.
         */
        fun AppCompatEditText.focusEditText() {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            KeyboardHelper.showSoftInput(this)
        }
    }
}
