/*
 * Runs the screen where the user picks a security question, either a preset one or a custom one
 * they type, and enters its answer as one step of setting a lock password. onCreateView takes the
 * page mode, UI mode and pending password from an activity-scoped PinCodeViewModel on first
 * creation. After recreation it takes them from the saved Bundle instead and pushes them back into
 * the ViewModel; it also routes every back press to a retention dialog. onViewCreated builds the
 * question popup anchored to the content layout and wires listeners and input filters on both text
 * fields. It then fills the fields either from the saved Bundle or from stored preferences. The
 * Bundle keys written in onSaveInstanceState must match the ones read in onCreateView and
 * onViewCreated, and the binding is usable only between onCreateView and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InsetsListener
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ListPopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.dispatch2.RunnableDispatcher
import app.dispatch6.ListPopupRunnable
import app.dispatch7.AppDatabases
import app.dispatch7.UiActionTask
import app.helpers.DebugLog
import utils.DensityUtils
import app.holder.AppHolder
import app.util3.AppHelpers
import app.util5.ViewUtils
import base.Base_B3StepFragment
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentSetSecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.settings.KeyboardUtils

/**
 * Every binding!! below assumes the view exists, so any member that touches the binding must run
 * between onCreateView and onDestroyView.
 */
class SetSecurityQuestionFragment : Base_B3StepFragment() {

    /**
     * Registered in onCreateView against viewLifecycleOwner and enabled from the start, so a
     * system back press never pops the fragment by itself; leaving goes through
     * showRetentionDialog.
     */
    var backPressCallback: OnBackPressedCallback? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window every binding!! access
     * throws a NullPointerException.
     */
    var _binding: FragmentSetSecurityQuestionBinding? = null

    /**
     * Returns the nullable backing field unchanged, so callers still need !! or a null check.
     */
    val binding get() = _binding

    /**
     * Index into security_questions_list for the chosen question, saved under "key_select_pos";
     * the last index of that array is the custom-question entry, as getSelectedQuestion shows.
     */
    var selectedPosition = 0
    var questionPopup: ListPopupWindow? = null
    /**
     * Defaults to 2, which the log tables name MODE_NEW_SET, and is overwritten in onCreateView;
     * only the value 2 makes onViewCreated show the step indicator.
     */
    var modeStatus // 当前页面模式状态
            : Int = 2
    /**
     * Never shown on screen; it is only carried through recreation under "currentPwd" and copied
     * back into the ViewModel, and every log line masks it as ***.
     */
    var currentPwd // 存储当前输入的密码
            : String = ""
    /**
     * Logged as -1 default 4-digit PIN, 0 4-digit PIN, 1 6-digit PIN, 2 pattern; saved under
     * "currentUiMode" with 0 as the restore default.
     */
    var uiMode // 从ViewModel获取的uiMode值
            : Int = 0

    /**
     * Drops any items other owners added to the menu, so the bar shows only the up arrow from
     * setupToolbar; setHasOptionsMenu(true) in onCreateView is what makes this run.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSetSecurityQuestionBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        setupToolbar()

        // 从ViewModel读取currentPwd参数、uiMode和modeStatus
        try {
            // Any exception in this block is only logged; the fields then keep whatever values
            // they already had, which for a fresh fragment are mode 2, uiMode 0 and an empty
            // password.
            val activity = this.activity
            // Scoped to the activity, so this is the same ViewModel instance other fragments of
            // that activity use; it is null only when the fragment has no activity.
            val viewModel = if (activity != null) {
                ViewModelProvider(activity)[PinCodeViewModel::class.java]
            } else {
                null
            }
            // A fresh ViewModel after process death holds none of these values while the Bundle
            // does, so on recreation the Bundle is read first and wins over the ViewModel.
            if (savedInstanceState == null) {
                // 首次创建：从ViewModel读取参数
                AppHolder.app

                if (viewModel != null) {
                    // Each value is copied only when non-null, so unset ViewModel entries leave
                    // the field defaults in place.
                    viewModel.modeStatus.value?.let { modeStatus = it }
                    viewModel.currentUiMode.value?.let { uiMode = it }
                    viewModel.currentPwd.value?.let { currentPwd = it }
                }

                // 获取模式名称
                val modeStatusName = when (modeStatus) {
                    0 -> "MODE_VERIFY"
                    1 -> "MODE_CHANGE_PWD"
                    2 -> "MODE_NEW_SET"
                    3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                    4 -> "MODE_NEW_SET_CONFIRM"
                    5 -> "MODE_RESET"
                    6 -> "MODE_CHANGE_PWD_TYPE"
                    7 -> "MODE_EMAIL_MODIFY"
                    8 -> "MODE_EMAIL_NEW_SET"
                    else -> "UNKNOWN_MODE"
                }

                // 获取uiMode名称
                val uiModeName = when (uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }

                DebugLog.logWarning("202版本, SetSecurityQuestionFragment, 从Viewmodel读取参数: modeStatus=$modeStatusName, currentUiMode=$uiModeName")
            } else {
                // 从savedInstanceState恢复，并覆盖ViewModel的值
                AppHolder.app

                // The defaults equal the field initialisers (2, 0, empty), so a Bundle missing
                // these keys gives the same state as a brand-new fragment.
                modeStatus = savedInstanceState.getInt("pageModeStatus", 2)
                uiMode = savedInstanceState.getInt("currentUiMode", 0)
                currentPwd = savedInstanceState.getString("currentPwd", "") ?: ""

                // 只有在viewModel不为null时才更新其值
                if (viewModel != null) {
                    // Writes the restored values back so other users of the shared ViewModel see
                    // what this fragment sees.
                    viewModel.modeStatus?.value = modeStatus
                    viewModel.currentUiMode?.value = uiMode
                    viewModel.currentPwd?.value = currentPwd
                }

                // 获取模式名称
                val modeStatusName = when (modeStatus) {
                    0 -> "MODE_VERIFY"
                    1 -> "MODE_CHANGE_PWD"
                    2 -> "MODE_NEW_SET"
                    3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                    4 -> "MODE_NEW_SET_CONFIRM"
                    5 -> "MODE_RESET"
                    6 -> "MODE_CHANGE_PWD_TYPE"
                    7 -> "MODE_EMAIL_MODIFY"
                    8 -> "MODE_EMAIL_NEW_SET"
                    else -> "UNKNOWN_MODE"
                }

                // 获取uiMode名称
                val uiModeName = when (uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }

                DebugLog.logWarning("202版本, SetSecurityQuestionFragment, 从savedInstance读取参数: modeStatus=$modeStatusName, currentUiMode=$uiModeName, currentPwd=***, pageModeStatus=${modeStatus}, currentPwd = ***")
            }
        } catch (e: Exception) {
            DebugLog.logWarning("202版本, SetSecurityQuestionFragment, 从ViewModel读取参数失败: ${e.message}")
        }

        // 输出模式状态信息
        val modeStatusName = when (modeStatus) {
            0 -> "MODE_VERIFY"
            1 -> "MODE_CHANGE_PWD"
            2 -> "MODE_NEW_SET"
            3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
            4 -> "MODE_NEW_SET_CONFIRM"
            5 -> "MODE_RESET"
            6 -> "MODE_CHANGE_PWD_TYPE"
            7 -> "MODE_EMAIL_MODIFY"
            8 -> "MODE_EMAIL_NEW_SET"
            else -> "UNKNOWN_MODE"
        }

        val uiModeName = when (uiMode) {
            -1 -> "UI_MODE_DEFAULT_PIN_4"
            0 -> "UI_MODE_PIN_4"
            1 -> "UI_MODE_PIN_6"
            2 -> "UI_MODE_PATTERN"
            else -> "UNKNOWN_UI_MODE"
        }

        DebugLog.logWarning("202版本, 邮箱设置页面, modeStatus = $modeStatusName\uFF0C 密码类型:$uiModeName")

        AppHolder.app

        // 添加Show事件的analytics埋点
        AppHelpers.logAnalyticsParam(AppHolder.app, "setpassword_new", "action", "setqst_show")
        LogUtils.log("SendGA: setpassword_new -> setqst_show")
        // 初始化返回键处理
        backPressCallback = object : OnBackPressedCallback(true) {
            // Because the callback stays enabled, the only path off this screen by back press is
            // whatever the retention dialog offers.
            override fun handleOnBackPressed() {
                showRetentionDialog()
            }
        }
        // Tied to viewLifecycleOwner, so a recreated view registers a fresh callback and the old
        // one is removed with the old view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback!!
        )
        // Cannot be null here, since _binding was assigned at the start of this method.
        return binding!!.root
    }

    /**
     * Does nothing when the host is not an AppCompatActivity or has no support action bar; the up
     * arrow it enables is handled in onOptionsItemSelected.
     */
    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { last ->
            last.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                title = null
                setTitle(R.string.str_set_password)
            }
        }
    }

    /**
     * One instance lives for the whole fragment, so the object passed to
     * removeOnGlobalLayoutListener in onDestroyView is this same reference.
     */
    val layoutListener = SetSecurityQuestionLayoutListener(this)

    /**
     * The popup is dismissed before the binding is cleared because it is anchored to
     * binding.contentLayout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 关闭可能未关闭的PopupWindow
        questionPopup?.dismiss()
        questionPopup = null

        // 只在 Android 7.0 以下移除 layoutListener
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { // N 是 API 24
            try {
                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                AppHolder.app
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // From here on binding!! throws until onCreateView runs again.
        _binding = null
    }

    /**
     * Re-enables focus before requesting it, so this works even on a field that was disabled or
     * made unfocusable; KeyboardUtils then opens the keyboard.
     */
    fun focusAndShowKeyboard(editText: EditText) {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyboardUtils.showKeyboard(editText)
    }

    fun hideKeyboard() {
        // requireContext would throw on a detached fragment, so this returns early instead.
        if (!isAdded) return
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Uses the root view's window token, so the keyboard is hidden whichever field holds
        // focus.
        imm?.hideSoftInputFromWindow(binding!!.root.windowToken, 0)
        AppHolder.app
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isAdded) return false
        // isInstanceStateSaved is set in onSaveInstanceState, so the up arrow opens no dialog once
        // state has been saved; false is returned in every case, so the event is not marked
        // consumed.
        if (item.itemId == android.R.id.home && !isInstanceStateSaved) {
            hideKeyboard()
            showRetentionDialog()
        }
        return false
    }

    fun showRetentionDialog() {
        // Returns without showing anything when the host is not an AppCompatActivity.
        val last = activity as? AppCompatActivity ?: return

        val dialog: BaseDialog = PinAlmostThereDialog(
            last, UiActionTask(8, last, last.supportFragmentManager),
            app.tasks2.ValueSupplier(20)
        )

        AppHolder.app
        // Logged only once a dialog is actually about to be shown.
        AppHelpers.logAnalyticsParam(AppHolder.app, "setpassword_new", "action", "setqst_retention_show")
        dialog.show()
    }

    /**
     * Exactly one of the custom question field and the preset question text is visible;
     * onSaveInstanceState and updateConfirmButton read etQuestion's visibility to tell whether a
     * custom question is in use.
     */
    fun setCustomQuestionVisible(isVisible: Boolean) {
        ViewUtils.setVisible(binding!!.etQuestion, isVisible)
        ViewUtils.setVisible(binding!!.actionTextView, !isVisible)
    }

    /**
     * The last array entry stands for a custom question, so that position returns the stored
     * "question" preference (empty if unset) and others return the array text; with five entries,
     * position 4 reads the preference and position 2 returns questions[2]. The stored position
     * must be a valid index, which is why onViewCreated calls this only when questionPos is not
     * -1.
     */
    fun getSelectedQuestion(): String? {
        val context = requireContext()
        val position = AppDatabases.getPreferences(context).questionPos
        val questions = context.resources.getStringArray(R.array.security_questions_list)
        if (position == questions.size - 1) {
            return AppDatabases.getPreferences(context).getString2(
                "question", ""
            )
        }
        return questions[position]
    }

    fun showQuestionPopup() {
        val context = requireContext()
        val sdkInt = Build.VERSION.SDK_INT

        // Below API 24 the space check is skipped and the popup is shown at once.
        if (sdkInt >= 24) {
            // Android 7.0 (API 24) 及以上：键盘弹出时检查弹出框的可用空间
            val rootInsets = ViewCompat.getRootWindowInsets(binding!!.root)

            if (rootInsets != null) {
                val imeInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarsInsets = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                // 只有在键盘弹出时才检查空间
                if (imeInsets.bottom > systemBarsInsets.bottom) {
                    val contentLocation = IntArray(2)
                    binding!!.contentLayout.getLocationOnScreen(contentLocation)
                    // Screen y of the anchor's bottom edge, the point the popup drops down from.
                    val contentBottom = contentLocation[1] + binding!!.contentLayout.height
                    val screenHeight = context.resources.displayMetrics.heightPixels
                    val distanceToBottom = screenHeight - contentBottom

                    // 键盘高度
                    var imeHeight = 0
                    if (sdkInt >= 24) {
                        val currentInsets = ViewCompat.getRootWindowInsets(binding!!.root)
                        if (currentInsets != null) {
                            imeHeight = currentInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        }
                    }

                    // 弹出框需要的高度：200dp
                    val maxHeight = DensityUtils.dpToPx(context, 200f)

                    // 计算可用空间
                    val availableSpace = distanceToBottom - imeHeight

                    DebugLog.logWarning("202版本, SetSecurityQuestion: 屏幕高度=$screenHeight, spinnerBottom=$contentBottom, 距底部=$distanceToBottom, 输入法高度=$imeHeight, 可用空间=$availableSpace, 需要空间=$maxHeight")

                    // Example: screen 2400 px, anchor bottom at 1200 gives 1200 px to the bottom;
                    // with a 900 px keyboard 300 px remain, and at density 3 the 200dp need is 600
                    // px, so the keyboard is hidden and the popup deferred.
                    if (availableSpace < maxHeight) {
                        // 先隐藏键盘, 等待200ms后再显示弹出框
                        hideKeyboard()
                        // Posting to the root runs the runnable on the UI thread after 200 ms; the
                        // return skips the immediate show below.
                        val showPopupRunnable: Runnable = RunnableDispatcher(
                            this, 16
                        )
                        binding!!.root.postDelayed(showPopupRunnable, 200)
                        return
                    }
                } else {
                    AppHolder.app
                }
            } else {
                AppHolder.app
            }
        } else {
            AppHolder.app
        }

        // Safe calls make this a no-op before onViewCreated builds the popup or after
        // onDestroyView drops it.
        questionPopup?.show()

        // A ListPopupWindow's listView exists only after show(), so this post must stay after the
        // show call.
        questionPopup?.listView?.post(CacheStore(this, 1))
    }

    /**
     * Positions 3 and above, including the custom entry, all get the street-name hint; position 0
     * gets the generic answer hint and position 1 the favourite-actor hint.
     */
    fun setAnswerHint(position: Int) {
        val hintRes = when (position) {
            0 -> R.string.msg_enter_your_answer
            1 -> R.string.msg_who_is_ur_favourite_actor
            2 -> R.string.msg_what_is_ur_favourite_movie
            else -> R.string.msg_enter_name_of_street_u_grew_up
        }
        binding!!.etAnswer.hint = getString(hintRes)
    }

    /**
     * A preset question always counts as filled, so then only the answer matters; with a custom
     * question, "  " as question and "x" as answer gives questionLength 0, so the button is
     * disabled at alpha 0.5.
     */
    fun updateConfirmButton() {
        val questionLength = if (binding!!.etQuestion.visibility == View.VISIBLE) {
            binding!!.etQuestion.text?.trim()?.length ?: 0
        } else {
            1 // 非自定义问题默认满足问题条件
        }
        val answerLength = binding!!.etAnswer.text?.trim()?.length ?: 0
        val isEnabled = (questionLength > 0) && (answerLength > 0)

        binding!!.titleTextView.isEnabled = isEnabled
        binding!!.titleTextView.alpha = if (isEnabled) 1.0f else 0.5f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 设置WindowInsets监听
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView, InsetsListener(this))

        // 初始化控件可见性
        setCustomQuestionVisible(false)
        // The wrapper stays untouchable until a question is restored or loaded; the branches below
        // switch it on.
        binding!!.editTextWrapper.setCanTouch(false)
        // 初始化确定按钮状态
        binding!!.titleTextView.isEnabled = false
        binding!!.titleTextView.alpha = 0.5f

        // Position 0's hint is a placeholder until the real position is known; it is set again
        // after restoring or loading.
        setAnswerHint(0)
        val context = requireContext()
        // Built once per view and dismissed and dropped in onDestroyView.
        questionPopup = ListPopupWindow(context).apply {
            // 设置弹出框背景
            setBackgroundDrawable(context.resources.getDrawable(R.drawable.security_question_menu_bg))

            // 问题列表
            val questions = context.resources.getStringArray(R.array.security_questions_list)

            // 创建新的adapter
            val adapter = DebugFeatureFragment(
                context, questions, this@SetSecurityQuestionFragment
            )

            // 设置adapter
            setAdapter(adapter)
            // INPUT_METHOD_NOT_NEEDED lets the popup ignore the keyboard and cover it, which is
            // why showQuestionPopup checks the space first.
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED

            // 计算并设置弹窗高度
            val updatePopupHeight: Runnable = ListPopupRunnable(
                this, 3, this@SetSecurityQuestionFragment, context
            )

            // 初始化高度计算
            binding!!.contentLayout.post(updatePopupHeight)

            // The height runnable was posted to contentLayout so it runs after layout, when the
            // anchor has real sizes.
            anchorView = binding!!.contentLayout
            verticalOffset = context.resources.getDimension(R.dimen.popup_vertical_offset).toInt()
            // Modal, so the popup takes touch input while open and a tap outside closes it.
            isModal = true

            // 使用标准的setOnItemClickListener方法
            setOnItemClickListener(
                SecurityQuestionItemClickListener(
                    this@SetSecurityQuestionFragment, questions
                )
            )
        }

        // 设置图标点击事件
        binding!!.imageView.setOnClickListener(
            SecurityQuestionClickListener(
                this, 0
            )
        )

        binding!!.actionTextView.setOnClickListener(
            PickerClickListener(
                1, this
            )
        )

        // 为自定义问题输入框设置输入过滤器
        binding!!.etQuestion.filters = arrayOf<InputFilter>(
            NewlineStrippingFilter(), MoveOpHandler(50, LazyFragmentAction(1, this))
        )
        binding!!.frameLayout.setOnClickListener(
            SkipClickListener(
                this, 1
            )
        )
        binding!!.etQuestion.addTextChangedListener(
            AnswerTextWatcher(this)
        )

        // 为答案输入框设置输入过滤器和文本变化监听器
        binding!!.etAnswer.filters = arrayOf<InputFilter>(
            MoveOpHandler(30, app.dispatch7.ValueSupplier(this, 28))
        )
        binding!!.etAnswer.addTextChangedListener(
            QuestionTextWatcher(this)
        )

        binding!!.editTextWrapper.setOnClickListener(
            SecurityQuestionClickListener(
                this, 1
            )
        )

        // 为确定按钮设置点击事件
        binding!!.titleTextView.setOnClickListener(
            MediationParser(
                this, 2
            )
        )

        // 处理savedInstanceState恢复状态
        if (savedInstanceState != null) {
            // Recreated view: the fields come from the keys written in onSaveInstanceState, so
            // text not yet stored in preferences survives recreation.
            val questions = requireContext().resources.getStringArray(R.array.security_questions_list)

            // 恢复状态变量
            selectedPosition = savedInstanceState.getInt("key_select_pos", 0)
            // True when etQuestion was visible when the state was saved.
            val isCustomQuestion =
                savedInstanceState.getBoolean("key_is_custom_question", false)

            // 恢复UI状态
            if (isCustomQuestion) {
                setCustomQuestionVisible(true)
                val customQuestionText = savedInstanceState.getString("key_question_text") ?: ""
                binding!!.etQuestion.setText(customQuestionText)

                // 如果恢复的自定义文本不为空，隐藏图标并显示frameLayout
                if (customQuestionText.isNotEmpty()) {
                    binding!!.imageView.visibility = View.GONE
                    binding!!.frameLayout.visibility = View.VISIBLE

                    // 调整自定义问题输入框的字体大小和字重
                    val questionFontSize = resources.getDimensionPixelSize(R.dimen.pin_question_size) / resources.displayMetrics.scaledDensity
                    // textSize takes sp, so the pixel dimension is divided by scaledDensity; 48 px
                    // at scaledDensity 3 gives 16 sp.
                    binding!!.etQuestion.textSize = questionFontSize
                    val normalFontFamily = FontLoader.load(R.font.roboto, binding!!.root.context)
                    binding!!.etQuestion.typeface = normalFontFamily
                }

                // 如果恢复的自定义文本不为空，启用控件切换
                if (customQuestionText.isNotEmpty()) {
                    // With a custom question, the wrapper accepts touches only once the question
                    // has text.
                    binding!!.editTextWrapper.setCanTouch(true)
                } else {
                    binding!!.editTextWrapper.setCanTouch(false)
                }
            } else {
                setCustomQuestionVisible(false)
                // getOrNull falls back to the first question when the saved index is out of range.
                val question = questions.getOrNull(selectedPosition) ?: questions[0]
                binding!!.actionTextView.text = question
                binding!!.editTextWrapper.setCanTouch(true)
            }

            setAnswerHint(selectedPosition)

            // 恢复答案内容
            val answerText = savedInstanceState.getString("key_answer_text") ?: ""
            // Typed answers use roboto at question size, while an empty field uses the hint size
            // with roboto_medium, so the hint looks different from real text.
            if (answerText.isNotEmpty()) {
                binding!!.etAnswer.setText(answerText)
                binding!!.etAnswer.setSelection(answerText.length)

                // 调整字体大小和字重
                val questionFontSize = resources.getDimensionPixelSize(R.dimen.pin_question_size) / resources.displayMetrics.scaledDensity
                binding!!.etAnswer.textSize = questionFontSize
                val normalFontFamily = FontLoader.load(R.font.roboto, binding!!.root.context)
                binding!!.etAnswer.typeface = normalFontFamily
            } else {
                // 如果答案内容为空，设置提示字体
                val hintFontSize = resources.getDimensionPixelSize(R.dimen.pin_hint_size) / resources.displayMetrics.scaledDensity
                binding!!.etAnswer.textSize = hintFontSize
                val mediumFontFamily = FontLoader.load(R.font.roboto_medium, binding!!.root.context)
                binding!!.etAnswer.typeface = mediumFontFamily
            }

            // 恢复焦点
            focusAndShowKeyboard(binding!!.etAnswer)

            DebugLog.logWarning("202版本, SetSecurityQuestion: 从 savedInstanceState 恢复状态 - selectPos=$selectedPosition, isCustom=$isCustomQuestion, question=${if (isCustomQuestion) savedInstanceState.getString("key_question_text") else "预设问题"}, answer=***")
        } else {
            // 从已保存的设置初始化
            val context = requireContext()
            // First creation: the fields come from the stored preferences rather than the Bundle.
            val preferences = AppDatabases.getPreferences(context)
            val questions = context.resources.getStringArray(R.array.security_questions_list)

            // 初始化密保问题
            if (preferences.questionPos != -1) {
                // Reached only when a position is stored (not -1); equal to the last array index
                // means the custom question.
                selectedPosition = preferences.questionPos
                if (selectedPosition == questions.size - 1) {
                    // 自定义问题
                    setCustomQuestionVisible(true)
                    val customQuestion = getSelectedQuestion()
                    binding!!.etQuestion.setText(customQuestion)
                    // 已存在自定义问题，隐藏图标
                    binding!!.imageView.visibility = View.GONE
                } else {
                    // 预设问题
                    setCustomQuestionVisible(false)
                    val question = getSelectedQuestion()
                    binding!!.actionTextView.text = question
                }
                binding!!.editTextWrapper.setCanTouch(true)
            } else {
                // Nothing stored: the first preset question is shown and the wrapper keeps the
                // untouchable state set earlier.
                setCustomQuestionVisible(false)
                binding!!.actionTextView.text = questions[0]
                selectedPosition = 0
            }
            setAnswerHint(selectedPosition)

            // 初始化答案
            if (!TextUtils.isEmpty(preferences.questionAnswer)) {
                binding!!.etAnswer.setText(preferences.questionAnswer)
                // The !! holds because TextUtils.isEmpty returned false, so the answer is
                // non-null; the cursor is then put at the end.
                val count = preferences.questionAnswer!!.length
                binding!!.etAnswer.setSelection(count)

                // 调整字体大小和字重
                val questionFontSize = resources.getDimensionPixelSize(R.dimen.pin_question_size) / resources.displayMetrics.scaledDensity
                binding!!.etAnswer.textSize = questionFontSize
                val normalFontFamily = FontLoader.load(R.font.roboto, binding!!.root.context)
                binding!!.etAnswer.typeface = normalFontFamily
            } else {
                // 无答案内容，设置提示字体
                val hintFontSize = resources.getDimensionPixelSize(R.dimen.pin_hint_size) / resources.displayMetrics.scaledDensity
                binding!!.etAnswer.textSize = hintFontSize
                val mediumFontFamily = FontLoader.load(R.font.roboto_medium, binding!!.root.context)
                binding!!.etAnswer.typeface = mediumFontFamily
            }

            // 新启动时默认选中输入框并弹出键盘
            focusAndShowKeyboard(binding!!.etAnswer)
        }

        // 新设置密码时显示步骤3
        if (modeStatus == 2) {
            // Only modeStatus 2 shows the step indicator; every other mode hides it.
            binding!!.stepView.show()
            binding!!.stepView.setMode(3)
            binding!!.stepView.setCurrentStep(3)
        } else {
            binding!!.stepView.hide()
        }
    }

    /**
     * Writes the keys read back by onCreateView (currentPwd, currentUiMode, pageModeStatus) and by
     * onViewCreated (the key_ entries); renaming one side breaks restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Read by onOptionsItemSelected to stop the dialog from opening after state is saved.
        isInstanceStateSaved = true

        // 保存基本状态
        outState.putInt("key_select_pos", selectedPosition)

        // 保存自定义问题状态
        val isCustomQuestion = binding!!.etQuestion.visibility == View.VISIBLE
        // Derived from etQuestion's visibility, which setCustomQuestionVisible controls.
        outState.putBoolean("key_is_custom_question", isCustomQuestion)

        // 保存问题内容（如果是自定义问题）
        if (isCustomQuestion) {
            val customQuestionText = binding!!.etQuestion.text?.toString() ?: ""
            // Written only for a custom question, matching the restore path, which reads it only
            // in that case.
            outState.putString("key_question_text", customQuestionText)
        }

        // 保存答案内容
        val answerText = binding!!.etAnswer.text?.toString() ?: ""
        // Always saved, even when empty; restore treats an empty answer as no answer and applies
        // hint styling.
        outState.putString("key_answer_text", answerText)

        // 保存密码、uiMode和页面模式
        outState.putString("currentPwd", currentPwd)
        outState.putInt("currentUiMode", uiMode)
        outState.putInt("pageModeStatus", modeStatus)

        // 输出状态保存日志
        val questionForLog =
            if (isCustomQuestion) binding!!.etQuestion.text else "预设问题"
        val currentUiModeForLog = when (uiMode) {
            -1 -> "UI_MODE_DEFAULT_PIN_4"
            0 -> "UI_MODE_PIN_4"
            1 -> "UI_MODE_PIN_6"
            2 -> "UI_MODE_PATTERN"
            else -> "UNKNOWN_UI_MODE"
        }
        val modeStatusForLog = when (modeStatus) {
            0 -> "MODE_VERIFY"
            1 -> "MODE_CHANGE_PWD"
            2 -> "MODE_NEW_SET"
            3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
            4 -> "MODE_NEW_SET_CONFIRM"
            5 -> "MODE_RESET"
            6 -> "MODE_CHANGE_PWD_TYPE"
            7 -> "MODE_EMAIL_MODIFY"
            8 -> "MODE_EMAIL_NEW_SET"
            else -> "UNKNOWN_MODE"
        }

        // The password and answer are masked in the log.
        DebugLog.logWarning("202版本, savePwdWhenEmailPageShow SetSecurityQuestion: 保存状态到 savedInstanceState - selectPos=$selectedPosition, isCustom=$isCustomQuestion, question=$questionForLog, answer=***, currentPwd=***, currentUiMode=$currentUiModeForLog, pageModeStatus=$modeStatusForLog")
    }

    companion object {
        /**
         * JvmStatic so Java callers can call it as a plain static method; it sends the given
         * action under the "setpin" event's "action" parameter and mirrors it to the local log.
         */
        @JvmStatic
        fun reportSetPinAction(action: String) {
            AppHolder.app
            AppHelpers.logAnalyticsParam(AppHolder.app, "setpin", "action", action)
            LogUtils.log("SendGA: setpin -> $action")
        }
    }
}
