package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.deferred.MediaDatabase
import app.evronex.DispatchClickListener
import bus.EventHub
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityQuickOrganizeBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity

/**
 * Quick organize: the unorganized photos one page at a time; a photo is flung onto one of the
 * folders to move it there, or flung up into the organize bin, and the last step can be undone.
 */
class QuickOrganizeActivity : BaseActivity<ActivityQuickOrganizeBinding>(), ArrangeFragment.ArrangeListener {

    val viewModel: QuickOrganizeViewModel by viewModels<QuickOrganizeViewModel>()

    /** The pages of the photos still to organize; null until the first list arrives. */
    @JvmField
    var pagerAdapter: ImagePagerAdapter? = null

    /** The path of the photo on the selected page, "" when there is none. */
    @JvmField
    var currentPath: String = ""

    /** The guide shown over the screen, if any. */
    private var guideView: OrganizeGuideView? = null

    /** The navigation bar colour to return to when a guide closes. */
    private var normalNavigationBarColor = Color.TRANSPARENT

    override fun bindViews(binding: ActivityQuickOrganizeBinding) {
        normalNavigationBarColor = window.navigationBarColor
        binding.toolbar.setNavigationOnClickListener { quit() }
        // The page area opens the list of the photos still to organize.
        binding.contentLayout.setOnClickListener { OrganizeActionHandler(this, 1).invoke(it) }
        binding.firstImage.setOnClickListener(DispatchClickListener(this, 4))
        val undo = UndoClickHandler(this)
        binding.secondImage.setOnClickListener { undo.invoke(it as ImageView) }
        binding.viewPager.setPageTransformer(true, DepthPageTransformer())
        binding.viewPager.addOnPageChangeListener(PagePathListener(this))
    }

    override fun initViews() {
        requireViewBinding().loadingView.isVisible = true
        viewModel.reload(this)
        // A folder picked in the folder list takes the photo on the selected page.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toAddDirectory.collect { directory -> addTopImageTo(directory) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers(savedInstanceState)
    }

    /**
     * What the screen follows: a changed folder and the undo steps (from the view model), and the
     * events of the organize bin (its restore and delete, its refresh, its visit) and of the quit
     * dialog (its cancel closes the screen).
     */
    private fun initObservers(savedInstanceState: Bundle?) {
        viewModel.updates.observe(this, QuickOrganizeRefreshCallback(this)::invoke)
        viewModel.operationPaths.observe(this, OrganizeUpdateCallback(this, 1)::invoke)
        LiveEventBus.get().with("event_refresh_organize").observe(this, QuickOrganizeStateObserver(this))
        LiveEventBus.get().with("event_dialog_delete").observe(this, FinishOnFalseObserver(this))
        EventHub.get().with("event_organize_restore_delete").observe(this, QuickOrganizeResultObserver(savedInstanceState, this))
        EventHub.get().with("track_organize_show").observe(this, QuickOrganizeShowObserver(this))
    }

    /** A photo flung up off its page (ArrangeFragment's listener) goes into the organize bin. */
    override fun onDismiss() {
        val image = viewModel.dataLiveData.value?.firstOrNull { it.imageBean.path == currentPath } ?: return
        viewModel.addToBin(image, this)
    }

    override fun onReset() {}

    override fun onTap() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A list or guide laid over the pages closes first.
        if (supportFragmentManager.backStackEntryCount > 0) super.onBackPressed() else quit()
    }

    /**
     * Leaving with photos in the organize bin asks whether to delete them for good (DeleteHelper's
     * organize dialog): its confirm deletes them and closes the screen (QuickOrganizeDeleteAction),
     * its cancel closes it as they are (FinishOnFalseObserver). With an empty bin the screen closes.
     */
    fun quit() {
        if ((viewModel.binCount.value ?: 0) <= 0) {
            finish()
            return
        }
        lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) {
                MediaDatabase.getMediaDao(this@QuickOrganizeActivity).getMediaBatch().map { ImageBean(it) }
            }
            if (images.isEmpty()) {
                finish()
                return@launch
            }
            DeleteHelper(this@QuickOrganizeActivity, DeleteBean(false, true, false, false, 0))
                .confirmDelete(images.map { it.imageBean.path }, null, QuickOrganizeDeleteAction(this@QuickOrganizeActivity, images))
        }
    }

    /** Flies the photo on the selected page onto [directory]; nothing happens without a live page. */
    fun addTopImageTo(directory: ToAddDirectory) {
        val adapter = pagerAdapter ?: return
        val position = requireViewBinding().viewPager.currentItem
        val image = adapter.images.getOrNull(position) ?: return
        val page = adapter.fragments[position] ?: return
        addToDirectory(this, directory, page.requireViewBinding().customImageView, image)
    }

    /** Hides the loading view. */
    fun hideLoading() {
        requireViewBinding().loadingView.isVisible = false
    }

    /** Shows [list] (ImageBeans) as the pages, or the empty layout when it is empty. */
    fun showOrganizeList(list: MutableList<*>) {
        val images = list.filterIsInstance<ImageBean>()
        val binding = requireViewBinding()
        val adapter = ImagePagerAdapter(this, images)
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        binding.emptyLayout.root.isVisible = images.isEmpty()
        binding.contentLayout.isVisible = images.isNotEmpty()
        currentPath = images.firstOrNull()?.imageBean?.path ?: ""
    }

    /** Redraws the pages and the empty state after the list changed. */
    fun refreshViews() {
        val binding = requireViewBinding()
        val adapter = pagerAdapter
        adapter?.notifyDataSetChanged()
        val empty = adapter == null || adapter.count == 0
        binding.emptyLayout.root.isVisible = empty
        binding.contentLayout.isVisible = !empty
        val position = binding.viewPager.currentItem
        currentPath = adapter?.images?.getOrNull(position)?.imageBean?.path ?: ""
    }

    /** Opens the list of all photos that are still unorganized. */
    fun openUnorganizedList() {
        val fragment = UnorganizedListFragment()
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "UnorganizedListFragment")
            .addToBackStack("UnorganizedListFragment")
            .commitAllowingStateLoss()
    }

    /** Shows the step-by-step guide of organizing by flinging a photo onto a folder. */
    fun showFavoriteGuide() {
        val guide = OrganizeGuideView(this)
        showNavigationBarShadow()
        guide.show(GuideStep.ORDER, OrganizeActionHandler2(this, 1))
        showGuide(guide)
    }

    /** Lays [guide] over the whole screen, in place of any guide shown before. */
    fun showGuide(guide: OrganizeGuideView) {
        guideView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        guideView = guide
        addContentView(guide, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Dims the navigation bar while a guide covers the screen. */
    fun showNavigationBarShadow() {
        window.navigationBarColor = Color.argb(0x99, 0, 0, 0)
    }

    /** Brings the system bars back as they are without a guide, and drops the closed guide. */
    fun updateSystemBarVisibility() {
        guideView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        guideView = null
        window.navigationBarColor = normalNavigationBarColor
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    companion object {
        const val INIT_MARKER = 0
        const val STATIC_INDEX = 0

        /**
         * Flies [imageView] onto the folder [directory] and, when the flight ends, adds [image]
         * to that folder.
         */
        @JvmStatic
        fun addToDirectory(activity: QuickOrganizeActivity, directory: ToAddDirectory, imageView: CustomImageView, image: ImageBean) {
            val location = IntArray(2)
            imageView.getLocationOnScreen(location)
            val dx = directory.rect.exactCenterX() - (location[0] + imageView.width / 2f)
            val dy = directory.rect.exactCenterY() - (location[1] + imageView.height / 2f)
            imageView.animate()
                .translationXBy(dx)
                .translationYBy(dy)
                .scaleX(0.1f)
                .scaleY(0.1f)
                .alpha(0f)
                .setDuration(300L)
                .setListener(AddToDirectoryListener(activity, directory, image))
                .start()
        }
    }
}
