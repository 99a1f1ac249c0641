/*
 * Extends the email step of the lock setup flow with a toolbar action view that lets the user
 * confirm a skip and finish the flow early. On the first menu build the action view is hidden and
 * appears after a five-second delay, but only if the flow is still on email step 0; later rebuilds
 * show it at once. onViewCreated copies the setup values from the activity-scoped PinCodeViewModel
 * into the inherited fields, and the finish methods read the ViewModel again, using those fields
 * as fallbacks. finishEmailStep persists the PIN or gesture code, the security question and the UI
 * mode, then finishes the activity and may open PrivateFolderActivity. The skip views and
 * hasSetupMenu are shared between the menu, the title and toolbar callbacks and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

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
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.setInvisible
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.helpers.DebugLog
import app.holder.AppHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import prefs.PrefStore
import settings.LockSettings

/**
 * 继承自NewEmailFragment，在邮箱输入步骤显示"跳过"按钮
 */
class NewCPlanEmailFragment : NewEmailFragment() {

    /**
     * Replaced on every menu build and nulled in onDestroyView. The delayed reveal and
     * onToolbarCleared do nothing while these are null.
     */
    var skipView: View? = null
    var skipText: TextView? = null
    /**
     * Separates the first menu build, which uses the delayed reveal, from rebuilds. It is reset in
     * onDestroyView, so a recreated view gets the delay again.
     */
    var hasSetupMenu = false
    
    override fun onTitleShown() {
        // Hide the Skip button
        skipView?.let {
            it.visibility = View.GONE
            AppHolder.app
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        DebugLog.logWarning("NewCPlanEmailFragment onCreateOptionsMenu called, hasSetupMenu=$hasSetupMenu")
        
        // 第一次创建 Menu 项
        if (!hasSetupMenu) {
            hasSetupMenu = true
            
            // 清空菜单并添加 Skip 按钮
            menu.clear()
            // The item's action view, set below, replaces the default title rendering, and the
            // show-always flag keeps it out of the overflow menu.
            val item = menu.add(0, R.id.action_skip, 0, getString(R.string.s486))
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            
            val actionView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_toolbar_right_view, null)
            skipView = actionView
            skipText = actionView?.findViewById<TextView>(R.id.tv_action)
            item.actionView = actionView
            
            // 默认隐藏，让文本框先显示，按钮在5秒后延迟显示
            skipView?.let {
                // The view stays hidden until the coroutine below reveals it.
                setInvisible(it)
            }
            DebugLog.logWarning("NewCPlanEmailFragment tvSkip set to INVISIBLE, visibility=${skipText?.visibility}")
            AppHolder.app
            
            // 5 秒后延迟显示，让文本框优先显示
            viewLifecycleOwner.lifecycleScope.launch {
                AppHolder.app
                delay(5000)
                
                val text = skipText
                // The fields are read after the wait, not captured before it. If the menu was
                // rebuilt in the meantime, the newest action view is the one revealed.
                if (currentEmailStep == 0 && skipView != null && text != null) {
                    text.text = getString(R.string.s486)
                    skipText?.setOnClickListener {
                        // 弹出确认对话框，确认后直接完成流程
                        val dialog = AlertTextDialogLock()
                        dialog.titleText = getString(R.string.s86)
                        dialog.msgText = getString(R.string.s121)
                        dialog.btnText = getString(R.string.s60)
                        // Only confirming the dialog finishes the flow; dismissing it leaves the
                        // email step as it was.
                        dialog.mainBth = {
                            finishEmailStep()
                        }
                        dialog.show(childFragmentManager, "AlertTextDialogLock")
                    }
                    AppHolder.app
                    
                    // 平滑显示 Skip 按钮
                    skipView?.let {
                        it.visibility = View.VISIBLE
                        // The view fades from fully transparent to opaque over 200 ms.
                        it.alpha = 0f
                        it.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                        AppHolder.app
                    }
                } else {
                    DebugLog.logWarning("NewCPlanEmailFragment - Skip 按钮延迟显示被取消：currentEmailStep=$currentEmailStep")
                }
            }
        } else {
            // hasSetupMenu 为 true 说明已经创建过，需要重新创建 Menu 项
            AppHolder.app
            // This is a rebuild. The view is only set up and shown if still on step 0; otherwise
            // it keeps the layout's default visibility and has no click listener.
            menu.clear()
            val item = menu.add(0, R.id.action_skip, 0, getString(R.string.s486))
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            
            val actionView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_toolbar_right_view, null)
            skipView = actionView
            skipText = actionView?.findViewById<TextView>(R.id.tv_action)
            item.actionView = actionView
            
            if (currentEmailStep == 0) {
                skipText?.text = getString(R.string.s486)
                skipText?.setOnClickListener {
                    // 弹出确认对话框，确认后直接完成流程
                    val dialog = AlertTextDialogLock()
                    dialog.titleText = getString(R.string.s86)
                    dialog.msgText = getString(R.string.s121)
                    dialog.btnText = getString(R.string.s60)
                    dialog.mainBth = {
                        finishEmailStep()
                    }
                    dialog.show(childFragmentManager, "AlertTextDialogLock")
                }
                skipView?.visibility = View.VISIBLE
                AppHolder.app
            }
        }
    }

    /**
     * 保存安全问题参数后调用父类的finish流程
     */
    override fun finishAndNavigate() {
        // 从ViewModel读取其他参数并保存
        val pinCodeViewModel = try {
            // Any exception while getting the ViewModel yields null, so the inherited fields are
            // used instead.
            activity?.let { ViewModelProvider(it)[PinCodeViewModel::class.java] }
        } catch (e: Exception) {
            null
        }
        
        // 保存安全问题参数
        val savedQuestion = pinCodeViewModel?.securityQuestion?.value ?: securityQuestion
        AppDatabases.getPreferences(requireContext())
        // With no question, -1 and empty strings are written. The save happens before the parent's
        // finish step runs.
        LockSettings.putInt(savedQuestion?.questionPos ?: -1, "question_pos")
        PrefStore.putString(savedQuestion?.questionAnswer ?: "", "question_answer")
        PrefStore.putString(savedQuestion?.question ?: "", "question")
        
        // 调用父类的finishAndNavigate
        super.finishAndNavigate()
    }
    
    fun finishEmailStep() {
        // Get data from ViewModel for saving
        val pinCodeViewModel = try {
            activity?.let { ViewModelProvider(it)[PinCodeViewModel::class.java] }
        } catch (e: Exception) {
            null
        }
        // Each value prefers the ViewModel's current value and falls back to the fragment field
        // copied in onViewCreated.
        val savedPin = pinCodeViewModel?.pinCode?.value ?: tmpPin
        val savedGesture = pinCodeViewModel?.gesturePassword?.value ?: gesturePwd
        val savedUiMode = pinCodeViewModel?.uiMode?.value ?: uiMode
        val savedQuestion = pinCodeViewModel?.securityQuestion?.value ?: securityQuestion
        
        // Save settings immediately
        AppDatabases.getPreferences(requireContext())
        val nowModel = pageModeStatus

        // Credentials are only written when pageModeStatus is 8. Example: uiMode 2 stores the
        // gesture and clears the PIN, while uiMode 0 stores the PIN and clears the gesture.
        if (nowModel == 8) {
            if (savedUiMode == 2) {
                LockSettings.setPinCode("")
                LockSettings.setGestureCode(savedGesture)
                PrefStore.putString("", "pin_pass_word")
                PrefStore.putString(savedGesture, "gesture_passwpord")
            } else {
                LockSettings.setPinCode(savedPin)
                LockSettings.setGestureCode("")
                PrefStore.putString(savedPin, "pin_pass_word")
                PrefStore.putString("", "gesture_passwpord")
            }
            LockSettings.putInt(savedQuestion?.questionPos ?: -1, "question_pos")
            PrefStore.putString(savedQuestion?.questionAnswer ?: "", "question_answer")
            PrefStore.putString(savedQuestion?.question ?: "", "question")
            // A mode of -1 is stored as 0, and other values are stored as they are, for example 2
            // is stored as 2.
            PrefStore.putInt(if (savedUiMode == -1) 0 else savedUiMode, "current_ui_mode_key")
        }
        
        // Finish the activity
        activity?.finish()
        
        // Navigate to PrivateFolderActivity
        if (pageModeStatus != 7) {
            // The host is finished first, then a new screen is started unless pageModeStatus is 7.
            // This only happens when the host is a PinCodeActivity.
            activity?.let {
                if (it is PinCodeActivity) {
                    // A notification launch passes source 2. Otherwise the activity's lock
                    // snapshot is forwarded when present, and a plain start is used when it is
                    // not.
                    if (it.fromNotification) {
                        PrivateFolderActivity.startWithSource(it, 2)
                    } else {
                        val summary = it.getViewModel().lockSummary.value
                        if (summary != null) {
                            AppHolder.app
                            PrivateFolderActivity.startWithSummary(it, summary)
                        } else {
                            AppHolder.app
                            PrivateFolderActivity.start(it)
                        }
                    }
                }
            }
        }
    }

    override fun onToolbarCleared() {
        // The action view is restored only on step 0, and only when both the view and its text
        // exist.
        if (currentEmailStep != 0) {
            return
        }

        val view = skipView ?: return
        val text = skipText
        if (text == null) {
            AppHolder.app
            return
        }

        // Return to email input UI state
        view.visibility = View.VISIBLE
        text.text = getString(R.string.s486)
        AppHolder.app
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Delegates to NewEmailFragment unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The back callback is removed, any running fade is cancelled, the view references are
        // dropped, and hasSetupMenu is reset, so the next onCreateOptionsMenu takes the
        // first-build path.
        super.onDestroyView()
        backPressedCallback?.remove()
        backPressedCallback = null
        // 取消动画
        skipView?.animate()?.cancel()
        skipView = null
        skipText = null
        hasSetupMenu = false
        AppHolder.app
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 从ViewModel读取参数
        try {
            // Only non-null ViewModel values overwrite the inherited fields. Any exception is
            // logged and the existing field values stay.
            activity?.let { activity ->
                val pinCodeViewModel = ViewModelProvider(activity)[PinCodeViewModel::class.java]

                pinCodeViewModel.modeStatus.value?.let { pageModeStatus = it }
                pinCodeViewModel.uiMode.value?.let { uiMode = it }
                pinCodeViewModel.pinCode.value?.let { tmpPin = it }
                pinCodeViewModel.gesturePassword.value?.let { gesturePwd = it }
                pinCodeViewModel.securityQuestion.value?.let { securityQuestion = it }
                pinCodeViewModel.email.value
            }
        } catch (e: Exception) {
            DebugLog.logWarning("202版本, NewCPlanEmailFragment, 从ViewModel读取参数失败: ${e.message}")
        }

        // Handle system back button
        backPressedCallback = object : OnBackPressedCallback(true) {
            // Pressing back after step 0 returns to the email input. On step 0 it finishes the
            // flow directly, without the confirmation dialog that the skip action shows.
            override fun handleOnBackPressed() {
                // Check if returning to email step or just exiting
                if (currentEmailStep > 0) {
                    returnToEmailStep()
                } else {
                    finishEmailStep()
                }
            }
        }

        // Registered against the view lifecycle owner, so the dispatcher stops calling it once the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
    }
}
