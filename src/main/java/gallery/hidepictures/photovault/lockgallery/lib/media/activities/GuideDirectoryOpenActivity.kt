package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.os.Bundle
import app.dispatch6.ClickHandler2
import app.editor.callbacks.ClickHandler
import gallery.hidepictures.photovault.lockgallery.lib.databinding.ActivityGuideOpenBinding

/**
 * Two-step guide that shows how to grant access to a directory (the one the permission dialog
 * asked for, passed as the "sources_directory" extra). The next button moves from step one to
 * step two, and on the last step closes the guide; the close button closes it at once.
 */
class GuideDirectoryOpenActivity : BaseActivity() {

    companion object {
        const val EXTRA_SOURCES_DIRECTORY = "sources_directory"
    }

    /** The guide's views, inflated once on first use. */
    @get:JvmName("binding")
    val binding: ActivityGuideOpenBinding by lazy { ActivityGuideOpenBinding.inflate(layoutInflater) }

    /** The directory that the guide is about; empty when the caller passed none. */
    var sourcesDirectory: String = ""
        private set

    fun getBinding(): ActivityGuideOpenBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        sourcesDirectory = intent?.getStringExtra(EXTRA_SOURCES_DIRECTORY) ?: ""
        // Next: step one -> step two, then finish (the click handler reads the button's label).
        binding.positiveButton.setOnClickListener(ClickHandler(this, 7))
        // Close: finishes the guide from any step.
        binding.negativeButton.setOnClickListener(ClickHandler2(this, 11))
    }
}
