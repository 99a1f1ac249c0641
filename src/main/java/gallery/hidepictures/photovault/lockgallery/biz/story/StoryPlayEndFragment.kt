/*
 * Shows the end page after a story has played. setupViews reads the story from the "memoryKey"
 * argument and finishes the activity if there is none. It then pads the footer, binds the cover,
 * title and subtitle through bindStory, and sends StoryPlayRecommendAction. initViews collects the
 * view model's state: for recommend-list states it fills the episode list, or hides that list and
 * the duration text when the list is empty. viewModel has to be set before these run; while it is
 * null, no recommendation is sent or collected.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import extensions.getStatusBarHeight
import app.deferred.CoverRequestListener
import app.deferred.ImageLoadHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryPlayEndBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.DecodeFormat
import kotlinx.coroutines.flow.collectLatest

class StoryPlayEndFragment : BaseFragment<FragmentStoryPlayEndBinding>() {

    /**
     * Assigned from outside the fragment. While it is null, bindStory applies no filter and
     * setupViews sends no action.
     */
    var viewModel: StoryPlayerViewModel? = null
    var story: ImageStory? = null
    private val hostContext by lazy(LazyThreadSafetyMode.NONE) { requireContext() }
    /**
     * Built on first access by bindEpisodeList.
     */
    val pageAdapter by lazy { bindEpisodeList() }
    /** Where the story screen was opened from: the host intent's "storyBeanFrom" (e.g. "fcm"). */
    val lazyHolder: Lazy<String?> = lazy(LazyThreadSafetyMode.NONE) { activity?.intent?.getStringExtra("storyBeanFrom") }
    /**
     * Comes from the activity, not from the "statusBarHeight" argument that getInstance stores.
     */
    private val statusBarHeight by lazy {
        getStatusBarHeight(requireActivity())
    }
    val loadedFlags = hashMapOf<String, Boolean>()

    override fun createViewBinding(parent: ViewGroup?): FragmentStoryPlayEndBinding =
        FragmentStoryPlayEndBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        observeWithLifecycle {
            // collectLatest cancels the handling of a previous state when a new one arrives. If
            // viewModel or the stateSource value is null, nothing is collected.
            viewModel?.stateSource?.value?.collectLatest {
                // States of any other type are ignored by this page.
                if (it is StoryListState.StoryPlayEndRecommendListState) {
                    if (it.storyList.isNotEmpty()) {
                        (requireViewBinding() as FragmentStoryPlayEndBinding).durationText.show()
                        (requireViewBinding() as FragmentStoryPlayEndBinding).episodeList.show()
                        // The rows bind ImageStoryBean models (StoryListSetupAction registers them).
                        pageAdapter.setItems(it.storyList.map { story -> ImageStoryBean().apply { imageStory = story } })
                    } else {
                        (requireViewBinding() as FragmentStoryPlayEndBinding).durationText.hide()
                        (requireViewBinding() as FragmentStoryPlayEndBinding).episodeList.hide()
                    }
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // A missing bundle, a value of another type, or an exception while reading all give null.
        story = try {
            val bundleValue = arguments?.getSerializable("memoryKey")
            if (bundleValue is ImageStory) {
                bundleValue
            } else {
                null
            }
        } catch (ex: Exception) {
            null
        }
        // The page cannot render without a story, so the host activity is closed and setup stops
        // here.
        if (story == null) {
            activity?.finish()
            return
        }

        (requireViewBinding() as FragmentStoryPlayEndBinding).footerLayout.apply {
            // Only the top padding changes, to the status bar height, so the footer starts below
            // the status bar.
            setPadding(
                paddingLeft,
                statusBarHeight,
                paddingRight,
                paddingBottom
            )
        }

        (requireViewBinding() as FragmentStoryPlayEndBinding).playImage.setOnClickListener {
            // Tapping the play image or the content area both leave the page through back
            // navigation.
            requireActivity().onBackPressed()
        }
        bindStory(
            story!!,
            (requireViewBinding() as FragmentStoryPlayEndBinding).coverImage,
            (requireViewBinding() as FragmentStoryPlayEndBinding).titleText,
            (requireViewBinding() as FragmentStoryPlayEndBinding).subtitleText
        )
        (requireViewBinding() as FragmentStoryPlayEndBinding).actionsLayout.setOnClickListener {
        }
        (requireViewBinding() as FragmentStoryPlayEndBinding).contentLayout.setOnClickListener {
            requireActivity().onBackPressed()
        }
        (requireViewBinding() as FragmentStoryPlayEndBinding).episodeList.addOnScrollListener(StoryPlayEndScrollListener(this))
        // initViews shows or hides the recommendation list as recommend-list states arrive from
        // the view model.
        viewModel?.sendAction(
            StoryPlayRecommendAction(story!!)
        )
    }

    /**
     * Loads the story cover into coverImage with Glide and sets the title and subtitle. A null
     * story leaves all three views unchanged.
     */
    fun bindStory(
        story: ImageStory?,
        coverImage: AppCompatImageView,
        titleText: AppCompatTextView,
        subTitleText: AppCompatTextView
    ) {
        if (story == null) {
            return
        }
        // Picks the view model LUT whose name equals the story's filterName. With no view model or
        // no match, the cover gets only the centre crop.
        val filter = viewModel?.luts?.firstOrNull {
            it.name == story.filterName
        }
        val coverCache = ImageLoadHelper.coverCache
        try {
            val cover = story.cover
            val coverKey = "${story.createTime}_$cover" // keys.CoverSignature.of exists nowhere (GUESS: the two joined)
            // TARGET_FRAME 0 makes a video cover decode its first frame. The signature separates
            // cache entries by story, for example createTime 42 with cover "a.jpg" gives the key
            // "42_a.jpg".
            val options = RequestOptions()
                .set(VideoDecoder.TARGET_FRAME, 0L)
                .signature(ObjectKey(coverKey))
                .format(DecodeFormat.PREFER_RGB_565) // shrunk .g(ImageDefaults.coverOption) (GUESS: the story list's cover format)
                .transform(CenterCrop()) // CoverTransformation exists nowhere (GUESS: story covers are centre-cropped)
            // The two-argument transform replaces the single CenterCrop, so the filter is drawn on
            // the cropped bitmap.
            if (filter != null) {
                options.transform(
                    CenterCrop(),
                    StoryBitmapTransform(
                        coverImage.context,
                        story.filterName,
                        filter.bitmap
                    )
                )
            }
            val coverOptions = options.dontAnimate()
            // Because the request uses the application context, it is not tied to this fragment's
            // lifecycle.
            val context = App.AppUtils.getAppContext()
            Glide.with(context)
                .asDrawable()
                .load(story.cover)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // shrunk .e(Q2.f_2.a) (GUESS: ALL)
                .dontAnimate()
                .apply(coverOptions)
                .listener(CoverRequestListener(story)) // shrunk .K = listener (f3.e_2)
                .into(coverImage)
        } catch (ex: Exception) {
            // A failure while setting up the load is printed and ignored, and the title and
            // subtitle are still set below.
            ex.printStackTrace()
        }

        titleText.text = story.title
        subTitleText.text = story.subTitle
    }

    companion object {
        /**
         * The end page for [story], with the arguments the page reads: the story ("memoryKey"),
         * the status bar height and where the player was opened from ("storyBeanFrom"), as
         * CaseInvoker builds it.
         */
        @JvmStatic
        fun getInstance(story: ImageStory, statusBarHeight: Int, storyBeanFrom: String?): StoryPlayEndFragment =
            StoryPlayEndFragment().apply {
                // setupViews reads "memoryKey" from these arguments. lazyHolder reads
                // "storyBeanFrom" from the activity intent, not from here.
                arguments = Bundle().apply {
                    putSerializable("memoryKey", story)
                    putInt("statusBarHeight", statusBarHeight)
                    putString("storyBeanFrom", storyBeanFrom)
                }
            }
    }
}
