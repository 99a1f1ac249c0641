/*
 * Adds a "skip" action to the action bar for the email step of PIN setup, and on finishing writes
 * the PIN or gesture, the security question and the UI mode into MediaDatabase and
 * PreferenceStore. onViewCreated copies values from the activity-scoped PinCodeViewModel into
 * inherited fields. The saving methods prefer live ViewModel values and fall back to those fields.
 * onCreateOptionsMenu creates skipContainer and skipTextView, and onDestroyView clears them. On
 * the first menu build, skip stays hidden and appears after five seconds if the user is still at
 * step 0. A back-press callback either returns to email input or finishes the setup.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch3.AppUtils
import app.stats.AppSession
import app.deferred.MediaDatabase
import prefs.PreferenceStore
import app.listeners.BackClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.invisible
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel

class NewCPlanEmailFragment : NewEmailFragment() {
    
    /**
     * Action view created in onCreateOptionsMenu and nulled in onDestroyView, so every use goes
     * through a null check.
     */
    var skipContainer: View? = null
    var skipTextView: TextView? = null

    /**
     * Set by the first menu build and cleared in onDestroyView, so a recreated view gets the
     * delayed reveal again.
     */
    var hasSetupMenu = false
    
    override fun onActionBarSetup() {
        // Does nothing until the menu has been built, because skipContainer is still null before
        // that.
        skipContainer?.let { container ->
            container.visibility = View.GONE
            AppSession.reset()
        }
    }
    
    /**
     * The ViewModel lookup is wrapped in try, so a missing activity or a failed lookup yields null
     * and the code falls back to pendingSettings. With no settings at all it stores position -1
     * and empty strings. The data is saved before the parent's finishSetup runs.
     */
    override fun finishSetup() {
        // 保存数据
        val viewModel = try {
            activity?.let {
                ViewModelProvider(it)[PinCodeViewModel::class.java]
            }
        } catch (e: Exception) {
            null
        }
        val settings = (viewModel?.securitySettings?.value ?: pendingSettings)

        MediaDatabase.getInstance(requireContext()).apply {
            setQuestionPos(settings?.questionPos ?: -1)
            setQuestionAnswer(settings?.questionAnswer ?: "")
            setQuestion(settings?.question ?: "")
        }
        super.finishSetup()
    }

    /**
     * Acts only at step 0. If the text view is missing, the container's visibility is left
     * unchanged.
     */
    override fun onActionBarCleared() {
        if (step == 0) {
            skipContainer?.let { container ->
                if (skipTextView != null) {
                    container.visibility = View.VISIBLE
                    skipTextView?.text = getString(R.string.skip)
                    AppSession.reset()
                } else {
                    AppSession.reset()
                }
            }
        }
    }

    // 保存密码和安全问题参数，关闭当前页面，必要时打开私密文件夹
    fun finishSetupAndReturn() {
        val viewModel = try {
            activity?.let {
                ViewModelProvider(it)[PinCodeViewModel::class.java]
            }
        } catch (e: Exception) {
            null
        }
        // Each value falls back to its own field independently, so a ViewModel holding only the
        // gesture still uses the field tmpPin for the PIN.
        val pin = viewModel?.pinCode?.value ?: tmpPin
        val gesture = viewModel?.gesturePassword?.value ?: gesturePwd
        val mode = viewModel?.uiMode?.value ?: uiMode
        val settings = (viewModel?.securitySettings?.value ?: pendingSettings)

        val config = MediaDatabase.getInstance(requireContext())
        // Only page mode 8 writes credentials; other modes skip straight to closing.
        if (pageMode == 8) {
            // Mode 2 keeps the gesture and blanks the PIN; any other mode keeps the PIN and blanks
            // the gesture, so only one credential stays set. putString takes the value first and
            // the key second, and the key strings must stay exactly as written for stored values
            // to be found under them.
            if (mode == 2) {
                config.pinCode = ""
                config.gestureCode = gesture
                PreferenceStore.putString("", "pin_pass_word")
                PreferenceStore.putString(gesture, "gesture_passwpord")
            } else {
                config.pinCode = pin
                config.gestureCode = ""
                PreferenceStore.putString(pin, "pin_pass_word")
                PreferenceStore.putString("", "gesture_passwpord")
            }
            
            config.setQuestionPos(settings?.questionPos ?: -1)
            config.setQuestionAnswer(settings?.questionAnswer ?: "")
            config.setQuestion(settings?.question ?: "")
            
            // A mode of -1 is stored as 0. For example, uiMode -1 saves 0, while 2 saves 2.
            val actualMode = if (mode == -1) {
                0
            } else {
                mode
            }
            PreferenceStore.putInt(actualMode, "current_ui_mode_key")
        }
        // finish() does not detach the fragment at once, so activity can still be read by the cast
        // below in the same call.
        activity?.finish()
        
        // Mode 7 only closes the screen. Otherwise, when the host is a PinCodeActivity, the
        // private folder opens, using the notification entry with argument 2 when the activity was
        // launched from a notification.
        if (pageMode != 7) {
            val act = activity as? PinCodeActivity
            if (act != null) {
                if (act.fromNotification) {
                    PrivateFolderActivity.startFromNotification(act, 2)
                } else {
                    PrivateFolderActivity.start(act)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        AppUtils.logEvent("NewCPlanEmailFragment onCreateOptionsMenu called, hasSetupMenu=$hasSetupMenu")
        
        // On repeat calls the menu is rebuilt with a freshly inflated action view. When step is 0,
        // "skip" shows at once with ActionClickListener, so the delay only ever applies to the first
        // build.
        if (hasSetupMenu) {
            AppSession.reset()
            menu.clear()
            // With SHOW_AS_ACTION_ALWAYS plus the action view set below, the item is drawn by the
            // custom layout rather than as a plain title.
            val skipItem = menu.add(Menu.NONE, R.id.menu_skip, Menu.NONE, getString(R.string.skip))
            skipItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            // Inflated with a null root, so the layout's own root parameters are not tied to any
            // parent here.
            val actionView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_skip_action, null)
            skipContainer = actionView
            skipTextView = actionView?.findViewById(R.id.tv_skip)
            skipItem.actionView = skipContainer
            if (step == 0) {
                skipTextView?.text = getString(R.string.skip)
                skipTextView?.setOnClickListener(ActionClickListener(this, 0))
                skipContainer?.visibility = View.VISIBLE
                AppSession.reset()
            }
            return
        }
        
        // 首次调用 onCreateOptionsMenu，正常设置菜单
        hasSetupMenu = true
        menu.clear()
        
        val skipItem = menu.add(Menu.NONE, R.id.menu_skip, Menu.NONE, getString(R.string.skip))
        skipItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        
        val actionView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_skip_action, null)
        skipContainer = actionView
        skipTextView = actionView?.findViewById(R.id.tv_skip)
        skipItem.actionView = skipContainer
        
        // On the first build the button starts hidden, and only the delayed coroutine below
        // reveals it.
        skipContainer?.let { it.invisible() }
        
        AppUtils.logEvent("NewCPlanEmailFragment tvSkip set to INVISIBLE, visibility=${skipTextView?.visibility}")
        AppSession.reset()
        
        // 延迟显示"跳过"按钮：如果5秒内没有进入输入页，就显示"跳过"按钮
        viewLifecycleOwner.lifecycleScope.launch {
            AppSession.reset()
            delay(5000)
            // 检查 step 是否还是 0（email选择阶段），并且 Fragment 和 View 都还存在
            if (step == 0 && skipContainer != null && skipTextView != null) {
                // 5秒后显示"跳过"按钮，确保文字已设置
                skipTextView?.let { textView ->
                    textView.text = getString(R.string.skip) // 确保文字已设置
                    // The delayed button uses BackClickListener, not ActionClickListener; a
                    // delayed "skip" and a repeat-call "skip" both finish the setup.
                    skipTextView?.setOnClickListener(BackClickListener(this@NewCPlanEmailFragment, 21))
                    AppSession.reset()
                }
                skipContainer?.let { container ->
                    container.visibility = View.VISIBLE
                    // Fades from fully transparent to opaque over 200 ms instead of popping in.
                    container.alpha = 0f
                    container.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .start()
                    AppSession.reset()
                }
            } else {
                // Reached when the user has moved past step 0 or the views are gone, so skip stays
                // hidden.
                AppUtils.logEvent("NewCPlanEmailFragment - Skip 按钮延迟显示被取消：currentEmailStep=$step")
            }
        }
    }

    /**
     * Only delegates; the layout comes entirely from the parent class.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Cancelling the pending fade before nulling the fields stops the animator from touching a
     * detached view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback?.remove()
        backPressedCallback = null
        // Reset state
        skipContainer?.animate()?.cancel()
        skipContainer = null
        skipTextView = null
        // 重置菜单设置标志，确保 Fragment 重新创建时可以正常设置
        hasSetupMenu = false
        AppSession.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 直接从 ViewModel 读取保存的参数
        try {
            // Because the ViewModel is scoped to the activity, values entered on earlier setup
            // screens are visible here. Each field is overwritten only when its LiveData value is
            // non-null.
            val viewModel = activity?.let {
                ViewModelProvider(it)[PinCodeViewModel::class.java]
            }
            if (viewModel != null) {
                // 从 ViewModel 恢复所有参数
                viewModel.modeStatus.value?.let { pageMode = it }
                viewModel.uiMode.value?.let { uiMode = it }
                viewModel.pinCode.value?.let { tmpPin = it }
                viewModel.gesturePassword.value?.let { gesturePwd = it }
                viewModel.securitySettings.value?.let { pendingSettings = it }
                viewModel.email.value
            }
        } catch (e: Exception) {
            AppUtils.logEvent("202版本, NewCPlanEmailFragment, 从ViewModel读取参数失败: ${e.message}")
        }
        
        // 添加自定义 backPressedCallback，优先处理 email 相关的返回逻辑
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (step > 0) {
                    backToEmailInput()
                } else {
                    finishSetupAndReturn()
                }
            }
        }
        val dispatcher = requireActivity().onBackPressedDispatcher
        val owner = viewLifecycleOwner
        // Tying the callback to viewLifecycleOwner also unregisters it when the view is destroyed,
        // alongside the explicit remove in onDestroyView.
        dispatcher.addCallback(owner, backPressedCallback!!)
    }
}
