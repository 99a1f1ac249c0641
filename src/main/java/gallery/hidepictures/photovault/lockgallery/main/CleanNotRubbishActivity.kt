/*
 * Shows the "nothing to clean" result screen, with one action button. The button, the back key and
 * the toolbar home item all post EventNotRubbish and then finish; CleanBeforeActivity listens for
 * that event and closes itself. onCreate runs the same signature-substring check as the progress
 * screen, then sets up the toolbar, the navigation bar colour and system-bar insets. onResume
 * shows the image, status text and button, hides contentLayout and reapplies the status bar
 * colour.
 */
package gallery.hidepictures.photovault.lockgallery.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.EdgeToEdgeHelper
import com.ga.editor.basecommon.language.LanguageUtils
import app.deferred.MediaDatabase
import events.EventNotRubbish
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanNotRubbishBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import signature.SignatureVerifier as SecurityChecker
import org.greenrobot.eventbus.EventBus
import app.intent.ActivityHelper
import java.util.Arrays

class CleanNotRubbishActivity : BaseActivity() {
    companion object { const val INITIAL_FLAG = 0 }
    private val binding by lazy {
        ZlActivityCleanNotRubbishBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // 完整性校验，不匹配时终止
        try {
            // Compares the 31 signature characters at indexes 1021 to 1051 with the expected
            // constant.
            val signature = SecurityChecker.getSignature(this).substring(1021, 1052)
            val actual = signature.toByteArray()
            val expected = "7b9f932d73752901e7d549d01468d61".toByteArray()
            // As on the progress screen, even milliseconds compare a random prefix of at most 15
            // bytes and odd milliseconds compare the whole array; a mismatch calls fail().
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
            // An exception, such as a signature shorter than 1052 characters, fails the check.
            e.printStackTrace()
            SecurityChecker.fail()
        }
        setContentView(binding.root)
        LanguageUtils.changeLanguage(this, MediaDatabase.getInstance(this).languageIndex)
        setSupportActionBar(binding.toolbar)
        // The title is hidden and the home button is enabled; invalidateOptionsMenu asks for the
        // menu to be rebuilt under the new action bar.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        invalidateOptionsMenu()
        binding.actionButton.setOnClickListener {
            EventBus.getDefault().post(EventNotRubbish())
            finish()
        }
        // The navigation bar colour comes from a theme attribute resolved against this activity.
        ActivityHelper.setNavigationBarColor(
            this,
            ActivityHelper.getThemeAttrValue(2130970039, this)
        )

        // 应用 WindowInsets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the left, top and right system-bar insets become padding; bottom padding stays
            // 0, so content extends under the navigation bar. The insets are returned unconsumed,
            // so child views still receive them.
            v.setPadding(insets.left, insets.top, insets.right, 0)
            windowInsets
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts the same EventNotRubbish as the action button, so the waiting progress screen also
     * finishes.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(EventNotRubbish())
        finish()
    }

    override fun onResume() {
        super.onResume()
        binding.imageView.setVisibility(View.VISIBLE)
        binding.statusText.setVisibility(View.VISIBLE)
        binding.actionButton.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.GONE)
        // Hides the up arrow each time the screen resumes, although the home button was enabled in
        // onCreate.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        ActivityHelper.setStatusBarColor(
            this,
            ActivityHelper.getThemeAttrValue(2130970039, this)
        )
    }
}
