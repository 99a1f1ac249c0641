/*
 * Shows a list of folder items in a RecyclerView inside a FrameLayout, and reports the folder the
 * user taps. The init block builds the adapter with a callback, adds a scroll listener that
 * switches the footer's alpha, and then hides the view. When a folder row is clicked, the callback
 * starts a scale-down fade-out animation on the view and calls onItemClick with that folder.
 * setItems and show both replace the items field and push the new list into the same adapter. show
 * also replaces the click handler and posts a task that receives this view and the focus view.
 */
package app.ui3

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.DispatchLambda
import app.dispatch4.SwitchLambda
import app.gallery.model.FolderItem
import utils.DensityUtils
import recycler.RecyclerSetup
import app.task.MultiTaskRunnable
import app.tasks2.ActionDispatcher
import app.tasks2.ValueSupplier
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ListAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaActionCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.createMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.mediaItems
import gallery.hidepictures.photovault.lockgallery.biz.adapter.unboundedRange
import gallery.hidepictures.photovault.lockgallery.databinding.PopImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.clean.BindingSupplier
import gallery.hidepictures.photovault.lockgallery.debug.DebugLazyProvider

class ImagePickerView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    /**
     * Created on first access; the init block's first read of binding.recyclerView triggers the
     * inflation.
     */
    private val binding: PopImgSelectBinding by lazy(
        BindingSupplier(this, 16)
    )


    /**
     * Property initializers run before init in declaration order, so this is still the empty list
     * when init hands it to the adapter; init and callers cast it back to a list.
     */
    var items: Any = listOf<FolderItem>()

    var showAnimStart: () -> Unit = ValueSupplier(27) as () -> Unit
    var hideAnimStart: () -> Unit = DebugLazyProvider(10) as () -> Unit

    /**
     * Called from the adapter callback on a directory click; show replaces it.
     */
    var onItemClick:(FolderItem	)-> Unit = ActionDispatcher(20) as (FolderItem) -> Unit;
    init {
        val adapterCallback = object:MediaActionCallback {
            override fun buildItems(adapter: MediaBindingAdapter): MutableList<Any> {
                return adapter.mediaItems()
            }
            override fun getTitles():MutableList<String> {
                return mutableListOf<String>()
            }

            // Only ClickDirItem is handled. The animation is started on this view first, and
            // onItemClick runs right away rather than waiting for the animation to end.
            override fun onAction(action: ListAction) {
                when(action){
                    is ListAction.ClickDirItem -> {
                        startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_down_and_fade_out).also {
                            it.setAnimationListener(AnimationEndListener(this@ImagePickerView))
                        });
                        onItemClick(action.model.folder)

                    }
                    else -> {}
                }
            }
            override fun isDragEnabled() = false

            override fun getSpan() = unboundedRange()
        }
        val rv = binding.recyclerView
        // This adapter is the one that setItems and show later fetch back through
        // RecyclerSetup.getBindingAdapter.
        val adapter = binding.recyclerView.createMediaAdapter(1, adapterCallback, null)
        adapter.selectionListener = DispatchLambda(22)
        adapter.setItems(items as List<Any?>)
        rv.setAdapter(adapter)

        // Compared against the RecyclerView's vertical scroll offset, which is in pixels.
        val threshold = DensityUtils.dpToPx(context, 5f)
        binding.recyclerView.addOnScrollListener(
            ScrollAlphaListener(
                threshold,
                this
            )
        )

        // Runs last, after the adapter and scroll listener are in place.
        ViewUtils.hide(this)
    }

    fun setItems(items: ArrayList<FolderItem>) {
        // INVISIBLE still takes part in layout, unlike GONE, so the RecyclerView can lay out the
        // new rows and fire the layout-change listener. Each call adds another listener.
        visibility = INVISIBLE
        this.items = items
        RecyclerSetup.getBindingAdapter(binding.recyclerView).setItems(items)
        binding.recyclerView.addOnLayoutChangeListener(StoragePaths(this))
    }

    fun show(activity: FragmentActivity, focusView: FrameLayout, items: ArrayList<FolderItem>, onItemClick: SwitchLambda) {
        this.items = items
        // This cast checks only that the value is a one-argument function, because the FolderItem
        // and Unit types are erased.
        this.onItemClick = onItemClick as (FolderItem) -> Unit
        RecyclerSetup.getBindingAdapter(binding.recyclerView).setItems(items)
        // Deferred to the view's message queue, so the task runs after the new items have been
        // set.
        ViewUtils.postCompat(this, MultiTaskRunnable(10, this, focusView))
    }

    /**
     * Uses a strict greater-than test. With threshold 15, an offset of 20 makes the footer opaque,
     * while an offset of exactly 15 keeps it transparent.
     */
    private class ScrollAlphaListener(
        private val threshold: Int,
        private val view: ImagePickerView
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (recyclerView.computeVerticalScrollOffset() > threshold) {
                view.binding.footerView.alpha = 1f
            } else {
                view.binding.footerView.alpha = 0f
            }
        }
    }
}
