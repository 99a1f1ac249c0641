/*
 * A FrameLayout popup that lists FolderItem rows in a RecyclerView and hands the tapped row's
 * folder back to a caller-supplied block. init builds a non-selectable adapter, highlights
 * selected rows, reveals a top divider once the list scrolls and leaves the view hidden. show
 * stores the list and the block, pushes the models, then runs FilterViewShowTask after the next
 * global layout. bindItems makes the view visible directly and adds a layout-change listener.
 * showAnimStart and hideAnimStart are hooks that default to no-ops.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.PopImgSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.hideView
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.onGlobalLayout
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showView
import listutils.RecyclerViewSetup
import model.ImageFolder
import tasks.FilterViewShowTask
import utils.DensityUtils as DpConverter

class FilterFolderView(context: Context) : FrameLayout(context) {

    /**
     * Inflates the layout into this view on first access; init triggers it, so the binding exists
     * before any public call.
     */
    private val binding by lazy {
        PopImgSelectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds the last list passed in; init's setModels sees only the initial empty list.
     */
    private var items: List<FolderItem> = listOf()
    /**
     * Replaced by show; until then a row click plays the dismiss animation but delivers the folder
     * nowhere.
     */
    private var onItemSelected: (ImageFolder) -> Unit = {}
    var showAnimStart: () -> Unit = {}
    var hideAnimStart: () -> Unit = {}

    init {
        val adapterListener = object : MediaAdapterCallback {
            override fun getSelectedPaths(): List<String> {
                // A fresh empty list each time, so no path ever counts as selected.
                return ArrayList()
            }

            override fun getItems(mediaAdapter: MediaBindingAdapter): List<Any> {
                return mediaAdapter.getDataList()
            }

            override fun onAction(action: MediaAction) {
                when (action) {
                    is MediaAction.ItemClick -> {
                        val view = this@FilterFolderView
                        // The folder is passed on right after the animation starts, without
                        // waiting for it to finish.
                        view.startAnimation(
                            AnimationUtils.loadAnimation(view.context, R.anim.anim_pop_dismiss)
                                .apply {
                                    setAnimationListener(DismissAnimationListener(view))
                                })

                        view.onItemSelected.invoke(action.item.folder)

                    }
                    else -> Unit
                }
            }

            override fun getItemSpan(): Pair<Int, Int> {
                return MediaAdapterCallback.defaultItemSpan()
            }

            override fun isSelectable(): Boolean {
                return false
            }
        }
        val recyclerView = binding.recyclerView
        val targetView = binding.recyclerView
        val adapter = setupMediaAdapter(
            targetView,
            1,
            adapterListener,
            null
        ).apply {
            // Both branches set a color so a recycled row never keeps another row's highlight.
            onBind {
                if ((this.adapter.getModel(this.modelPosition) as FolderItem).selected) {
                    this.viewBinding.root.setBackgroundColor(
                        this.context.resources.getColor(R.color.c1a226af8)
                    )
                } else {
                    this.viewBinding.root.setBackgroundColor(
                        this.context.resources.getColor(R.color.transparent_color)
                    )
                }
            }
            setModels(items)
        }
        recyclerView.adapter = adapter
        // The scroll threshold, converted from 5 dp to pixels.
        val normalHeight = DpConverter.dp2px(context, 5f)
        // The top divider is only visible once the list has scrolled past the threshold
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only an offset strictly greater than the threshold shows the divider; an offset
                // exactly equal to it keeps the divider transparent.
                if (recyclerView.computeVerticalScrollOffset() > normalHeight) {
                    binding.topDivider.alpha = 1.0f
                } else {
                    binding.topDivider.alpha = 0.0f
                }
            }
        })

        // Starts hidden until bindItems or show is called.
        hideView(this)
    }

    fun bindItems(list: ArrayList<FolderItem>) {
        // Unlike show, this makes the view visible at once and then replaces the adapter's models
        // with list.
        showView(this)
        items = list
        val recyclerView = binding.recyclerView
        RecyclerViewSetup.getBindingAdapter(recyclerView)
            .setModels(list)
        val listView = binding.recyclerView
        listView.addOnLayoutChangeListener(FolderListLayoutListener(this))
    }

    fun show(
        context: FragmentActivity,
        layout: FrameLayout,
        list: ArrayList<FolderItem>,
        block: (ImageFolder) -> Unit
    ) {
        // Unlike bindItems, this does not call showView directly; FilterViewShowTask, given this
        // view and the host layout, is deferred until the next global layout.
        this.items = list
        this.onItemSelected = block
        val recyclerView = binding.recyclerView
        RecyclerViewSetup.getBindingAdapter(recyclerView).setModels(list)
        onGlobalLayout(this, FilterViewShowTask(10, this, layout))
    }
}
