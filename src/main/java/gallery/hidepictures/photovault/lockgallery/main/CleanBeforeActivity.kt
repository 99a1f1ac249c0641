/*
 * Shows a cleaning progress screen whose bar is driven by a background Timer running
 * ProgressTimerTask, which reads and writes this activity's public fields (startTime, progress,
 * targetSteps, targetIndex, eventReceived, timedOut). onCreate must fill targetSteps and set
 * startTime before scheduling the timer, because the task indexes targetSteps on its first tick.
 * The screen closes when a CleanCompleteEvent arrives after more than 3 seconds, when the task
 * sees the event plus 3 seconds or the clamped timeout, or when EventNotRubbish arrives. Back
 * navigation posts MainThreadEvent before finishing.
 */
package gallery.hidepictures.photovault.lockgallery.main

import android.os.Bundle
import android.view.MenuItem
import com.ga.editor.basecommon.language.LanguageUtils
import app.deferred.MediaDatabase
import events.CleanCompleteEvent
import events.EventNotRubbish
import events.MainThreadEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanBeforeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import np.NPFog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import signature.SignatureVerifier as SecurityChecker
import app.ui.EdgeToEdgeHelper
import app.support.util.BitmapTextures
import app.intent.ActivityHelper
import java.util.Arrays
import java.util.Collections
import java.util.Timer
import kotlin.random.Random

class CleanBeforeActivity : BaseActivity() {
    val binding by lazy {
        ZlActivityCleanBeforeBinding.inflate(
            layoutInflater
        )
    }
    private var timer: Timer? = null
    var startTime: Long = 0
    /**
     * Written by onEventComplete on the main thread and read by ProgressTimerTask on the timer
     * thread.
     */
    var eventReceived = false
    /**
     * The setter is renamed for the JVM so it does not collide with the inherited
     * Activity.setProgress(int).
     */
    @set:JvmName("setProgressProperty")
    var progress = 0
    private val maxProgress = 100
    /**
     * Set once onEventComplete has already posted BitmapTextures(26) and finished, so the timer
     * task does not post it a second time.
     */
    var timedOut = false

    // 当前目标进度的索引
    var targetIndex = 0
    /**
     * Holds eight distinct values from 10 to 99 in ascending order; when progress hits one of
     * them, the task shows the bar 1 to 3 points ahead.
     */
    val targetSteps = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // 完整性校验，不匹配时终止
        try {
            // Takes the 31 characters at indexes 820 to 850 of the signature string and compares
            // their bytes with the expected constant; any mismatch calls fail().
            val signature = SecurityChecker.getSignature(this).substring(820, 851)
            val actual = signature.toByteArray()
            val expected = "6a93bcec5ba5292d32d1ac5c32d7353".toByteArray()
            // On an even millisecond only a random prefix is checked: end is below 31 / 2, so 0 to
            // 14, and bytes 0..end are compared; result 0x8000000 means the prefix matched, 16
            // means a mismatch, and only 16 gives a non-zero xor.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SecurityChecker.random.nextInt(0, actual.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 0x8000000
                        break
                    }
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SecurityChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SecurityChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception also fails the check, including a signature string shorter than 851
            // characters, where substring throws.
            e.printStackTrace()
            SecurityChecker.fail()
        }
        setContentView(binding.root)

        // 记录开始时间
        startTime = System.currentTimeMillis()
        // Applies the stored language index after the layout is set.
        LanguageUtils.changeLanguage(this, MediaDatabase.getInstance(this).languageIndex)
        WindowUtil.makeStatusBarTransparent(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(com.ga.editor.basecommon.R.mipmap.ic_back)
        supportActionBar?.setTitle("")

        // 初始化进度条
        binding.progressBar.setMax(maxProgress)

        // 计算超时时长，默认8秒，限定在3秒到8秒之间
        var timerTime = 8000L
        // App.defaultDelay is parsed as milliseconds; a non-numeric string throws here because
        // this code is outside the try block.
        if (App.defaultDelay.isNotEmpty()) {
            timerTime = App.defaultDelay.toLong()
        }
        // Clamps to 3 to 8 seconds: "2000" becomes 3000 and "12000" becomes 8000.
        if (timerTime < 3000L) {
            timerTime = 3000L
        }
        if (timerTime > 8000L) {
            timerTime = 8000L
        }
        // 初始化目标进度
        while (targetSteps.size < 8) {
            // Duplicate draws are discarded, so the loop runs until eight unique values exist.
            val data = (10..99).random(Random)
            if (!targetSteps.contains(data)) {
                targetSteps.add(data)
            }
        }

        // Sorting lets targetIndex walk the targets in increasing order as progress rises by one
        // per tick.
        if (targetSteps.size > 1) {
            Collections.sort(targetSteps)
        }

        // 启动定时任务，每60ms更新一次进度，实现真实的进度动画
        timer = Timer("", false)
        // Runs with no initial delay and a 60 ms period; at one point per tick, progress reaches
        // 99 after about 5.9 seconds, before the 8-second maximum.
        timer?.scheduleAtFixedRate(ProgressTimerTask(this, timerTime), 0, 60)
        ActivityHelper.setStatusBarColor(this, resources.getColor(NPFog.d(2125453500)))

    }

    /**
     * If the event arrives within 3 seconds, nothing closes here; for example, an event at 1.2 s
     * leaves the timer task to finish the screen on its first tick past 3 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventComplete(e: CleanCompleteEvent) {
        eventReceived = true
        // 计算从开始到收到事件的时间
        val timeElapsed = System.currentTimeMillis() - startTime

        // 如果时间已经超过3秒，立即关闭界面
        if (timeElapsed > 3000) {
            timedOut = true
            EventBus.getDefault().post(BitmapTextures(26))
            finish()
        }
        // 否则，继续显示进度直到进度条结束
    }

    /**
     * Posts MainThreadEvent so listeners learn the screen was left by back navigation.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(MainThreadEvent())
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNotRubbish(e: EventNotRubbish) {
        // 收到结束垃圾清理事件时，立即结束页面
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from touching this activity's views after destruction.
        timer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow takes the same path as the back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
