/*
 * Shows stories in a RecyclerView laid out in one or two columns by screen shape, with the row
 * adapter and column spacing set up in setupViews. A scroll listener added in initViews changes
 * the list's bottom padding using the bottomPadding field, and calls sendStoryThemeEvents on every
 * scroll. That method logs analytics events for the stories on screen. One event is deduplicated
 * per story through the storyFlags map in the activity-scoped view model, and a second fires only
 * once per persistent PrefStore flag. onResume clears storyFlags under one condition so the first
 * event can fire again.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.actions.DialogClickListener2
import ads.loader.AdHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryAllBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import list.ColumnsListener
import app.list.ItemAdapter
import logging.AppUtils
import prefs.PrefStore
import recycler.RecyclerUtils
import utils.DensityUtils as DimenUtils
import screen.ScreenUtils
import app.stats.AppSession
import app.util3.DensityUtil

open class StoryBaseFragment : BaseFragment<FragmentStoryAllBinding>() {

    /**
     * Scoped to the activity, so storyFlags survives this fragment's view being recreated and is
     * shared with other fragments of the same activity.
     */
    val viewModel by activityViewModels<StoryViewModel>()

    /**
     * Stays null until setupViews builds it; while null, sendStoryThemeEvents finds no items and
     * logs nothing.
     */
    var adapter: ItemAdapter? = null

    final override fun createViewBinding(container: ViewGroup?): FragmentStoryAllBinding {
        return FragmentStoryAllBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Bottom padding is re-chosen each time the scroll state changes, not once at setup.
     */
    override fun initViews() {
        val context = App.AppUtils.getAppContext()
        val extraBottomPadding = DensityUtil.dp2px(context, 40.0f)
        (requireViewBinding() as FragmentStoryAllBinding).recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val binding = requireViewBinding() as FragmentStoryAllBinding
                val recyclerView = binding.recyclerView
                val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()
                val computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent()
                // Extra padding applies only when the content is taller than the viewport by at
                // least a third of the screen height. For example, on an 1800 px screen the
                // threshold is 600, so a range of 3000 with an extent of 2000 (3000 >= 2600) adds
                // the 40 dp extra.
                if (
                    computeVerticalScrollRange >=
                    computeVerticalScrollExtent + DimenUtils.getScreenHeight(App.AppUtils.getAppContext()) / 3
                ) {
                    val recyclerView1 = (requireViewBinding() as FragmentStoryAllBinding).recyclerView
                    // bottomPadding is read when the event fires, so it uses the value computed in
                    // setupViews rather than the initial 0.
                    recyclerView1.setPadding(
                        recyclerView1.paddingLeft, recyclerView1.paddingTop, recyclerView1.paddingRight,
                        extraBottomPadding + bottomPadding
                    )
                } else {
                    val recyclerView1 = (requireViewBinding() as FragmentStoryAllBinding).recyclerView
                    recyclerView1.setPadding(
                        recyclerView1.paddingLeft, recyclerView1.paddingTop, recyclerView1.paddingRight, bottomPadding
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires for every scroll delta; repeated calls stay cheap because the logging is
                // deduplicated inside.
                sendStoryThemeEvents()
            }
        })
    }

    /**
     * Stays 0 until setupViews computes it; the scroll listener adds to it.
     */
    var bottomPadding: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews(savedInstanceState: Bundle?) {
        val bottomSheetPeekHeight = resources.getDimensionPixelSize(2131165484)
        // Falls back to 0 when the theme does not resolve actionBarSize.
        val actionBarHeight = run {
            var actionBarHeight = 0
            val tv = TypedValue()
            val context = requireContext()
            if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight =
                    TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            }
            actionBarHeight
        }
        (requireViewBinding() as FragmentStoryAllBinding).emptyOrganizeLayout.root.layoutParams =
            ((requireViewBinding() as FragmentStoryAllBinding).emptyOrganizeLayout.root.layoutParams as ViewGroup.MarginLayoutParams).also {
                // The empty-state layout and the loading content both get the same bottom margin:
                // the two heights added together.
                it.bottomMargin = bottomSheetPeekHeight + actionBarHeight
            }

        (requireViewBinding() as FragmentStoryAllBinding).loadingLayout.contentLayout.layoutParams =
            ((requireViewBinding() as FragmentStoryAllBinding).loadingLayout.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.bottomMargin = bottomSheetPeekHeight + actionBarHeight
            }

        val loadingButtonMargin = resources.getDimensionPixelSize(2131165381)
        ViewCompat.setOnApplyWindowInsetsListener((requireViewBinding() as FragmentStoryAllBinding).loadingLayout.button, StoryBottomInsetsListener(this, loadingButtonMargin))
        val bottomTabStickPadding = resources.getDimensionPixelSize(2131165393)
        ViewCompat.setOnApplyWindowInsetsListener((requireViewBinding() as FragmentStoryAllBinding).stickView, BottomMarginInsetsListener(this, bottomTabStickPadding))

        // ASSUMED: the loading layout's message view is its primaryText (it has no textView).
        (requireViewBinding() as FragmentStoryAllBinding).loadingLayout.primaryText.text = String.format(getString(2131886302), "")
        (requireViewBinding() as FragmentStoryAllBinding).loadingLayout.button.setOnClickListener(DialogClickListener2(this, 3))

        val widthPaddingLarge = resources.getDimensionPixelSize(2131165451)
        val widthPaddingMiddle = resources.getDimensionPixelSize(2131165467)
        val spanCountMax = 2
        val spanCountMin = 1
        val recyclerView = (requireViewBinding() as FragmentStoryAllBinding).recyclerView
        val spanCount = run {
            val widthPixels = ScreenUtils.getScreenWidth(requireContext())
            val heightPixels = ScreenUtils.getScreenHeight(requireContext())
            // Two columns only when the width exceeds 80% of the height. For example, 1080x2340
            // gives 1080 > 1872, which is false, so one column; 2340x1080 gives 2340 > 864, so
            // two.
            if(widthPixels > heightPixels * 0.8) spanCountMax else spanCountMin
        }

        // spanCount can only be 1 or 2, so exactly one of these side paddings is always applied.
        if(spanCount == spanCountMin) {
            recyclerView.setPadding(widthPaddingLarge, recyclerView.paddingTop, widthPaddingLarge, recyclerView.paddingBottom)
        } else if(spanCount == spanCountMax) {
            recyclerView.setPadding(widthPaddingMiddle, recyclerView.paddingTop, widthPaddingMiddle, recyclerView.paddingBottom)
        }

        val strokeWidth = resources.getDimensionPixelSize(2131165362)
        val cornerRadius = resources.getDimensionPixelSize(2131165369)
        RecyclerUtils.setupLayout(recyclerView, spanCount, 12)
        val configureColumns: (ColumnsListener) -> Unit = {
            it.setColumnSpacing(resources.getDimensionPixelSize(com.intuisoft.plaza.R.dimen.grid_horizontal_margin))
                .setRowSpacing(resources.getDimensionPixelSize(com.intuisoft.plaza.R.dimen.grid_vertical_margin))
        }
        // Column and row spacing come from the grid margin dimensions and are applied as an item
        // decoration.
        val columnsListener = ColumnsListener(recyclerView.context)
        configureColumns(columnsListener)
        recyclerView.addItemDecoration(columnsListener)

        // The rows (ItemStoryListBinding per ImageStory), their binding, the container/icon
        // clicks and the row setup come from StoryListSetup.
        // ASSUMED: the two dimensions above are the subtitle's RTL and LTR side paddings, in order.
        adapter = RecyclerUtils.setupAdapter(recyclerView, StoryListSetup(this, strokeWidth, cornerRadius))

        val context = App.AppUtils.getAppContext()
        // Sum of 13 dp, the stick padding and 60 dp. At density 2 with a 30 px stick padding, that
        // is 26 + 30 + 120 = 176 px.
        bottomPadding = DensityUtil.dp2px(context, 13.0f) + bottomTabStickPadding + DensityUtil.dp2px(context, 60.0f)
        val recyclerView1 = (requireViewBinding() as FragmentStoryAllBinding).recyclerView
        recyclerView1.setPadding(
            recyclerView1.paddingLeft, recyclerView1.paddingTop, recyclerView1.paddingRight,
            bottomPadding
        )
    }

    /**
     * Any exception, such as the view binding being gone, is swallowed by runCatching. The early
     * returns sit inside inline lambdas, so they leave this whole method.
     */
    fun sendStoryThemeEvents() {
        runCatching {
            val layoutManager = (requireViewBinding() as FragmentStoryAllBinding).recyclerView.layoutManager
            (layoutManager as? LinearLayoutManager)?.let {
                // Despite the variable names, these are partly visible positions, so a row counts
                // as shown as soon as any part of it is on screen.
                val firstCompletelyVisibleItemPosition = it.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = it.findLastVisibleItemPosition()
                // A position of -1 means nothing is laid out, so there is nothing to log.
                if(firstCompletelyVisibleItemPosition < 0 || lastCompletelyVisibleItemPosition < 0) {
                    return
                }

                if(lastCompletelyVisibleItemPosition < firstCompletelyVisibleItemPosition) {
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val visibleItems = (adapter?.items as? List<ImageStory>)?.let { items ->
                    items.subList(firstCompletelyVisibleItemPosition.coerceAtMost(items.size), (lastCompletelyVisibleItemPosition + 1).coerceAtMost(items.size))
                }

                visibleItems?.forEach {
                    val themeNumber = StoryUtils.formatNumberKey(it.storyId)

                    // A story missing from the map counts as not yet logged. Marking it true
                    // afterwards limits theme_show2 to once per story until onResume clears the
                    // map.
                    if(!(viewModel.storyFlags[it.storyId.toString()] ?: false)) {
                        val key = "theme_show2_$themeNumber"
                        AppSession.getContext()
                        AdHelper.logSimpleEvent(AppSession.getContext(), "story_theme", "action", key)
                        AppUtils.logMessage("SendGA: story_theme -> $key")
                        viewModel.storyFlags.put(it.storyId.toString(), true)
                    }

                    val customConfigKey = "theme_show$themeNumber"
                    // The flag is written before logging, so theme_show_ is sent once per theme
                    // number for as long as the preference persists.
                    if (!PrefStore.getBoolean(customConfigKey, false)) {
                        PrefStore.putBoolean(true, customConfigKey)

                        val key = "theme_show_$themeNumber"
                        AppSession.getContext()
                        AdHelper.logSimpleEvent(AppSession.getContext(), "story_theme", "action", key)
                        AppUtils.logMessage("SendGA: story_theme -> $key")
                    }
                }
            }
        }
    }

    final override fun onResume() {
        super.onResume()

        // Only when the app's started-activity count is exactly 2. The flags are cleared first so
        // the following call logs theme_show2 again for every visible story.
        if(App.startedActivityCount == 2 && isResumed) {
            viewModel.storyFlags.clear()
            sendStoryThemeEvents()
        }
    }

    /**
     * StoryBaseFragmentInitViewClosure7x2x2 passes this as the payload of notifyItemChanged.
     */
    val positionKey = "key_story_position"
}
