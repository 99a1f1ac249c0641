/*
 * Shows the screen where the user picks or types a security question and enters its answer, and
 * keeps that input across recreation. onCreateView loads the page mode, PIN type and current
 * password from the shared PinCodeViewModel on first creation, or from the saved Bundle on
 * recreation, and registers a back handler. onViewCreated fills the question and answer fields
 * from that Bundle or from MediaDatabase, and wires the filters, watchers and the question popup.
 * onSaveInstanceState writes the keys those two methods read back. Every view access goes through
 * binding, which is set in onCreateView and cleared in onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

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
import base.BaseFragment
import app.deferred.LazyValueTask
import app.deferred.MediaDatabase
import app.dispatch.ActionTask
import app.events.DismissCallback
import app.events.showKeyboard
import fonts.FontLoader
import app.intent.ViewUtils
import app.listeners.BackClickListener
import app.listeners.ChangeTypeClickListener
import logging.Logger2
import app.popup.PopupAnchorRunnable
import app.stats.AppSession
import app.trace.TraceLogger
import app.util3.DensityUtil
import ads.loader.AdHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentSetSecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import np.NPFog

open class SetSecurityQuestionFragment : BaseFragment() {

    /**
     * Created in onViewCreated, and dismissed and cleared in onDestroyView so it does not outlive
     * the views it is anchored to.
     */
    var questionPopup: ListPopupWindow? = null

    var keyboardHandled = false
    /**
     * Set to true in onSaveInstanceState; onOptionsItemSelected checks it before opening the
     * retention dialog.
     */
    var stateSaved = false
    var backPressCallback: OnBackPressedCallback? = null
    var uiMode = 0  // 当前UI模式（-1=默认4位PIN, 0=4位PIN, 1=6位PIN, 2=图案）

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class relies
     * on being called inside that window.
     */
    var binding: FragmentSetSecurityQuestionBinding? = null

    // 当前选中的问题索引
    var selectPos = 0

    // 页面模式状态
    var modeStatus = 2

    // 当前密码
    var currentPwd: String = ""

    // 全局布局监听器
    val layoutListener = SecurityQuestionLayoutListener(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned before anything else because the rest of this method and onViewCreated
        // dereference binding with !!.
        binding = FragmentSetSecurityQuestionBinding.inflate(inflater, container, false)

        // 添加菜单处理
        setHasOptionsMenu(true)

        // 配置标题栏
        val activity = getActivity()
        if (activity is AppCompatActivity) {
            val supportActionBar = activity.supportActionBar
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setTitle(null)
                it.setTitle(R.string.set_security_question)
            }
        }

        // 从ViewModel读取参数，重建时从savedInstanceState读取
        try {
            // Scoped to the activity, so this fragment shares the same PinCodeViewModel instance
            // with the other screens of the PIN flow.
            val viewModel = getActivity()?.let {
                ViewModelProvider(it).get(PinCodeViewModel::class.java)
            }
            // First creation takes values from the ViewModel; any LiveData that is still null
            // leaves the field default (modeStatus 2, uiMode 0, empty password).
            if (savedInstanceState == null) {
                AppSession.getInstance()
                viewModel?.let { vm ->
                    vm.modeStatus.value?.let { modeStatus = it }
                    vm.currentUiMode.value?.let { uiMode = it }
                    vm.currentPwd.value?.let { currentPwd = it }
                }
                // These names feed only the trace log; behaviour depends on the raw integers.
                val modeName = when(modeStatus) {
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
                val uiModeName = when(uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }
                TraceLogger.log("202版本, SetSecurityQuestionFragment, 从Viewmodel读取参数: modeStatus=$modeName, currentUiMode=$uiModeName")
            } else {
                AppSession.getInstance()
                // The defaults match the field initializers, so a Bundle missing a key behaves
                // like a fresh page.
                modeStatus = savedInstanceState.getInt("pageModeStatus", 2)
                uiMode = savedInstanceState.getInt("currentUiMode", 0)
                currentPwd = savedInstanceState.getString("currentPwd", "") ?: ""
                // Restored values are written back into the ViewModel so that other screens
                // reading it see the same mode and password after process recreation.
                viewModel?.modeStatus?.value = modeStatus
                viewModel?.currentUiMode?.value = uiMode
                viewModel?.currentPwd?.value = currentPwd
                val modeName = when(modeStatus) {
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
                val uiModeName = when(uiMode) {
                    -1 -> "UI_MODE_DEFAULT_PIN_4"
                    0 -> "UI_MODE_PIN_4"
                    1 -> "UI_MODE_PIN_6"
                    2 -> "UI_MODE_PATTERN"
                    else -> "UNKNOWN_UI_MODE"
                }
                TraceLogger.log("202版本, SetSecurityQuestionFragment, 从savedInstance读取参数: modeStatus=$modeName, currentUiMode=$uiModeName, currentPwd=***, pageModeStatus=$modeStatus, currentPwd = ***")
            }
        } catch (e: Exception) {
            TraceLogger.log("202版本, SetSecurityQuestionFragment, 从ViewModel读取参数失败: ${e.message}")
        }
        val modeName = when(modeStatus) {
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
        val uiModeName = when(uiMode) {
            -1 -> "UI_MODE_DEFAULT_PIN_4"
            0 -> "UI_MODE_PIN_4"
            1 -> "UI_MODE_PIN_6"
            2 -> "UI_MODE_PATTERN"
            else -> "UNKNOWN_UI_MODE"
        }
        TraceLogger.log("202版本, 邮箱设置页面, modeStatus = ${modeName}， 密码类型:${uiModeName}")

        // GA: 设置安全问题页面展示
        AppSession.getInstance()
        AdHelper.logSimpleEvent(AppSession.getInstance(), "setpassword_new", "action", "setqst_show")
        Logger2.log("SendGA: setpassword_new -> setqst_show")

        // 注册返回键拦截，防止直接退出安全问题页
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showRetentionDialog()
            }
        }.also { cb ->
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, cb)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val insetsListener = InsetsListener(2, this)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView, insetsListener)

        // 默认显示预设问题
        showCustomQuestion(false)
        // The confirm control starts disabled and half transparent; updateConfirmButton enables it
        // once both fields have non-blank text.
        binding!!.questionEdit.canTouch = false
        binding!!.questionTitle.isEnabled = false   // 默认 false
        binding!!.questionTitle.alpha = 0.5f
        updateHint(0)

        // 使用弹窗展示问题列表，并且可以选择
        val context = requireContext()
        // The popup lists the entries of R.array.setting_security_question; the last entry is
        // treated throughout as the custom-question slot.
        questionPopup = ListPopupWindow(context)
        val questionArr = resources.getStringArray(R.array.setting_security_question)
        val securityQuestionAdapter = SecurityQuestionAdapter(context, questionArr, this)
        questionPopup?.apply {
            setBackgroundDrawable(
                context.resources.getDrawable(
                    NPFog.d(
                        2124536093
                    )
                )
            )
            setAdapter(securityQuestionAdapter)
            // 弹窗不需要输入法
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NOT_NEEDED
            // Posted so that the runnable runs after the container has been laid out.
            binding!!.container.post(PopupAnchorRunnable(this, 3, this@SetSecurityQuestionFragment, context))
            // 使用容器作为锚点
            anchorView = binding!!.container
            // 设置垂直偏移，避免覆盖下拉框
            val offsetInPixels = resources.getDimension(R.dimen.dp_26).toInt()
            setVerticalOffset(offsetInPixels)
            // Modal, so a touch outside the list dismisses it before reaching the views
            // underneath.
            isModal = true

            setOnItemClickListener(QuestionItemClickListener(this@SetSecurityQuestionFragment, questionArr))
        }

        binding!!.iconView.setOnClickListener(BackClickListener(this, 22))

        binding!!.nextText.setOnClickListener(ChangeTypeClickListener(this, 16))

        // The custom question passes through NewlineStrippingFilter and a LengthLimitFilter given
        // 50. The answer below gets a LengthLimitFilter given 30.
        val filters = arrayOf<InputFilter>(NewlineStrippingFilter(), LengthLimitFilter(50, FragmentInvoker(this, 1)))
        binding!!.etQuestion.filters = filters
        binding!!.frame.setOnClickListener(ActionClickListener(this, 2))
        binding!!.etQuestion.addTextChangedListener(SecurityQuestionTextWatcher(this))

        // 答案输入限制
        val answerFilters = arrayOf<InputFilter>(LengthLimitFilter(30, ActionTask(this, 28)))
        binding!!.answerEdit.filters = answerFilters
        binding!!.answerEdit.addTextChangedListener(CounterTextWatcher(this, 0))

        binding!!.questionEdit.setOnClickListener(ConfirmClickListener(this, 2))


        binding!!.questionTitle.setOnClickListener(PinFlowClickListener(5, this))

        // 从 savedInstanceState 恢复状态
        if (savedInstanceState != null) {
            val questionArr = resources.getStringArray(R.array.setting_security_question)
            selectPos =  savedInstanceState.getInt("key_select_pos", 0)
            
            // 检查是否是自定义问题（通过保存的标志位）
            val isCustom = savedInstanceState.getBoolean("key_is_custom_question", false)
            
            // key_is_custom_question comes from etQuestion visibility at save time, not from
            // selectPos.
            if (isCustom) {
                // 自定义问题
                showCustomQuestion(true)
                val questionText = savedInstanceState.getString("key_question_text") ?: ""
                binding!!.etQuestion.setText(questionText)
                if (questionText.isNotEmpty()) {
                    binding!!.iconView.visibility = View.GONE
                    binding!!.frame.visibility = View.VISIBLE
                    // getDimensionPixelSize returns pixels but textSize takes sp, so dividing by
                    // scaledDensity converts back. For example, 42 px at scaledDensity 3.0 gives
                    // 14 sp.
                    val textSize = resources.getDimensionPixelSize(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                    binding!!.etQuestion.textSize = textSize
                    val typeface = FontLoader.load(R.font.roboto_normal, binding!!.root.context)
                    binding!!.etQuestion.typeface = typeface
                }
                binding!!.questionEdit.canTouch = questionText.isNotEmpty()
            } else {
                // 预设问题：根据 selectPos 从列表读取
                showCustomQuestion(false)
                // Falls back to the first question when the saved index is out of range for the
                // current array.
                val recreatedQuestion = questionArr.getOrNull(selectPos) ?: questionArr[0]
                binding!!.nextText.text = recreatedQuestion
                binding!!.questionEdit.canTouch = true
            }
            updateHint(selectPos)
            
            // 恢复答案内容
            val answerText = savedInstanceState.getString("key_answer_text") ?: ""
            // A filled answer uses the 14sp regular font. An empty one uses 13sp italic, the same
            // style as the initial branch below.
            if (answerText.isNotEmpty()) {
                binding!!.answerEdit.setText(answerText)
                binding!!.answerEdit.setSelection(answerText.length)
                val textSize = resources.getDimensionPixelSize(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                binding!!.answerEdit.textSize = textSize
                val typeface = FontLoader.load(R.font.roboto_normal, binding!!.root.context)
                binding!!.answerEdit.typeface = typeface
            } else {
                val textSize = resources.getDimensionPixelSize(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                binding!!.answerEdit.textSize = textSize
                val typeface = FontLoader.load(R.font.roboto_italic, binding!!.root.context)
                binding!!.answerEdit.typeface = typeface
            }

            // 显示键盘
            focusAndShowKeyboard(binding!!.answerEdit)
            TraceLogger.log("202版本, SetSecurityQuestion: 从 savedInstanceState 恢复状态 - selectPos=$selectPos, isCustom=$isCustom, question=${if (isCustom) savedInstanceState.getString("key_question_text") else "预设问题"}, answer=***")
        } else {
            // 初始状态
            val context = requireContext()
            // Fresh start: MediaDatabase holds any question and answer saved earlier. A question
            // position of -1 means none has been stored.
            val appConfig = MediaDatabase.getInstance(context)
            val questionArr = resources.getStringArray(R.array.setting_security_question)
            if (appConfig.getQuestionPos() != -1) {
                selectPos = appConfig.getQuestionPos()
                // An index equal to size - 1 is the custom slot. With six entries, position 5
                // loads the typed text from prefs instead of the array.
                if (selectPos == questionArr.size - 1) {
                    // 自定义问题
                    showCustomQuestion(true)
                    val qText = getSavedQuestion()
                    binding!!.etQuestion.setText(qText)
                    binding!!.iconView.visibility = View.GONE
                } else {
                    // 预设问题
                    showCustomQuestion(false)
                    val qText = getSavedQuestion()
                    binding!!.nextText.text = qText
                }
                binding!!.questionEdit.canTouch = true
            } else {
                // 显示默认预设问题
                showCustomQuestion(false)
                binding!!.nextText.text = questionArr[0]
                selectPos = 0
            }
            updateHint(selectPos)
            if (!TextUtils.isEmpty(appConfig.getQuestionAnswer())) {
                val answer = appConfig.getQuestionAnswer()
                binding!!.answerEdit.setText(answer)
                binding!!.answerEdit.setSelection(appConfig.getQuestionAnswer().length)
                val textSize = resources.getDimensionPixelSize(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                binding!!.answerEdit.textSize = textSize
                val typeface = FontLoader.load(R.font.roboto_normal, binding!!.root.context)
                binding!!.answerEdit.typeface = typeface
            } else {
                val textSize = resources.getDimensionPixelSize(R.dimen.sp_13) / resources.displayMetrics.scaledDensity
                binding!!.answerEdit.textSize = textSize
                val typeface = FontLoader.load(R.font.roboto_italic, binding!!.root.context)
                binding!!.answerEdit.typeface = typeface
            }

            // 答案输入框获取焦点并显示键盘
            focusAndShowKeyboard(binding!!.answerEdit)
        }
        // The step indicator is shown only for modeStatus 2 (new setup), and marks this page as
        // step 3.
        if(modeStatus == 2) {
            binding!!.stepView.showView()
            binding!!.stepView.mode = 3
            binding!!.stepView.currentStep = 3 // 安全问题码页面为第3步
        } else {
            binding!!.stepView.hideView()
        }
    }

    companion object {
        // 更新“下一步”按钮状态
        @JvmStatic
        fun updateConfirmButton(fragment: SetSecurityQuestionFragment) {
            // For a preset question etQuestion is hidden, so the question counts as length 1 and
            // only the answer decides.
            val questionLength = if (fragment.binding!!.etQuestion.visibility == View.VISIBLE) {
                fragment.binding!!.etQuestion.text?.trim()?.length ?: 0
            } else {
                1
            }
            // Lengths are measured after trim, so an answer of only spaces leaves the button
            // disabled.
            val answerLength = fragment.binding!!.answerEdit.text?.trim()?.length ?: 0
            val enabled = questionLength > 0 && answerLength > 0
            fragment.binding!!.questionTitle.isEnabled = enabled
            fragment.binding!!.questionTitle.alpha = if (enabled) 1.0f else 0.5f
        }

        // GA: 设置密码流程事件
        @JvmStatic
        fun trackSetPinAction(action: String) {
            AppSession.getInstance()
            AdHelper.logSimpleEvent(AppSession.getInstance(), "setpin", "action", action)
            Logger2.log("SendGA: setpin -> $action")
        }

        // 输入框获取焦点并显示键盘
        @JvmStatic
        fun focusAndShowKeyboard(editText: EditText) {
            // A view that is disabled or not focusable ignores requestFocus, so these flags are
            // set before it.
            editText.isEnabled = true
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            editText.showKeyboard()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu leaves only the home button, which is handled in
        // onOptionsItemSelected.
        menu.clear() // 清除默认menu，避免选项菜单显示
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false here as well, so the item is never consumed and remains available to other
        // handlers.
        if (!isAdded) {
            return false
        }
        if (item.itemId == android.R.id.home) {
            // stateSaved is set to true in p0 once state has been saved. After that, the home button does
            // not open the retention dialog.
            if (!stateSaved) {
                // The keyboard is hidden before the dialog opens so that it does not stay over the
                // dialog.
                hideKeyboard()
                showRetentionDialog()
            }
        }
        return false
    }

    /** 显示挽留弹框 */
    fun showRetentionDialog() {
        // Does nothing when the host is not an AppCompatActivity. The show event is logged before
        // dialog.show().
        val activity = getActivity() as? AppCompatActivity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        val dialog: BaseDialog2 = PinAlmostThereDialog(activity, LazyValueTask(
            6,
            activity,
            supportFragmentManager), DismissCallback(12))
        AppSession.getInstance()
        AdHelper.logSimpleEvent(
            AppSession.getInstance(),
            "setpassword_new",
            "action",
            "setqst_retention_show"
        )
        dialog.show()
    }

    // 读取已保存的问题文本
    fun getSavedQuestion(): String {
        val activity = requireContext()
        val questionIndex = MediaDatabase.getInstance(activity).getQuestionPos()
        var text = ""
        val questionArr = activity.resources.getStringArray(R.array.setting_security_question)
        // Any index other than the last is read from the string array. The last one is read from
        // the "question" preference, and a missing value gives an empty string.
        if (questionIndex != questionArr.size - 1) {
            text = questionArr[questionIndex]
        } else {
            // 自定义问题
            val sharedPreferences = MediaDatabase.getInstance(activity).prefs
            text = sharedPreferences.getString("question", "") ?: ""
        }
        return text
    }

    // 隐藏键盘
    fun hideKeyboard() {
        // Checked first because requireContext throws once the fragment is detached.
        if (!isAdded) return
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding!!.root.windowToken, 0)
        AppSession.getInstance()
    }

    override fun onDestroyView() {
        // The popup is dismissed and the listener removed before binding is cleared, because both
        // steps still use the views.
        super.onDestroyView()
        questionPopup?.dismiss()
        questionPopup = null
        // 安全地移除全局布局监听器
        if (Build.VERSION.SDK_INT < 24) {
            try {
                @Suppress("DEPRECATION")
                binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                AppSession.getInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 清理 binding 引用
        binding = null
    }

    /**
     * The two views are shown one at a time. updateConfirmButton and onSaveInstanceState read
     * etQuestion visibility as the custom-question flag.
     */
    fun showCustomQuestion(isCustom: Boolean) {
        ViewUtils.setVisible(binding!!.etQuestion, isCustom)
        ViewUtils.setVisible(binding!!.nextText, !isCustom)
    }

    // 键盘遮挡-调整 popup 位置
    fun adjustPopupForKeyboard() {
        val context = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rootInsets = ViewCompat.getRootWindowInsets(binding!!.root)
            if (rootInsets != null) {
                val imeInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())
                val systemBarInsets = rootInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The keyboard is treated as open when the IME inset is taller than the system bar
                // inset.
                if (imeInsets.bottom > systemBarInsets.bottom) {
                    val spinnerBottom = getSpinnerBottom()
                    val screenHeight = context.resources.displayMetrics.heightPixels
                    val distanceToBottom = screenHeight - spinnerBottom
                    var keyboardHeight = 0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val currentInsets = ViewCompat.getRootWindowInsets(binding!!.root)
                        if (currentInsets != null) {
                            keyboardHeight = currentInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        }
                    }
                    // Needs 200dp between the container bottom and the keyboard. For example, a
                    // 2400 px screen with spinnerBottom 1500 and a keyboard of 800 leaves 100 px,
                    // which is less than 600 px (200dp at density 3), so the keyboard is closed.
                    val requiredSpace = DensityUtil.dp2px(context, 200f)
                    val availableSpace = distanceToBottom - keyboardHeight
                    TraceLogger.log("202版本, SetSecurityQuestion: 屏幕高度=$screenHeight, spinnerBottom=$spinnerBottom, 距底部=$distanceToBottom, 输入法高度=$keyboardHeight, 可用空间=$availableSpace, 需要空间=$requiredSpace")
                    if (availableSpace < requiredSpace) {
                        hideKeyboard()
                        // Returns without opening the list. The runnable posted 200 ms later runs
                        // once the keyboard has had time to close.
                        binding!!.root.postDelayed(ExecutorHolder(this, 1), 200)  // 收起键盘后延迟200ms再处理
                        return
                    }
                } else {
                    AppSession.getInstance()
                }
            } else {
                AppSession.getInstance()
            }
        } else {
            AppSession.getInstance()
        }
        // Reached when the keyboard is closed, when there is enough space, or on API levels below
        // N.
        showDropDownList()
    }

    private fun showDropDownList() {
        questionPopup?.show()
        // listView exists only after show(), so the follow-up action is posted to it afterwards.
        questionPopup?.listView?.post(FragmentAction(this, 3))
    }


    // 获取spinner底部位置
    private fun getSpinnerBottom(): Int {
        val location = IntArray(2)
        binding!!.container.getLocationOnScreen(location)
        // Screen y of the container's top plus its height gives its bottom edge in the same screen
        // coordinates as displayMetrics.heightPixels.
        return location[1] + binding!!.container.height
    }

    // 根据选中的问题，更新答案输入框的 hint
    fun updateHint(pos: Int) {
        // Only the first three positions have their own hint. Every other position, including the
        // custom slot, gets question_answer_1.
        val hintRes = when (pos) {
            0 -> R.string.setting_security_question_answer_1
            1 -> R.string.setting_security_question_answer_4
            2 -> R.string.question_answer_5
            else -> R.string.question_answer_1
        }
        binding!!.answerEdit.hint = getString(hintRes)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle keys below must match the ones read in onCreateView and onViewCreated.
        stateSaved = true
        // 保存当前选择的问题信息
        outState.putInt("key_select_pos", selectPos)

        // 保存问题类型标志（自定义 or 预设）
        val isCustomQuestion = binding!!.etQuestion.visibility == View.VISIBLE
        outState.putBoolean("key_is_custom_question", isCustomQuestion)

        // 如果是自定义问题，保存 etQuestion 中的内容
        if (isCustomQuestion) {
            // The question text is saved only for a custom question. A preset one is rebuilt from
            // selectPos and the string array.
            outState.putString("key_question_text", binding!!.etQuestion.text?.toString() ?: "")
        }
        // 保存答案内容
        outState.putString("key_answer_text", binding!!.answerEdit.text?.toString() ?: "")
        // 保存当前密码和模式状态
        outState.putString("currentPwd", currentPwd)
        // The password is stored in the bundle; only the log line masks it as ***.
        outState.putInt("currentUiMode", uiMode)
        outState.putInt("pageModeStatus", modeStatus)
        val modeName = when(modeStatus) {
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
        val uiModeName = when(uiMode) {
            -1 -> "UI_MODE_DEFAULT_PIN_4"
            0 -> "UI_MODE_PIN_4"
            1 -> "UI_MODE_PIN_6"
            2 -> "UI_MODE_PATTERN"
            else -> "UNKNOWN_UI_MODE"
        }
        TraceLogger.log("202版本, savePwdWhenEmailPageShow SetSecurityQuestion: 保存状态到 savedInstanceState - selectPos=$selectPos, isCustom=$isCustomQuestion, question=${if (isCustomQuestion) binding!!.etQuestion.text else "预设问题"}, answer=***, currentPwd=***, currentUiMode=$uiModeName, pageModeStatus=$modeName")
    }
}
