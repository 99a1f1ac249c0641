/*
 * Shows a dialog where the user picks a security question from a popup list, or writes a custom
 * one by choosing the last entry, then types an answer and saves both to preferences. onCreate
 * wires everything. Popup clicks set selectedIndex and switch between the fixed-question text and
 * the custom-question field. Input filters and text watchers on both fields restyle them and
 * enable the save label once there is text. Saved values are read back at the end of onCreate to
 * prefill the choice and the answer. QuestionListAdapter reads the dialog's selectedIndex to
 * highlight the current row, and it styles the popup list's scrollbar and rounded clipping.
 */
package app.admin

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.analytics.logAnalyticsParam
import gallery.hidepictures.photovault.lockgallery.App
import app.dispatch7.AppDatabases
import app.settings.KeyboardUtils
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSecurityQuestionWithCloseBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.MaxLengthFilter
import gallery.hidepictures.photovault.lockgallery.zl.fragments.NewlineStrippingFilter
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText

class SecurityQuestionDialog(activity: FragmentActivity) : BaseDialog(activity, false, true) {

    /**
     * Index into security_question_note_list, where the last index means a custom question. It is
     * public so QuestionListAdapter can read it when drawing rows.
     */
    var selectedIndex = 0
    /**
     * Set on the first save tap so that later taps return early. It is reset only when a custom
     * question is empty and the save is aborted.
     */
    private var isSaving = false
    /**
     * Records that the question field has reached 30 characters, so the counter color and offset
     * are reset once, when the count drops back below the limit.
     */
    private var maxLengthReached = false
    /**
     * Inflated on first access. createViewBinding returns this same instance, so the base dialog
     * and the listeners here work on one view tree.
     */
    val binding by lazy { DialogSecurityQuestionWithCloseBinding.inflate(layoutInflater) }

    override fun createViewBinding(): ViewBinding = binding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with the fixed-question text visible and the custom-question field hidden, until
        // a saved choice or a popup click changes it.
        setQuestionMode(false)
        logAnalyticsParam(App.instance, "setpassword_new", "action", "setqst_show")
        LogUtils.logKt("SendGA: setpassword_new -> setqst_show")
         val popup: ListPopupWindow = ListPopupWindow(context)
        val noteList: Array<String> = context.resources.getStringArray(R.array.security_question_note_list)
        val questionAdapter = QuestionListAdapter(noteList, this, popup, context)
        popup.setBackgroundDrawable(context.resources.getDrawable(R.drawable.coach_mark_bg))
        popup.setAdapter(questionAdapter)
        popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED)
        // The width is read after layout, because before the first pass contentLayout still
        // reports 0; the popup then matches its anchor's width.
        binding.contentLayout.post {
            popup.width = binding.contentLayout.width
        }

        popup.setAnchorView(binding.contentLayout)
        popup.setModal(true)
        popup.verticalOffset = context.resources.getDimension(R.dimen._32sdp).toInt()
        // Choosing the last entry turns on custom-question mode: the edit field appears with its
        // clear button and takes focus. Any other entry puts its text in confirmText and shows the
        // help icon instead.
        popup.setOnItemClickListener { _, _, position, _ ->
            selectedIndex = position
            // The position goes straight to updateHint, so positions 0 to 2 get their own hints
            // and any later position gets the generic custom-question hint.
            updateHint(position)
            if (position == noteList.size - 1) {
                setQuestionMode(true)
                binding.helpIcon.visibility = View.GONE
                binding.buttonContainer.visibility = View.VISIBLE
                binding.noWrapEditText.setCanTouch(true)
                binding.answerInput.requestFocus()
            } else {
                setQuestionMode(false)
                binding.confirmText.text = noteList[position]
                binding.buttonContainer.visibility = View.GONE
                binding.helpIcon.visibility = View.VISIBLE
                binding.noWrapEditText.setCanTouch(true)
            }
            popup.dismiss()
        }
        // The help icon and the question text both reopen the same popup.
        binding.helpIcon.setOnClickListener { popup.show() }
        binding.confirmText.setOnClickListener { popup.show() }
        // Until there is text, noWrapEditText ignores touches and the save label is disabled at
        // half opacity.
        binding.noWrapEditText.setCanTouch(false)
        binding.questionLabel.isEnabled = false
        binding.questionLabel.setAlpha(0.5f)



        // Strips newlines and caps the custom question at 50 characters. The MaxLengthFilter
        // callback repeats the restyling done in afterTextChanged below, and the isShowing guard
        // skips it while the dialog is not displayed.
        binding.answerInput.filters = arrayOf<InputFilter>(
            NewlineStrippingFilter(),
            MaxLengthFilter(50) { text, max ->
              if (isShowing) {
                  try {
                       if (text.toString().length > 0) {
                      binding.helpIcon.visibility=View.GONE
                      binding.buttonContainer.visibility= View.VISIBLE
                      // getDimensionPixelSize returns pixels while the textSize setter takes sp,
                      // so dividing by scaledDensity converts back; for example, 30 px at
                      // scaledDensity 2.0 gives 15f.
                      binding.answerInput.textSize=context.resources.getDimensionPixelSize(R.dimen._15ssp) / context.resources.displayMetrics.scaledDensity
                      binding.answerInput.typeface= p0.f_2.b(R.font.sf_ui_text_semibold,binding.root.context)
                    } else {
                      binding.helpIcon.visibility=View.VISIBLE
                      binding.buttonContainer.visibility=View.GONE
                      binding.answerInput.textSize=context.resources.getDimensionPixelSize(R.dimen._12ssp) / context.resources.displayMetrics.scaledDensity
                      binding.answerInput.typeface= p0.f_2.b(R.font.sf_ui_text_medium,binding.root.context)
                    }
                    binding.noWrapEditText.setCanTouch(text.toString().length!=0)
                    // Emptying this field always disables the save label. Non-empty text enables
                    // it only if questionInput also has text; otherwise the label keeps its
                    // current state.
                    if (text.toString().length==0) {
                      binding.questionLabel.isEnabled=false
                      binding.questionLabel.setAlpha(0.5f)
                    } else if (binding.questionInput.text?.length!=0) {
                      binding.questionLabel.isEnabled=true
                      binding.questionLabel.setAlpha(1.0f)
                    }
                 } catch (e: Exception) {
                    e.printStackTrace()
                }
              }
              // The lambda must return Unit to match the callback type MaxLengthFilter expects.
              Unit
            }
        )
        // Clearing the text fires the watcher below, which brings back the help icon and the
        // smaller medium font.
        binding.buttonContainer.setOnClickListener { binding.answerInput.setText("") }
        binding.answerInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

            override fun afterTextChanged(text: Editable?) {
              if (isShowing) {
                try {
                    // A null Editable counts as length 0, which takes the empty-field branch.
                    val length = text?.toString()?.length ?: 0
                    if (length > 0) {
                      binding.helpIcon.visibility=View.GONE
                      binding.buttonContainer.visibility=View.VISIBLE
                      binding.answerInput.textSize=context.resources.getDimensionPixelSize(R.dimen._15ssp) / context.resources.displayMetrics.scaledDensity
                      binding.answerInput.typeface=p0.f_2.b(R.font.sf_ui_text_semibold,binding.root.context)
                    } else {
                      binding.helpIcon.visibility=View.VISIBLE
                      binding.buttonContainer.visibility=View.GONE
                      binding.answerInput.textSize=context.resources.getDimensionPixelSize(R.dimen._12ssp) / context.resources.displayMetrics.scaledDensity
                      binding.answerInput.typeface=p0.f_2.b(R.font.sf_ui_text_medium,binding.root.context)
                    }
                    binding.noWrapEditText.setCanTouch(length!=0)
                     if (length==0) {
                      binding.questionLabel.isEnabled=false
                      binding.questionLabel.setAlpha(0.5f)
                    } else if (binding.questionInput.text?.length!=0) {
                      binding.questionLabel.isEnabled=true
                      binding.questionLabel.setAlpha(1.0f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
              }
            }


        })
        // Caps questionInput at 30 characters and drives the "n/30" counter. The count shown is
        // the one MaxLengthFilter reports, while the font choice uses the trimmed text.
        binding.questionInput.filters = arrayOf<InputFilter>(
             MaxLengthFilter(30) { s, count ->
            if (count == 0) {
                binding.messageLabel.text = "0/30"
            } else {
                binding.messageLabel.text = "$count/30"
            }
            // trim with it <= ' ' removes leading and trailing spaces and control characters, so
            // whitespace-only input keeps the smaller medium font.
            if (s.toString().trim { it <= ' ' }.length > 0) {
                 binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._15ssp) / context.resources.displayMetrics.scaledDensity
                 binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_semibold,binding.root.context)
            } else {
                 binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._12ssp) / context.resources.displayMetrics.scaledDensity
                 binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_medium,binding.root.context)
            }
            // There are three states: the first reach of 30 only sets the flag, dropping below
            // restores the normal color and offset, and staying at 30 or more paints the counter
            // in the extra color.
            if (count >= 30 && !maxLengthReached) {
                maxLengthReached = true
            } else if (count < 30 && maxLengthReached) {
                binding.messageLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.character_length_normal
                    )
                )
                binding.messageLabel.translationX = 0.0f
                maxLengthReached = false
            } else if (count >= 30) {
                binding.messageLabel.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.character_length_extra
                    )
                )
            }
            // For this field the save label depends only on its own count and ignores answerInput.
            binding.questionLabel.setAlpha(if (count!=0) 1.0f else 0.5f)
            binding.questionLabel.isEnabled = count!=0
        }
        )
        binding.questionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }


            override fun afterTextChanged(s: Editable?) {
                try {
                    // Trimmed length, so "  ab " shows "2/30".
                    var count = s?.trim()?.toString()?.length ?: 0
                    binding.messageLabel.text = "$count/30"
                    if (count > 0) {
                         binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._15ssp) / context.resources.displayMetrics.scaledDensity
                         binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_semibold,binding.root.context)
                    } else {
                         binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._12ssp) / context.resources.displayMetrics.scaledDensity
                         binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_medium,binding.root.context)
                    }
                    // The first time the limit is hit only the flag is set; the counter turns red after that
                    if (count >= 30 && !maxLengthReached) {
                        maxLengthReached = true
                    } else if (count < 30 && maxLengthReached) {
                        binding.messageLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.character_length_normal
                            )
                        )
                        binding.messageLabel.translationX = 0.0f
                        maxLengthReached = false
                    } else if (count >= 30) {
                        binding.messageLabel.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.character_length_extra
                            )
                        )
                    }
                    binding.questionLabel.setAlpha(if (count!=0) 1.0f else 0.5f)
                    binding.questionLabel.isEnabled = count!=0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The same preferences object is used for saving on click and for prefilling the dialog
        // below.
        val preferences = AppDatabases.getPreferences(context)
        binding.questionLabel.setOnClickListener { _: View? ->
            trackSetPin("setqst_pass")
            if (isSaving) return@setOnClickListener
            isSaving = true
            // Text typed into questionInput is what gets stored as the answer.
            val answer = binding.questionInput.text.toString().trim { it <= ' ' }
            // For the custom entry, the answerInput text is stored as questionAnswer. If it is
            // empty, isSaving is cleared so the user can fix it and tap again.
            if (selectedIndex == noteList.size - 1) {
                val question = binding.answerInput.text.toString().trim { it <= ' ' }
                if (question.isEmpty()) {
                    isSaving = false
                    return@setOnClickListener
                }
                preferences.questionAnswer = question
            }
            // These writes come after the custom check, so an aborted save leaves the stored
            // position and answer unchanged.
            preferences.questionPos = selectedIndex
            preferences.answer = answer
            dismiss()
        }
        binding.closeIcon.setOnClickListener { _: View? ->
            trackSetPin("setqst_close")
            dismiss()
        }
        // A value of -1 means nothing has been saved yet. Otherwise the saved index is restored:
        // the last index puts the custom text into answerInput, and any other index puts the fixed
        // text into confirmText.
        val questionPos = preferences.questionPos
        if (questionPos != -1) {
            selectedIndex = questionPos
            if (selectedIndex == noteList.size - 1) {
                setQuestionMode(true)
                binding.answerInput.setText(getSecurityQuestion())
                binding.helpIcon.setVisibility(View.GONE)
                binding.buttonContainer.setVisibility(View.VISIBLE)
            } else {
                setQuestionMode(false)
                binding.confirmText.setText(getSecurityQuestion())
                binding.buttonContainer.setVisibility(View.GONE)
            }
            binding.noWrapEditText.setCanTouch(true)
        } else {
            // With nothing saved, the first list entry is shown as the default question.
            setQuestionMode(false)
            binding.confirmText.setText(noteList[0])
        }
        val questionInput: ClearEditText = binding.questionInput
        focusAndShowKeyboard(questionInput)
        // Prefills the saved answer with the cursor at its end, and enables the save label at once
        // so the choice can be confirmed without retyping.
        if (!TextUtils.isEmpty(preferences.answer)) {
            binding.questionInput.setText(preferences.answer)
            binding.questionInput.setSelection(preferences.answer.length)
            binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._15ssp) / context.resources.displayMetrics.scaledDensity
             binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_semibold,binding.root.context)
            binding.questionLabel.isEnabled=true
            binding.questionLabel.setAlpha(1.0f)
            // Restores the hint matching the saved position, using the same mapping as a popup
            // click.
            updateHint(preferences.questionPos)
        } else {
             binding.questionInput.textSize=context.resources.getDimensionPixelSize(R.dimen._12ssp) / context.resources.displayMetrics.scaledDensity
             binding.questionInput.typeface=p0.f_2.b(R.font.sf_ui_text_medium,binding.root.context)
            updateHint(0)
        }
        // Whenever a question position is stored, logs the next step on dismiss, whether it was
        // saved now or earlier.
        setOnDismissListener {
            if (preferences.questionPos != -1) {
                trackSetPin("setpin_show")
            }
        }
        // Taps on noWrapEditText move focus to the answer field and raise the keyboard.
        binding.noWrapEditText.setOnClickListener {
            focusAndShowKeyboard(binding.questionInput)
        }
    }

    override fun onStart() {
        super.onStart()
        // ADJUST_RESIZE shrinks the window above the keyboard, and STATE_VISIBLE asks for the
        // keyboard as soon as the dialog opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * For the last index it returns the stored "question" string, empty by default; otherwise it
     * returns the array entry. Callers check questionPos against -1 first, because it indexes the
     * array directly.
     */
    private fun getSecurityQuestion(): String {
         return AppDatabases.getPreferences(context).questionPos.let {
            if (it == context.resources.getStringArray(R.array.security_question_note_list).size - 1)
                AppDatabases.getPreferences(context).getString("question", "")
            else
                context.resources.getStringArray(R.array.security_question_note_list)[it]
        }
    }

    /**
     * true shows the editable answerInput for a custom question, and false shows the fixed
     * confirmText, through ViewUtils.setVisible.
     */
    private fun setQuestionMode(enabled: Boolean) {
        ViewUtils.setVisible(binding.answerInput, enabled)
        ViewUtils.setVisible(binding.confirmText, !enabled)
     }

    /**
     * Positions 0, 1 and 2 have dedicated hints; every other value, including the custom position,
     * gets the generic description hint.
     */
    private fun updateHint(type: Int) {
        binding.questionInput.setHint(
            context.getString(
                when (type) {
                    0 -> R.string.at
                    1 -> R.string.hobby
                    2 -> R.string.favorite
                    else -> R.string.describe_your_security_question
                }
            )
        )
     }

    /**
     * Enabled and focusable flags are set again before requesting focus, so the keyboard can open
     * even if the field was left unfocusable.
     */
    private fun focusAndShowKeyboard(text: AppCompatEditText) {
        text.isEnabled = true
        text.isFocusable = true
        text.isFocusableInTouchMode = true
        text.requestFocus()
        KeyboardUtils.showKeyboard(text)
    }

    /**
     * Logs the action under the "setpin" event and mirrors it to the debug log.
     */
    fun trackSetPin(action: String) {
        logAnalyticsParam(App.instance, "setpin", "action", action)
        LogUtils.logKt("SendGA: setpin -> $action")
    }

    private class QuestionListAdapter(
        private val noteList: Array<String>,
        private val securityQuestionDialog: SecurityQuestionDialog,
        private val listPopupWindow: ListPopupWindow,
        context: Context
    ) : ArrayAdapter<String>(context, R.layout.item_spinner, R.id.tv_question, noteList) {
        /**
         * The background is chosen from selectedIndex, not from the row being drawn, and only the
         * selected row gets it. For example, with 4 entries and selectedIndex 3, row 3 gets
         * spinner_bottom_bg and every other row gets none.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val selectedIndex = securityQuestionDialog.selectedIndex
            val lastIndex = noteList.size - 1
            val bgRes =
                if (selectedIndex == 0) R.drawable.spinner_top_bg else if (selectedIndex == lastIndex) R.drawable.spinner_bottom_bg else R.drawable.spinner_middle_bg
            if (position == selectedIndex ) {
                view.setBackgroundResource(bgRes)
            } else {
                // Rows can be recycled from a previously selected one, so unselected rows must
                // have their background cleared.
                view.setBackground(null)
            }
            // These list settings run on every getView call. The end state is a fading vertical
            // scrollbar overlaid inside the list, with fast scroll off.
            val listView = listPopupWindow.listView
            if (listView != null) {
                listView.isVerticalScrollBarEnabled = false
            }
            if (listPopupWindow.listView != null) {
                listPopupWindow.listView.isFastScrollEnabled = false
            }
            val listView1 = listPopupWindow.listView
            if (listView1 != null) {
                listView1.isVerticalScrollBarEnabled = true
                listView1.isScrollbarFadingEnabled = true
                listView1.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                try {
                    val drawable = X4.b_2.q(context, R.drawable.list_popup_window_scrollbar)
                    // Android Q (API 29) and later take the thumb through the public setter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        listView1.verticalScrollbarThumbDrawable = drawable
                    } else {
                        // Older platforms have no public setter, so the thumb is set on the view's scroll cache
                        val declaredField = View::class.java.getDeclaredField("mScrollCache")
                        // If any reflective step fails, the exception is printed and the list
                        // keeps its default thumb.
                        declaredField.setAccessible(true)
                        val `obj` = declaredField[listView1]
                        if (`obj` != null) {
                            val declaredField2 = `obj`.javaClass.getDeclaredField("scrollBar")
                            declaredField2.setAccessible(true)
                            val `obj2` = declaredField2[`obj`]
                            if (`obj2` != null) {
                                val declaredMethod = `obj2`.javaClass.getDeclaredMethod(
                                    "setVerticalThumbDrawable",
                                    Drawable::class.java
                                )
                                declaredMethod.setAccessible(true)
                                declaredMethod.invoke(`obj2`, drawable)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listView1.scrollBarSize = context.resources.getDimensionPixelSize(R.dimen.thumb_width)
                // Clipping to RoundOutlineProvider's outline rounds the list's corners to the
                // cornerRadius_16 dimension.
                listView1.clipToOutline = true
                listView1.outlineProvider = RoundOutlineProvider(context)
            }
            return view
        }

    }
}
