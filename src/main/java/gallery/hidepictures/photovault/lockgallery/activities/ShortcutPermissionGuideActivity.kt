package gallery.hidepictures.photovault.lockgallery.activities

import android.os.Bundle
import androidx.core.view.ViewCompat
import app.callbacks.TextLayoutUtils
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityShortcutPermissionGuideBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity

/**
 * The guide that shows how to allow the app to add home screen shortcuts; its action closes it
 * (once, through [finishing]).
 */
class ShortcutPermissionGuideActivity : BaseStorageAccessActivity() {

    /** Set on the first close tap, so repeated taps finish the screen only once. */
    @JvmField
    var finishing = false

    val binding by lazy { ActivityShortcutPermissionGuideBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only the bottom system bar inset is applied, as padding of the root.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, TextLayoutUtils(0))
        binding.actionText.setOnClickListener(ShortcutSettingsClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
