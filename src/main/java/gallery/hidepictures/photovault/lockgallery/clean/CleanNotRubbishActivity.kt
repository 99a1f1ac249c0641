/*
 * Shows a result screen with an image, a status text and an action button. Leaving by back, the
 * toolbar home item or the button posts NotRubbishEvent, which CleanBeforeActivity answers by
 * finishing. onCreate runs two signature checks before inflating the layout, then applies the
 * language, the toolbar, the navigation bar color and system bar padding. onResume sets the
 * visibility of the views and the status bar color each time the screen returns.
 */
package gallery.hidepictures.photovault.lockgallery.clean

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.ga.editor.basecommon.language.LanguageUtils
import events.NotRubbishEvent
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanNotRubbishBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import org.greenrobot.eventbus.EventBus
import settings.AppSettings
import app.intent.ActivityHelper
import ui.ThemeUtils
import validation.SignatureValidator
import app.signature2.SignatureVerifier

class CleanNotRubbishActivity : BaseStorageAccessActivity() {
    val binding by lazy { ZlActivityCleanNotRubbishBinding.inflate(layoutInflater) }

    override fun onBackPressed() {
        // NotRubbishEvent also closes CleanBeforeActivity, so both screens go away together.
        EventBus.getDefault().post(NotRubbishEvent())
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
        // Both checks run before setContentView, so nothing is shown until they return.
        SignatureVerifier.verify(this)
        SignatureValidator.validate(this)

        setContentView(binding.root)
        LanguageUtils.changeLanguage(this, AppSettings.get(this).language)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
        }

        invalidateOptionsMenu()

        // The button behaves exactly like back, posting the same event.
        binding.actionButton.setOnClickListener {
            onBackPressed()
        }

        ActivityHelper.setNavigationBarColor(this, ThemeUtils.resolveColor(R.attr.colorPrimaryContainer, this))
        // Pads the root by the system bar heights so the content clears the status and navigation
        // bars, and consumes the insets so child views are not padded again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBars.top, bottom = systemBars.bottom
            )
            // Return CONSUMED if you don't want window insets to keep passing down to descendant views
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // Visibility is reapplied on every resume, so the image, text and button show while
        // contentLayout stays hidden.
        binding.imageView.visibility = View.VISIBLE
        binding.statusText.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        // Hides the up arrow, but a home item still reaching onOptionsItemSelected acts as back.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        ActivityHelper.setStatusBarColor(this, ThemeUtils.resolveColor(R.attr.colorPrimaryContainer, this))
    }

    companion object {
    }
}
