/*
 * Runs a security question setup dialog: a question is picked from a popup list of AryQuestions,
 * or typed by hand when the last entry is used, and then an answer is typed. onCreate builds the
 * ListPopupWindow with its SecurityQuestionAdapter and attaches filters and text watchers to the
 * question and answer fields. It then restores any saved question position and answer from
 * MediaDatabase. The shared selectedIndex decides which popup row is highlighted, while the two
 * watchers keep the counter, fonts, icons and titleText's enabled state in step with the typed
 * text. setCustomMode switches between the typed question field and the preset hint text, and
 * setHintForIndex picks the answer hint.
 */
package app.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.actions.ActionButtonListener
import app.actions.ClickDispatcher2
import app.actions.DebugClearClickListener
import app.actions.DialogClickListener
import app.callbacks2.ActivityRunnable
import app.deferred.MediaDatabase
import app.dispatch.CaseInvoker
import app.dispatch.ConfigThunk
import app.dispatch.SwitchSupplier
import app.dispatch3.AppUtils
import app.editor.callbacks.ClickHandler
import me.selnotec.imaging.utils.showKeyboard
import app.intent.ViewUtils
import fonts.FontLoader
import app.stats.AppSession
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryDialogClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSecurityQuestionWithCloseBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LengthLimitFilter
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewlineStrippingFilter
import logging.Logger2
import np.NPFog
import platform.compat.ScrollBarHelper

class DialogBase(activity: FragmentActivity) : BaseDialog2(activity, false, true) {
    /**
     * ConfigThunk builds this on the first access of binding.value, and it is reused afterwards;
     * questionBinding casts it.
     */
    val binding = lazy(ConfigThunk(this, 22))
    /**
     * Index into AryQuestions of the question shown, where the last index stands for a custom
     * question. The adapter reads it on every getView to pick the highlighted row.
     */
    var selectedIndex = 0
    var confirmed = false
    /**
     * True while the answer counter is in the error colour. It lets the colour change only when
     * the trimmed length crosses 30 in either direction.
     */
    var lengthWarned = false
    
    /**
     * Adapter for the popup question list. It keeps the dialog so it can read selectedIndex, and
     * the popup window so it can style the popup's ListView. That ListView may be null, which is
     * why the window.listView calls are null-safe.
     */
    inner class SecurityQuestionAdapter(
        val questions: Array<String>,
        val dialog: DialogBase,
        val window: ListPopupWindow,
        context: Context
    ) : ArrayAdapter<String>(context, R.layout.item_security_question, R.id.question_text, questions) {
        
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            
            // The background shape depends on where the selected row sits, so the highlight's ends
            // fit the list's top and bottom. With five questions, index 0 uses the check
            // background, index 4 the endcheck one, and 1 to 3 the middlecheck one. With a single
            // question, index 0 takes the first branch.
            val backgroundRes = when (dialog.selectedIndex) {
                0 -> R.drawable.security_question_background_check
                questions.size - 1 -> R.drawable.security_question_background_endcheck
                else -> R.drawable.security_question_background_middlecheck
            }
            
            // Rows that are not selected get their background cleared explicitly, because
            // super.getView may return a recycled row that still carries the highlight.
            if (position == dialog.selectedIndex) {
                view.setBackgroundResource(backgroundRes)
            } else {
                view.background = null
            }
            
            // All the scroll bar styling below runs again on every getView call, not once per
            // popup.
            window.listView?.isVerticalScrollBarEnabled = false
            window.listView?.isFastScrollEnabled = false
            val context = getContext()
            window.listView?.let { listView ->
                listView.isVerticalScrollBarEnabled = true
                listView.isScrollbarFadingEnabled = true
                listView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                try {
                    val drawable = AppUtils.getDrawable(context, R.drawable.scrollbar_custom)
                    // From API 29 the thumb drawable is set through ScrollBarHelper. Below that,
                    // the code reaches the private mScrollCache field and its scrollBar object and
                    // invokes setVerticalThumbDrawable on it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ScrollBarHelper.setVerticalThumbDrawable(listView, drawable)
                    } else {
                        // Older versions only allow changing the thumb through the hidden scroll cache
                        val scrollCacheField = View::class.java.getDeclaredField("mScrollCache")
                        scrollCacheField.isAccessible = true
                        val scrollCache = scrollCacheField.get(listView)
                        if (scrollCache != null) {
                            val scrollBarField = scrollCache.javaClass.getDeclaredField("scrollBar")
                            scrollBarField.isAccessible = true
                            val scrollBar = scrollBarField.get(scrollCache)
                            if (scrollBar != null) {
                                val setThumbMethod = scrollBar.javaClass.getDeclaredMethod(
                                    "setVerticalThumbDrawable",
                                    Drawable::class.java
                                )
                                setThumbMethod.isAccessible = true
                                setThumbMethod.invoke(scrollBar, drawable)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listView.scrollBarSize = context.resources.getDimensionPixelSize(R.dimen.dim_8)
                // Clipping to the RoundedOutlineProvider outline rounds the corners of the list
                // itself.
                listView.clipToOutline = true
                listView.outlineProvider = RoundedOutlineProvider(context)
            }
            
            return view
        }
    }
    
    override fun getViewBinding(): ViewBinding = questionBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Starts in preset mode with the hint text visible. The restore code further down switches
        // to custom mode when the saved position is the last question.
        setCustomMode(false)
        AppSession.getInstance()
        AdHelper.logSimpleEvent(AppSession.getInstance(), "setpassword_new", "action", "setqst_show")
        Logger2.log("SendGA: setpassword_new -> setqst_show")
        
        val listPopupWindow = ListPopupWindow(context)
        val questions = context.resources.getStringArray(R.array.AryQuestions)
        val adapter = SecurityQuestionAdapter(questions, this, listPopupWindow, context)
        
        listPopupWindow.setBackgroundDrawable(context.resources.getDrawable(NPFog.d(2124536093)))
        listPopupWindow.setAdapter(adapter)
        // With INPUT_METHOD_NOT_NEEDED the popup does not interact with the soft keyboard, which
        // this dialog opens on the answer field.
        listPopupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED)
        
        // Posting to contentLayout means ActivityRunnable receives the popup only after onCreate
        // has returned and the view is attached.
        questionBinding().contentLayout.post(ActivityRunnable(9, listPopupWindow, this))
        
        listPopupWindow.setAnchorView(questionBinding().contentLayout)
        // A modal popup takes focus and dismisses on outside touches instead of passing them
        // through.
        listPopupWindow.isModal = true
        
        val offset = context.resources.getDimension(R.dimen.doubledim_12).toInt()
        listPopupWindow.setVerticalOffset(offset)
        
        listPopupWindow.setOnItemClickListener(
            PopupItemClickListener(this, questions, listPopupWindow))
        questionBinding().secondIcon.setOnClickListener(ClickDispatcher2(8, this, listPopupWindow))
        questionBinding().hintText.setOnClickListener(DialogClickListener(5, this, listPopupWindow))
        questionBinding().noWrapEditText.canTouch = false
        questionBinding().titleText.isEnabled = false
        questionBinding().titleText.alpha = 0.5f
        // The custom question's length filter is given 50. The answer's filter, further down, is
        // given 30, the same figure shown in the answer counter.
        questionBinding().confirmEditText.filters = arrayOf(NewlineStrippingFilter(),
            LengthLimitFilter(50, CaseInvoker(this, 27)))
        questionBinding().frameLayout.setOnClickListener(ActionButtonListener(this, 17))
        questionBinding().confirmEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // isShowing is false while onCreate runs from show(), so the setText that restores
                // a custom question skips this block. That is why the restore code sets secondIcon
                // and frameLayout itself.
                if (isShowing) {
                    try {
                        val textLength = s?.toString()?.length ?: 0
                        // Non-empty text hides secondIcon, shows frameLayout and switches to the
                        // larger bold style; empty text reverses all three.
                        if (textLength > 0) {
                            questionBinding().secondIcon.visibility = View.GONE
                            questionBinding().frameLayout.visibility = View.VISIBLE
                            // setTextSize takes sp, so the pixel dimension is divided by
                            // scaledDensity. For example, 32 px with a scaledDensity of 2.0 gives
                            // 16.
                            questionBinding().confirmEditText.setTextSize(
                                context.resources.getDimensionPixelSize(R.dimen.dim_16)
                                        / context.resources.displayMetrics.scaledDensity)
                            questionBinding().confirmEditText.typeface = FontLoader.load(R.font.lexend_bold,
                                questionBinding().rootView.context)
                        } else {
                            questionBinding().secondIcon.visibility = View.VISIBLE
                            questionBinding().frameLayout.visibility = View.GONE
                            questionBinding().confirmEditText.setTextSize(
                                context.resources.getDimensionPixelSize(R.dimen.dim_14)
                                        / context.resources.displayMetrics.scaledDensity)
                            questionBinding().confirmEditText.typeface = FontLoader.load(R.font.lexend_medium,
                                questionBinding().rootView.context)
                        }
                        // onCreate starts noWrapEditText as untouchable, and it only becomes
                        // touchable once the question field has text.
                        questionBinding().noWrapEditText.canTouch = textLength != 0
                        if (textLength == 0) {
                            questionBinding().titleText.isEnabled = false
                            questionBinding().titleText.alpha = 0.5f
                        } else {
                            // titleText is enabled only when the answer is also non-empty. A
                            // non-empty question with an empty answer leaves titleText as it was.
                            val answerEditable = questionBinding().answerEditText.text
                            if (answerEditable == null || answerEditable.length != 0) {
                                questionBinding().titleText.isEnabled = true
                                questionBinding().titleText.alpha = 1.0f
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        questionBinding().answerEditText.filters = arrayOf(LengthLimitFilter(30,
            SwitchSupplier(this, 22)))
        questionBinding().answerEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                try {
                    // Length is measured after trimming, so leading and trailing spaces count
                    // toward neither the counter nor the 30 limit.
                    val textLength = s?.trim()?.toString()?.length ?: 0
                    // The counter reads, for example, "12/30".
                    questionBinding().subtitleText.text = "$textLength/30"
                    if (textLength > 0) {
                        questionBinding().answerEditText.setTextSize(
                            context.resources.getDimensionPixelSize(R.dimen.dim_16)
                                    / context.resources.displayMetrics.scaledDensity)
                        questionBinding().answerEditText.typeface = FontLoader.load(R.font.lexend_bold,
                            questionBinding().rootView.context)
                    } else {
                        questionBinding().answerEditText.setTextSize(
                            context.resources.getDimensionPixelSize(R.dimen.dim_14)
                                    / context.resources.displayMetrics.scaledDensity)
                        questionBinding().answerEditText.typeface = FontLoader.load(R.font.lexend_medium,
                            questionBinding().rootView.context)
                    }
                    
                    // Reaching 30 trimmed characters applies the error colour and sets
                    // lengthWarned. Dropping below 30 restores the normal colour and clears the
                    // translation.
                    val isOverLimit = textLength >= 30
                    // There are three cases. The first time the length reaches 30, the error
                    // colour is set and lengthWarned becomes true. Dropping from 30 to 29 restores
                    // the normal colour, resets translationX to 0 and clears the flag. Staying at
                    // 30 or above re-applies the error colour on each edit.
                    if (isOverLimit && !lengthWarned) {
                        questionBinding().subtitleText.setTextColor(ContextCompat.getColor(context, R.color.textErrorColor))
                        lengthWarned = true
                    } else if (!isOverLimit && lengthWarned) {
                        val normalColor = ContextCompat.getColor(context,
                            R.color.textSubTitleColor)
                        questionBinding().subtitleText.setTextColor(normalColor)
                        questionBinding().subtitleText.setTranslationX(0f)
                        lengthWarned = false
                    } else if (isOverLimit) {
                        val errorColor = ContextCompat.getColor(context,
                            R.color.textErrorColor)
                        questionBinding().subtitleText.setTextColor(errorColor)
                    }
                    
                    // Unlike the question watcher, this one sets titleText from the answer length
                    // alone.
                    questionBinding().titleText.alpha = if (textLength != 0) 1.0f else 0.5f
                    questionBinding().titleText.isEnabled = textLength != 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val app = MediaDatabase.getInstance(context)
        questionBinding().titleText.setOnClickListener(StoryDialogClickListener(5, app, this))
        questionBinding().firstIcon.setOnClickListener(DebugClearClickListener(5, app, this))
        // A stored position of -1 is treated as no saved question.
        if (app.getQuestionPos() != -1) {
            val selectedIndex = app.getQuestionPos()
            this.selectedIndex = selectedIndex
            // The last position means a custom question, so its text goes back into
            // confirmEditText with the custom-mode views shown. Any other position shows the
            // preset text in hintText.
            if (selectedIndex == questions.size - 1) {
                setCustomMode(true)
                questionBinding().confirmEditText.setText(getSelectedQuestion())
                questionBinding().secondIcon.visibility = View.GONE
                questionBinding().frameLayout.visibility = View.VISIBLE
            } else {
                setCustomMode(false)
                questionBinding().hintText.setText(getSelectedQuestion())
                questionBinding().frameLayout.visibility = View.GONE
            }
            questionBinding().noWrapEditText.canTouch = true
        } else {
            setCustomMode(false)
            // With no saved position the first preset is shown, which matches selectedIndex's
            // default of 0.
            questionBinding().hintText.setText(questions[0])
        }
        val answerEditText = questionBinding().answerEditText
        answerEditText.isEnabled = true
        answerEditText.isFocusable = true
        answerEditText.isFocusableInTouchMode = true
        // Focus and the keyboard go to the answer field on opening; focusEditText repeats these
        // same steps.
        answerEditText.requestFocus()
        showKeyboard(answerEditText)
        
        // A saved answer is put back with the cursor at its end and the filled style. The answer
        // watcher also runs on this setText, because it has no isShowing check.
        if (!TextUtils.isEmpty(app.getQuestionAnswer())) {
            questionBinding().answerEditText.setText(app.getQuestionAnswer())
            questionBinding().answerEditText.setSelection(app.getQuestionAnswer().length)
            questionBinding().answerEditText.setTextSize(
                context.resources.getDimensionPixelSize(R.dimen.dim_16)
                        / context.resources.displayMetrics.scaledDensity)
            questionBinding().answerEditText.typeface = FontLoader.load(R.font.lexend_bold,
                questionBinding().rootView.context)
            questionBinding().titleText.isEnabled = true
            questionBinding().titleText.alpha = 1.0f
            setHintForIndex(app.getQuestionPos())
        } else {
            questionBinding().answerEditText.setTextSize(
                context.resources.getDimensionPixelSize(R.dimen.dim_14)
                        / context.resources.displayMetrics.scaledDensity)
            questionBinding().answerEditText.typeface = FontLoader.load(R.font.lexend_medium,
                questionBinding().rootView.context)
            setHintForIndex(0)
        }
        
        setOnDismissListener(DismissDispatcher(0, this, app))
        questionBinding().noWrapEditText.setOnClickListener(ClickHandler(this, 18))
    }
    
    override fun onStart() {
        super.onStart()
        // SOFT_INPUT_STATE_VISIBLE shows the keyboard when the window gets focus, and
        // ADJUST_RESIZE shrinks the window so the fields stay above the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    
    /**
     * Reads the stored position rather than selectedIndex. The last position returns the custom
     * text saved under "question", or an empty string; any other position returns the preset. The
     * stored position must lie between 0 and the array's last index, and onCreate only calls this
     * after ruling out -1.
     */
    fun getSelectedQuestion(): String {
        val app = MediaDatabase.getInstance(context)
        val index = app.getQuestionPos()
        val questions = context.resources.getStringArray(R.array.AryQuestions)
        return if (index == questions.size - 1) {
            MediaDatabase.getInstance(context).prefs.getString("question", "") ?: ""
        } else {
            questions[index]
        }
    }

    fun questionBinding(): DialogSecurityQuestionWithCloseBinding =
        binding.value as DialogSecurityQuestionWithCloseBinding
    
    /**
     * Exactly one of the typed question field and the preset hint is visible at a time.
     */
    fun setCustomMode(isCustom: Boolean) {
        ViewUtils.setVisible(questionBinding().confirmEditText, isCustom)
        ViewUtils.setVisible(questionBinding().hintText, !isCustom)
    }
    
    /**
     * Indexes 0 to 2 have their own answer hints. Every other value, including -1 and the custom
     * position, gets the custom hint; for example, index 5 falls to it.
     */
    fun setHintForIndex(index: Int) {
        val hintRes = when (index) {
            0 -> R.string.new_secureanswer_1
            1 -> R.string.new_secureanswer_2
            2 -> R.string.new_secureanswer_3
            else -> R.string.new_secureanswer_custom
        }
        questionBinding().answerEditText.hint = context.getString(hintRes)
    }

    companion object {
        @JvmStatic
        fun logSetPinAction(action: String) {
            AppSession.getInstance()
            AdHelper.logSimpleEvent(AppSession.getInstance(), "setpin", "action", action)
            Logger2.log("SendGA: setpin -> $action")
        }

        @JvmStatic
        fun focusEditText(text: AppCompatEditText) {
            text.isEnabled = true
            text.isFocusable = true
            text.isFocusableInTouchMode = true
            text.requestFocus()
            showKeyboard(text)
        }
    }

}
