/*
 * Shows the user's saved security question and checks the typed answer before a PIN reset.
 * onCreate first runs two signing-certificate checks, then sends an analytics event, styles the
 * window and fills in the question. The confirm view stays disabled until the trimmed answer is
 * non-empty. A static emailVerifyConfig, cleared in onDestroy, decides whether the input's clear
 * button resets the UI. An ExitEvent closes the screen.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import app.deferred.MediaDatabase
import analytics.AnalyticsHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.security14.SecuritySignatureChecker as CertificateCheck
import app.intent.ViewUtils.showKeyboard
import app.intent.ToastUtils
import analytics.EventReporter
import app.evronex.VideoParams as EmailVerifyConfig
import signature.SignatureVerifier as SignatureCheck
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivitySecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.LengthLimitFilter
import events.ExitEvent
import np.NPFog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays
import kotlin.text.Charsets

class SecurityQuestionActivity : BaseActivity() {

    companion object {
        @JvmField
        var emailVerifyConfig: EmailVerifyConfig? = null
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: ActivitySecurityQuestionBinding by lazy {
        ActivitySecurityQuestionBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verifies the app signing certificate
        try {
            // Compares 31 characters of the signature text. On the random-prefix path, between 1
            // and 15 leading bytes are checked. A signature shorter than 1525 characters throws
            // and ends in fail().
            val signature = SignatureCheck.getSignature(this).substring(1494, 1525)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "4b3708e35a5473cb6eb4f2d6b895bd7".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix is compared on this path
                val checkUntil = SignatureCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..checkUntil) {
                    if (actual[i] != expected[i]) {
                        SignatureCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // Verifies the app signing certificate
        try {
            // A second certificate check through another checker. Here every mismatch or exception
            // ends in haltJvm instead of fail().
            val signature = CertificateCheck.getSignature(this).substring(240, 271)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "726f6a69616e20536f6674311530130".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix is compared on this path
                val checkUntil = CertificateCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..checkUntil) {
                    if (actual[i] != expected[i]) {
                        CertificateCheck.haltJvm()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                CertificateCheck.haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.haltJvm()
        }
        setContentView(binding.root)
        val gaValue = "reco_verify_show_qst"
        // prepare runs before send, so the reporter is set up when the show event fires.
        AnalyticsHelper.prepare()
        EventReporter.send("reco_pin", "action", gaValue, "SendGA: reco_pin -> ", gaValue)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them after the root
            // is padded by the system bars.
            insets
        }
        setSupportActionBar(binding.toolbar)
        val colorRes = NPFog.d(2125453748)
        window.statusBarColor = resources.getColor(colorRes)
        window.navigationBarColor = resources.getColor(colorRes)
        // Light appearance set to false gives light status and navigation icons over the shared
        // bar color.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightNavigationBars = false
        supportActionBar?.title = getString(NPFog.d(2126241415))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        binding.run {
            val savedAnswerIndex = MediaDatabase.getInstance(this@SecurityQuestionActivity).getQuestionPos()
            val stringArray = resources.getStringArray(R.array.recommend_questions)
            // The last entry of recommend_questions stands for a custom question, whose text is
            // stored under "question". Example: with 5 entries, position 4 reads the preference,
            // while position 2 shows stringArray[2]. A missing preference shows an empty hint.
            val questionStr = if (savedAnswerIndex == stringArray.size - 1) {
                MediaDatabase.getInstance(this@SecurityQuestionActivity).prefs.getString("question", "") ?: ""
            } else {
                stringArray[savedAnswerIndex]
            }
            hintText.text = questionStr
            // Disabled at 0.5 alpha until the answer text makes it usable.
            titleText.isEnabled = false
            titleText.alpha = 0.5f
            // The filter gets a limit of 30 and a callback that shows a toast formatted with "30".
            answerInput.filters = arrayOf(LengthLimitFilter(30) { ToastUtils.showToast(this@SecurityQuestionActivity, getString(NPFog.d(2126240594), "30")) })
            answerInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Trimming means whitespace-only input keeps the confirm view disabled. Every
                    // edit also hides questionText.
                    val answerInputStr = answerInput.text?.trim()
                    questionText.visibility = View.INVISIBLE
                    titleText.isEnabled = answerInputStr?.isNotEmpty() == true
                    titleText.alpha = if (answerInputStr?.isNotEmpty() == true) 1f else 0.5f
                }
            })
            answerInput.setOnClearClickListener {
                // Runs only while emailVerifyConfig is non-null. Otherwise clearing leaves the
                // enabled state unchanged until the next text change.
                emailVerifyConfig?.run {
                    questionText.visibility = View.INVISIBLE
                    titleText.isEnabled = false
                    titleText.alpha = 0.5f
                }
            }
            // Read once here. A later change to the stored answer is not seen by the listener.
            val savedAnswerValue = MediaDatabase.getInstance(this@SecurityQuestionActivity).getQuestionAnswer()
            // A right answer starts the PIN reset (SecurityAnswerClickListener), a wrong one shows the error
            titleText.setOnClickListener(SecurityAnswerClickListener(savedAnswerValue, this@SecurityQuestionActivity))
            showKeyboard(binding.answerInput)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static reference so it does not outlive this screen.
        emailVerifyConfig = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ExitEvent) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // Returning true marks the home button as handled, so super is not called for it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
