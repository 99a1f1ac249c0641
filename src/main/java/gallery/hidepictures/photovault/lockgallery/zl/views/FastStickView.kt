/*
 * Floating button that appears once a linked RecyclerView has scrolled more than a third of the
 * screen height, and hides again below that. On attach it finds the list through the resource id
 * read in the constructor. It then hooks a scroll listener and an adapter observer, and both feed
 * the same offset test into animateVisibility. Detach removes both hooks. Clicks and visibility
 * changes go to the click and visibleListener lambdas, which callers replace.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.email.EmptyAnimationListener
import app.email.FastStickAnimListener
import app.events.ErrorLogger
import app.intent.ViewUtils
import attrs.ViewStyleables
import utils.DensityUtils as DimenUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.common.utils.ViewFinder
import widget.BaseStickView

class FastStickView : BaseStickView {
    private var styleResId: Int = 0
    var recyclerView: RecyclerView? = null

    /**
     * Holds the last animation that animateVisibility started. Inside this class, view.animation
     * resolves to this property, so the in-flight check reads it rather than the View's own
     * animation.
     */
    private var animation: Animation? = null
    var click: () -> Unit = {}
    var visibleListener: (Int) -> Unit = {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.FastStickView)
        // Index 1 of the styleable holds the id of the list to track. Without it, styleResId stays
        // 0.
        if (typedArray.hasValue(1)) {
            styleResId = typedArray.getResourceId(1, 0)
        }
        typedArray.recycle()
    }

    fun setBottomMargin(margin: Int) {
        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Looked up again on each attach. The safe cast leaves recyclerView null when the
            // found view isn't a RecyclerView, and then no scroll or adapter hook is added.
            recyclerView = ViewFinder.findViewInTree(styleResId, this) as? RecyclerView

            setOnClickListener {
                click()
            }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    try {
                        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                        // Integer division sets the threshold. With a 1920 px screen it is 640, so
                        // an offset of 700 shows the button and 640 hides it.
                        animateVisibility(
                            this@FastStickView,
                            computeVerticalScrollOffset > DimenUtils.getScreenHeight(App.instance) / 3
                        )
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                }
            }
            scrollListener?.let { recyclerView?.addOnScrollListener(it) }
            // Only full onChanged notifications re-run the test; range notifications such as
            // inserts don't. With no list the offset counts as 0, which asks to hide.
            dataObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val offset = recyclerView?.computeVerticalScrollOffset() ?: 0
                    animateVisibility(this@FastStickView, offset > DimenUtils.getScreenHeight(App.instance) / 3)
                }
            }
            // The adapter is captured here so that detach unregisters from this same adapter, even
            // if the list gets a new one later. It is set only after dataObserver is assigned, and
            // the safe call on detach skips its argument when the adapter is null, so the lateinit
            // field is read only once assigned.
            observedAdapter = recyclerView?.adapter
            observedAdapter?.registerAdapterDataObserver(dataObserver)
        } catch (throwable: Throwable) {
            // failures while hooking into the list are ignored
        }
    }

    override fun onDetachedFromWindow() {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = null
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs visibleListener after the platform has applied the new visibility, for every caller
        // of setVisibility.
        visibleListener(visibility)
    }

    private lateinit var dataObserver: RecyclerView.AdapterDataObserver
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
        const val stickValue = 0
        fun animateVisibility(view: FastStickView, isVisible: Boolean) {
            // Does nothing when the view already matches the requested state, so repeated scroll
            // events don't restart the animation.
            if (isVisible != ViewUtils.isVisible(view)) {
                if (isVisible) {
                    // The view is shown before the in-flight check, so it becomes visible even
                    // when that check returns early.
                    ViewUtils.show(view)
                    val animation = view.animation
                    // An animation that has started and not ended is left to finish, and the
                    // request is dropped; the next scroll or data change asks again.
                    if (animation != null && animation.hasStarted()) {
                        val animation2 = view.animation
                        if (animation2 != null && !animation2.hasEnded()) {
                            return
                        }
                    }
                    val loadAnimation =
                        AnimationUtils.loadAnimation(view.context, R.anim.fast_stick_show)
                    loadAnimation.setAnimationListener(EmptyAnimationListener())
                    view.startAnimation(loadAnimation)
                    view.animation = loadAnimation
                } else {
                    val animation4 = view.animation
                    if (animation4 != null && animation4.hasStarted()) {
                        val animation5 = view.animation
                        if (animation5 != null && !animation5.hasEnded()) {
                            return
                        }
                    }
                    // This branch doesn't change visibility itself. The view stays visible while
                    // the hide animation plays, and FastStickAnimListener receives the view.
                    val loadAnimation =
                        AnimationUtils.loadAnimation(view.context, R.anim.fast_stick_hide)
                    loadAnimation.setAnimationListener(FastStickAnimListener(view))
                    view.startAnimation(loadAnimation)
                    view.animation = loadAnimation
                }
            }
        }
    }
}
