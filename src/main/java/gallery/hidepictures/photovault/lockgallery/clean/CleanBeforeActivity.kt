/*
 * Shows a timed progress screen while a cleaning job runs elsewhere, and closes once the job
 * reports completion or a time cap runs out. onCreate checks two slices of the signing
 * certificate, sets up the toolbar, and derives a duration from App.defaultDelay clamped to
 * 3000..8000 ms. It then picks eight distinct checkpoints and starts a timer that runs
 * CleanProgressTask every 60 ms. The task and the EventBus handlers share startTimeMillis,
 * completed, navigated, tickCount and numberIndex with this activity, and the task reads them from
 * the timer thread.
 */
package gallery.hidepictures.photovault.lockgallery.clean

import android.os.Bundle
import android.view.MenuItem
import signature.SignatureVerifier as CertificateCheck
import com.ga.editor.basecommon.language.LanguageUtils
import events.CleanBackEvent
import events.CleanCompleteEvent
import events.NotRubbishEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanBeforeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import java.util.Timer
import messages.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.AppSettings
import signature.SignatureVerifier as SignatureCheck
import app.intent.ActivityHelper

class CleanBeforeActivity : BaseStorageAccessActivity() {
    val binding by lazy { ZlActivityCleanBeforeBinding.inflate(layoutInflater) }

    /**
     * Both the task and onEventComplete measure their 3000 ms minimum display time from this
     * value.
     */
    var startTimeMillis = 0L
    /**
     * Set by onEventComplete on the main thread and read by CleanProgressTask on the timer thread.
     */
    var completed = false
    var progressTimer: Timer? = null
    /**
     * Index into randomNumbers of the next checkpoint; the task advances it but never past the
     * last index.
     */
    var numberIndex = 0
    /**
     * Becomes true once onEventComplete has posted ViewBindings, so the task does not post it a
     * second time.
     */
    var navigated = false
    /**
     * Counts timer ticks; the task pins it at 99.
     */
    var tickCount = 0
    val maxProgress = 100
    /**
     * Holds eight distinct values in 10..99 in random order, used as the ticks where the displayed
     * progress jumps.
     */
    val randomNumbers = ArrayList<Int>()

    /**
     * Posting CleanBackEvent before finishing lets listeners know the user left before the screen
     * closed on its own.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(CleanBackEvent())
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compare a slice of the signing certificate with the expected value
        try {
            val signature = SignatureCheck.getSignature(this).substring(1032, 1063)
            val actual = signature.toByteArray()
            val expected = "52901e7d549d01468d611484e3dfe94".toByteArray()
            // On an even millisecond only a prefix of random length is compared; otherwise the
            // whole slice must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt excludes its upper bound, so a 31-byte slice gives checkUntil in 0..14,
                // and indices 0..checkUntil are compared.
                val checkUntil = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkUntil) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result stays 0x8000000 only when the loop ran past checkUntil without a
                // mismatch, making the xor zero; a mismatch leaves 16 and triggers fail.
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception, such as a signature string too short for the substring, is treated as
            // a failed check.
            e.printStackTrace()
            SignatureCheck.fail()
        }
        try {
            // Repeats the same scheme on a second slice of the certificate string.
            val signature = CertificateCheck.getSignature(this).substring(1383, 1414)
            val actual = signature.toByteArray()
            val expected = "f28ce1a2fa2022465963b45a978d43d".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkUntil = CertificateCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkUntil) {
                        result = 0x8000000
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateCheck.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        setContentView(binding.root)
        startTimeMillis = System.currentTimeMillis()
        LanguageUtils.changeLanguage(this, AppSettings.get(this).language)
        WindowUtil.makeStatusBarTransparent(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.zl_ic_back)
            setTitle("")
        }
        binding.progressBar.max = maxProgress
        // An empty delay keeps 8000 ms; otherwise the string is parsed as milliseconds and
        // clamped, so "1000" becomes 3000 and "5000" stays 5000.
        val num = App.defaultDelay.length
        var conLen = 8000L
        if (num > 0) {
            conLen = App.defaultDelay.toLong()
        }
        if (conLen < 3000) {
            conLen = 3000
        }
        if (conLen > 8000) {
            conLen = 8000
        }
        // Duplicates are skipped, so this may draw more than eight times before eight distinct
        // values exist.
        do {
            val random = (10..99).random()
            if (!randomNumbers.contains(random)) {
                randomNumbers.add(random)
            }
        } while (randomNumbers.size < 8)
        // Order matters because the task only matches the checkpoint at numberIndex, so a
        // checkpoint lower than the current tick is never reached.
        randomNumbers.shuffle()
        // Non-daemon timer with its first run immediate; the task runs off the main thread, so it
        // updates views through runOnUiThread.
        progressTimer = Timer("", false).apply {
            scheduleAtFixedRate(CleanProgressTask(this@CleanBeforeActivity, conLen), 0, 60)
        }
        ActivityHelper.setStatusBarColor(this, resources.getColor(R.color.blue_vtm))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the task so it no longer ticks against a destroyed activity.
        progressTimer?.cancel()
    }

    /**
     * Before 3000 ms have passed this only records completion, leaving CleanProgressTask to close
     * the screen once the minimum time is reached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventComplete(event: CleanCompleteEvent?) {
        completed = true
        if (System.currentTimeMillis() - startTimeMillis > 3000) {
            navigated = true
            EventBus.getDefault().post(ViewBindings())
            finish()
        }
    }

    /**
     * Raised when leaving CleanNotRubbishActivity, and closes this screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNotRubbish(event: NotRubbishEvent?) {
        finish()
    }

    companion object {
    }
}
