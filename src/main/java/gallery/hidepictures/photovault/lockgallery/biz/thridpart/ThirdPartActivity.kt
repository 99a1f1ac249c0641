package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityThirdBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The screen other apps open to pick photos or videos from the gallery (ACTION_PICK,
 * ACTION_GET_CONTENT) or to choose a wallpaper (ACTION_SET_WALLPAPER). The media list is a
 * [ContentFragment] on [Page.THIRD]; the button under it returns the picked files to the caller
 * (see [ThirdPartActivityInitViewClosure2x1]), or in wallpaper mode opens the first one in the
 * wallpaper screen, whose answer closes this screen.
 */
class ThirdPartActivity : SimpleActivity() {

    companion object {
        const val DEFAULT_PAGE = 0
        const val REQUEST_SET_WALLPAPER = 3110
        private const val CONTENT_TAG = "ThirdPartContent"
    }

    val binding: ActivityThirdBinding by lazy { ActivityThirdBinding.inflate(layoutInflater) }

    fun getActivityBinding(): ActivityThirdBinding = binding

    /** The media list; null until it is attached. */
    var contentFragment: ContentFragment? = null

    /** True when the caller asked for a wallpaper rather than for files. */
    val isWallpaperMode = MutableStateFlow(false)

    /** The caller accepts several files. */
    val allowMultiple: Boolean
        get() = intent?.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) == true

    /** ACTION_PICK on the image collection, or with an image type. */
    val isPickImage: Boolean
        get() {
            val intent = intent ?: return false
            if (intent.action != Intent.ACTION_PICK) return false
            return intent.data == MediaStore.Images.Media.EXTERNAL_CONTENT_URI ||
                intent.data == MediaStore.Images.Media.INTERNAL_CONTENT_URI ||
                intent.type?.startsWith("image/") == true ||
                intent.type == MediaStore.Images.Media.CONTENT_TYPE
        }

    /** ACTION_PICK on the video collection, or with a video type. */
    val isPickVideo: Boolean
        get() {
            val intent = intent ?: return false
            if (intent.action != Intent.ACTION_PICK) return false
            return intent.data == MediaStore.Video.Media.EXTERNAL_CONTENT_URI ||
                intent.data == MediaStore.Video.Media.INTERNAL_CONTENT_URI ||
                intent.type?.startsWith("video/") == true ||
                intent.type == MediaStore.Video.Media.CONTENT_TYPE
        }

    /** ACTION_GET_CONTENT for any kind of file. */
    val isGetAnyContent: Boolean
        get() = intent?.action == Intent.ACTION_GET_CONTENT && intent?.type == "*/*"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isWallpaperMode.value = intent?.action == Intent.ACTION_SET_WALLPAPER

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.button.setOnClickListener(ThirdPartClickListener(this))

        val existing = supportFragmentManager.findFragmentByTag(CONTENT_TAG) as? ContentFragment
        if (existing != null) {
            contentFragment = existing
        } else {
            val fragment = ContentFragment()
            fragment.arguments = bundleOf("which_page" to Page.THIRD)
            contentFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.fcv_main, fragment, CONTENT_TAG)
                .commit()
        }
        binding.loading.root.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A wallpaper that was set ends the request; a cancelled one leaves the list open.
        if (requestCode == REQUEST_SET_WALLPAPER && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
