/*
 * Shows a single-column list of folder entries in an overlay that starts hidden. The constructor
 * wires an adapter whose directory click starts an exit animation and passes the folder to
 * onItemClick. showImages loads the items and keeps the view invisible until the recycler's next
 * layout pass, then makes it visible and calls showAnimStart. showImagesFrom stores items and
 * listener, then queues a UiRunnable built with this view and the anchor through
 * ViewUtils.withNext. A scroll listener sets emptyView's alpha from the scroll offset.
 */
package app.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.UiRunnable
import app.dispatch.MultiQueryCallback
import functions.MediaQueryFunction
import app.intent.ViewUtils
import app.gallery.model.FolderItem
import recycler.RecyclerUtils
import app.util3.DensityUtil
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.PopImgSelectBinding

class ImageSelectView : FrameLayout {
    /**
     * The init block reads this first, so the layout is inflated and attached before any public
     * method can run.
     */
    private val viewBinding by lazy { PopImgSelectBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * The latest list given to the adapter; both show methods overwrite it. It is still empty when
     * init passes it to the adapter.
     */
    var items: List<Any?> = emptyList()
    /**
     * Gets the clicked entry's directory right after the exit animation has been started.
     */
    var onItemClick: (FolderItem) -> Unit = {}
    /**
     * Runs once, when the view turns visible after the recycler's layout.
     */
    var showAnimStart: () -> Unit = {}
    var hideAnimStart: () -> Unit = {}

    /**
     * Makes the view visible only after the recycler has laid out the new items. It removes itself
     * so later layouts don't call showAnimStart again.
     */
    private val showOnLayout = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
            v.removeOnLayoutChangeListener(this)
            visibility = VISIBLE
            showAnimStart()
        }
    }

    constructor(context: Context) : super(context)

    init {
        // Single span; the delegate keeps the default items and span range, turns spans off and
        // gives no labels.
        val adapter = viewBinding.recyclerView.setupMediaAdapter(
            spanCount = 1,
            delegate = object : AdapterDelegate {
                override fun getItems(adapter: MediaBindingAdapter): List<Any> =
                    super.getItems(adapter)

                override fun isSpanEnabled(): Boolean = false

                override fun getSpanRange(): Pair<Int, Int> =
                    super.getSpanRange()

                override fun getLabels(): List<String> = arrayListOf()

                override fun onClick(action: ClickEvent) {
                    // Only directory clicks react; every other click event is ignored.
                    if (action is ClickEvent.ClickDirItem) {
                        val ani = AnimationUtils.loadAnimation(context, 2130771992)
                        startAnimation(ani)
                        ani.setAnimationListener(HideAnimationListener(this@ImageSelectView))
                        // The folder is reported at once, not when the animation ends, so the
                        // listener runs while the view is still animating out.
                        onItemClick(action.model.directory)
                    }
                }
            },
            dragSelectListener = null
        )

        adapter.onBind = MediaQueryFunction(17)
        adapter.setItems(items)
        viewBinding.recyclerView.adapter = adapter

        // Scroll threshold in pixels. If dp2px returns 15, an offset of 16 sets emptyView's alpha
        // to 1 and an offset of 15 sets it to 0.
        val offset = DensityUtil.dp2px(context, 5f)

        // Reveal the header shadow once the list has scrolled past the offset
        viewBinding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val y = recyclerView.computeVerticalScrollOffset()
                    if (y > offset) {
                        viewBinding.emptyView.alpha = 1f
                    } else {
                        viewBinding.emptyView.alpha = 0f
                    }
                }
            }
        )

        // Starts hidden until one of the show methods runs.
        ViewUtils.hide(this)
    }

    fun showImages(images:ArrayList<Any?>) {
        // INVISIBLE keeps the view in layout, unlike GONE, so the recycler still gets the layout
        // pass that fires showOnLayout.
        visibility = INVISIBLE
        items = images
        RecyclerUtils.adapterOf(viewBinding.recyclerView).setItems(images)
        // A single listener is registered at a time and removes itself after the first layout.
        viewBinding.recyclerView.removeOnLayoutChangeListener(showOnLayout)
        viewBinding.recyclerView.addOnLayoutChangeListener(showOnLayout)
    }

    fun showImagesFrom(
        fragment: androidx.fragment.app.FragmentActivity,
        anchor: FrameLayout,
        images: List<Any?>,
        listener: (FolderItem) -> Unit
    ) {
        this.items = images
        this.onItemClick = listener
        // This method changes no visibility and registers no layout listener; the rest is queued
        // as a UiRunnable with this view and the anchor.
        RecyclerUtils.adapterOf(viewBinding.recyclerView).setItems(images)
        ViewUtils.withNext(this, UiRunnable(12, this, anchor))
    }
}
