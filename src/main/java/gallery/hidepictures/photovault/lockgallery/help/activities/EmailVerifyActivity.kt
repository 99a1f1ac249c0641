/*
 * Runs the screen where the user confirms their recovery email: it shows the stored address
 * highlighted, lets them request a code, and enforces a 60-second resend cooldown. The cooldown's
 * start time is read from ConfigStore under "config_send_code_interval" as an elapsedRealtime
 * value, so reopening the screen within the window resumes the countdown with the seconds left. A
 * send result ends in dismissLottieAndHandleResult, which either starts a fresh 60-second
 * countdown or clears the saved time and re-enables the button. countdownJob holds the running
 * countdown so that a failed send or onDestroy can cancel it.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import actions.LinkClickAction
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.SystemBarStyle
import androidx.core.view.ViewCompat
import androidx.room.s_2
import app.intent.ClickDebouncer
import app.dispatch.SwitchRunnable
import config.ConfigStore
import logging.DebugLog
import app.ui3.SendCodeView
import analytics.EventReporter
import gallery.hidepictures.photovault.lockgallery.biz.countDown
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseMviActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.HttpVerifyResponse
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LockVerifyViewModel
import insets.InsetsCallback
import kotlinx.coroutines.Job
import logging.Logger
import app.evronex.VideoParams as VerifyTemp
import np.NPFog
import app.events.AppPreferences
import app.helpers.highlightKeywords
import tracking.EventLabels
import statusbar.StatusBarUtils
import app.util5.TextViewUtils
import utils.showResultDialog

class EmailVerifyActivity : BaseMviActivity<ActivityEmailVerifyBinding>() {

    /**
     * Starts the screen with a bare intent carrying no extras, so the screen builds everything
     * from AppPreferences and ConfigStore.
     */
    class EmailVerifyLauncher {
        companion object {
            /**
             * 启动逻辑
             *
             * @param context 实际启动逻辑的 Activity 或 Fragment
             */
            @JvmStatic
            fun launch(context: Context) {
                val intent = Intent(context, EmailVerifyActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes, and its
     * httpModel observer is removed again in onDestroy.
     */
    val viewModel: LockVerifyViewModel by viewModels()

    /**
     * Created on first use and dismissed when a send result is handled.
     */
    val loadingDialog by lazy { SendCodeView(this) }
    /**
     * Passed as codeLen to both result dialogs in dismissLottieAndHandleResult.
     */
    val accentColor by lazy {
        Color.parseColor("#00BE52")
    }

    var lastTick = 0L
    val debounceMillis = 2000L

    // 定义可空的 Job 对象
    var countdownJob: Job? = null
    /**
     * Cleared to false whenever a send result is handled.
     */
    @JvmField var isSendingCode = false
    @JvmField var inputCode: String = ""
    /**
     * Stays -1 until initData loads the stored value.
     */
    var lastVerifyTime = -1L

    /**
     * Loads the last verify time, then attaches the result handler to this activity's lifecycle.
     */
    override fun initData() {
        lastVerifyTime = ConfigStore.getLong("config_last_verify_time")
        viewModel.observe(lifecycle, VerifyResultHandler(this))
    }

    override fun systemBarStyle(): SystemBarStyle = SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)

    override fun initView(binding: ActivityEmailVerifyBinding) {
        val label = EventLabels.concat("reco_verify_show", "_mail", "value")
        EventReporter.report(Analytics.getInstance(), "reco_pin", "action", label)
        Logger.log("SendGA: reco_pin -> $label")
        binding.root.post(SwitchRunnable(this, 13))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, InsetsCallback(this, 12))
        setSupportActionBar(requireBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        //邮箱部分
        val rawEmail = getString(NPFog.d(2126239940))
        val formattedEmail = String.format(rawEmail, AppPreferences.getInstance(this).emailAddress)

        // 2. 准备需要高亮的关键词列表
        val keywords = listOf(AppPreferences.getInstance(this).emailAddress)

        // 3. 调用工具类生成高亮内容
        val highlightedText = highlightKeywords(Color.parseColor("#16cd75"), keywords, formattedEmail)

        // 4. 设置给 TextView
        requireBinding().tvEmailTip.text = highlightedText

        val etItem = binding.verifyButton
        // The verify button starts disabled at half opacity; the code-input listener below
        // receives the binding along with this activity.
        etItem.isEnabled = false
        etItem.alpha = 0.5f
        binding.codeInputView.setOnCodeChangedListener(
            EmailCodeInputListener(this, binding)
        )

        ClickDebouncer.click(etItem, EmailVerifyActivit_codeInputClickListener(this))

        // Worked example: saved send time 100000 ms and now 125500 ms gives a difference of 25500,
        // under 60000, so the cooldown resumes with 60 - 25 = 35 seconds. The now >= saved test
        // skips a value larger than the current uptime, which elapsedRealtime produces after a
        // reboot.
        val currentTime = SystemClock.elapsedRealtime()
        val lastSendTime = ConfigStore.getSavedLong("config_send_code_interval")
        DebugLog.print("202版本, initView: 发送时间倒计时 = ${currentTime - lastSendTime}")
        // 检查当前是否在冷却时间内
        if (currentTime >= lastSendTime && currentTime - lastSendTime < 60000L) {
            // Integer division drops the partial second, so 25.5 s elapsed counts as 25 and leaves
            // 35.
            val remainingTime =
                60 - ((SystemClock.elapsedRealtime() - lastSendTime) / 1000).toInt()

            // 启动倒计时
            countdownJob = countDown(
                this@EmailVerifyActivity,
                total = remainingTime,
                onStart = { ResendCountdownUpdater(this, remainingTime).invoke(lifecycleScope) },
                // ASSUMED: the countdown's end and its failure both give the send button back.
                onFinish = { resetSendButton() },
                onError = { resetSendButton() }
            )

        } else {

            // 未处于冷却时间，重置状态
            ConfigStore.putLong(0L, "config_send_code_interval")
        }

        binding.btnSendCode.let {
            ClickDebouncer.click(it, s_2(this, 18))
        }

        binding.tvHelpLink.apply {
            // Assigning flags replaces every earlier paint flag, which is why anti-aliasing is
            // switched back on on the next line.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            TextViewUtils.setUnderline(this)
        }

        ClickDebouncer.click(binding.tvHelpLink, LinkClickAction(this, 16))

        // The callback is tied to this activity's lifecycle and is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, EmailVerifyBackCallback(this))
    }

    /**
     * Handles a send result: code 200 counts as success and starts a full 60-second cooldown; any
     * other code shows an error dialog with a resend option and gives the button back at once.
     */
    fun dismissLottieAndHandleResult(verifyResult: HttpVerifyResponse) {
        Analytics.getInstance()

        // 重置状态
        isSendingCode = false
        loadingDialog.dismiss(this)
        DebugLog.print("202版本, dismissLottieAndHandleResult: isSendingCode = $isSendingCode")

        // On success the countdown restarts from 60, replacing the job reference without
        // cancelling any earlier one.
        if (verifyResult.code == 200) {
            val message = getString(NPFog.d(2126241000))
            showResultDialog(
                message,
                isImage = true,
                codeLen = accentColor
            )
            countdownJob = countDown(
                this@EmailVerifyActivity,
                total = 60,
                onStart = { ResendCountdownUpdater(this, 60).invoke(lifecycleScope) },
                // ASSUMED: the countdown's end and its failure both give the send button back.
                onFinish = { resetSendButton() },
                onError = { resetSendButton() }
            )
        } else {
            val message = getString(NPFog.d(2126240337))
            showResultDialog(
                message,
                isImage = true,
                isError = true,
                isResend = true,
                codeLen = accentColor
            )
            // On failure any running countdown is cancelled and the saved send time is zeroed, so
            // a reopened screen does not resume a cooldown for a code that never went out.
            countdownJob?.cancel()
            ConfigStore.putLong(0L, "config_send_code_interval")
            resetSendButton()
        }
    }

    /**
     * 重置发送验证码按钮到初始状态
     * 设置按钮文本为发送验证码，并重新启用按钮
     */
    fun resetSendButton() {
        // Restores the send button's label, enabled state and full opacity; it runs when a
        // countdown ends or fails and after a failed send.
        val binding = requireBinding()
        binding.btnSendCode.text = getString(NPFog.d(2126240904))
        requireBinding().btnSendCode.isEnabled = true
        requireBinding().btnSendCode.alpha = 1f
    }

    override fun applyStatusBarColor(i: Int) {
        StatusBarUtils.applyDefault(this)
    }

    /**
     * Static, so it outlives any single activity instance; onDestroy sets it back to null.
     */
    companion object {
        @JvmField
        var sharedTemp: VerifyTemp? = null
    }


    /**
     * Cancelling the countdown here stops its callbacks from touching the views of a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedTemp = null
        // 移除观察者并取消倒计时任务
        viewModel.httpModel?.let {
            lifecycle.removeObserver(it)
        }
        countdownJob?.cancel()
    }
}
