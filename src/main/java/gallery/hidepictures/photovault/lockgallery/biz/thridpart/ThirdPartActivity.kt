package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.deferred.UiTask
import app.dispatch.CaseInvoker
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityThirdBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The screen other apps open to pick photos or videos from the gallery (ACTION_PICK,
 * ACTION_GET_CONTENT) or to choose a wallpaper (ACTION_SET_WALLPAPER). The media list is a
 * [ContentFragment] on [Page.THIRD]; the button under it returns the picked files to the caller
 * (see [ThirdPartActivityInitViewClosure2x1]), or in wallpaper mode opens the first one in the
 * wallpaper screen, whose answer closes this screen. As the list screens, it is the list's
 * [MediaListView]: the list asks it for the media and it hands them to the list.
 */
class ThirdPartActivity : SimpleActivity(), MediaListView {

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

    /** The list's view model, which the list shares (its activityViewModels). */
    val viewModel = ViewModelLazy(MediaListViewModel::class, ThirdPartActivitySpecialInlinedViewModelsDefaultClosure2(this),
        ThirdPartActivitySpecialInlinedViewModelsDefaultClosure(this), ThirdPartActivitySpecialInlinedViewModelsDefaultClosure3(null, this))

    /** The list picks from the start: one file, or several when the caller allows it. */
    private val listParams by lazy { MediaListParams().apply { isPickMode = true; allowMultiple = this@ThirdPartActivity.allowMultiple } }

    override fun getRootView(): View? = null
    override fun getListAdapter() = listParams

    /** Loads what the caller asks for (any content: every kind; a video request: videos; else pictures, 13) and hands it to the list. */
    override fun getData() {
        val filter = if (isGetAnyContent) MediaDataProvider.FILTER_ALL else if (isPickVideo || CaseInvoker(this, 16).invoke() == true) 2 else 13
        lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) { MediaDataProvider.loadMedia(filter, this@ThirdPartActivity, "") }
            contentFragment?.setModels(viewModel.value.buildAdapterItems(this@ThirdPartActivity, media, listParams).filterNotNull())
        }
    }

    /** The list leaves the confirm button's height free at its bottom. */
    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        binding.button.post { UiTask(7, listener, this).invoke() }
    }

    /** The list's other calls: reload comes after each list it shows and, as on the list screens, loads nothing again. */
    override fun reload() {}
    override fun refresh() {}
    override fun clearSelection() {}
    override fun notifyItemChanged(position: Int, payloads: List<Any>) {}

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
