/*
 * Shows the full story list by collecting list states from the view model and switching among a
 * loading view, an empty view and the recycler. The stored "config_story_need_loading" flag, true
 * by default, decides between loading and empty; it is cleared once a populated state arrives, so
 * later empty states show the empty message.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.os.Bundle
import android.util.LayoutDirection
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import prefs.PreferenceStore
import viewutils.hide
import viewutils.show

class StoryAllFragment : StoryBaseFragment() {

    override fun initViews() {
        super.initViews()

        observeWithLifecycle {
            viewModel.favorites.collect { event ->
                when (event) {
                    is StoryListState.Empty -> {
                        // While the flag is still true the loading view stays up; after a list has
                        // loaded once, this shows the empty view instead.
                        updateLoadingState()
                        requireViewBinding().recyclerView.hide()
                        // Clearing the items removes rows left over from an earlier populated
                        // state.
                        adapter?.setItems(emptyList<Any>())
                    }

                    is StoryListState.HomeListState -> {
                        PreferenceStore.put(false, "config_story_need_loading")
                        requireViewBinding().emptyOrganizeLayout.root.hide()
                        requireViewBinding().loadingLayout.root.hide()
                        requireViewBinding().recyclerView.show()
                        adapter?.setItems(event.storyList)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        super.setupViews(savedInstanceState)

        requireViewBinding().emptyOrganizeLayout.emptyMessage.text =
            getString(2131886951)

        if (LanguageUtils.isRtl(requireContext())) {
            requireViewBinding().loadingLayout.contentLayout.layoutDirection =
                LayoutDirection.RTL
            // A scale of -1 mirrors the animation horizontally to match the right-to-left layout.
            requireViewBinding().loadingLayout.firstAnimationLottie.scaleX = -1f
        } else {
            requireViewBinding().loadingLayout.contentLayout.layoutDirection =
                LayoutDirection.LTR
            requireViewBinding().loadingLayout.firstAnimationLottie.scaleX = 1f
        }
        // Sets the initial visibility from the stored flag.
        updateLoadingState()
    }

    // 更新loading样式和no data样式
    fun updateLoadingState() {
        requireViewBinding().apply {
            if (PreferenceStore.get("config_story_need_loading", true)) {
                loadingLayout.root.show()
                emptyOrganizeLayout.root.hide()
            } else {
                loadingLayout.root.hide()
                emptyOrganizeLayout.root.show()
            }
        }
    }
}
