package app.webview

import expandable.ListPosition
import expandable.Page
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Every member casts the single jsScriptContent to the type it needs. Calling a member whose type
 * does not match the held object throws ClassCastException.
 * Left out, as the only construction (JunkAdapter's group list) needs none of them: the WebView
 * provider factory members (androidx.webkit boundary adapter: getWebViewFeatures, createWebView,
 * getProfileStore, getStatics, getWebkitToCompatConverter), writeParams (Play services ads
 * zzl/zzf), onEvent (Play services measurement zznc), trackVisibleElements (myTarget G_2),
 * g/j/k (Play services api client a_2/zabz), resolveSize (coil AsyncImagePainter internals), and
 * the CustomEventBannerListener and OnTokenCanceledListener sides that had no members here.
 */
class CallbackAdapter(@JvmField val jsScriptContent: Any) : OnCompleteListener<Any?> {

    /**
     * The list is copied, so later changes to the caller's list are not seen.
     */
    constructor(list: List<*>) : this(ArrayList(list) as Any)

    fun getPageAt(index: Int): Page {
        val pages = jsScriptContent as ArrayList<Page>
        // Indices at or past the end fall back to the first page. An empty list or a negative
        // index still throws.
        return if (index < pages.size) pages.get(index) else pages.get(0)
    }

    /**
     * Each group takes one row, plus one row per child when expanded. For groups [expanded with 2
     * children, collapsed], rows 0 to 3 map to group 0, its children 0 and 1, then group 1. Row 4
     * throws.
     */
    fun locatePosition(position: Int): ListPosition {
        var itemCount = 0
        var relativePosition = position
        while (itemCount < (jsScriptContent as ArrayList<Page>).size) {
            val groupState = (jsScriptContent as ArrayList<Page>).get(itemCount)
            val childCount = if (groupState.isExpanded) (1 + groupState.childCount()) else 1
            if (relativePosition == 0) {
                // Type 1 is a group row and has no child index, so it is -1.
                return ListPosition.obtain(
                    1, itemCount, (-1), position)
            }
            if (relativePosition < childCount) {
                // Type 2 is a child row. The group's own row is skipped by the -1.
                return ListPosition.obtain(
                    2, itemCount, (relativePosition - 1), position)
            }
            relativePosition -= childCount
            itemCount++
        }
        throw RuntimeException("Unknown state")
    }

    /**
     * A non-null l() always resumes with failure. Otherwise, a true o() resumes through m(null),
     * and only then is m() used as the result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = jsScriptContent as kotlinx.coroutines.CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    companion object {
        @JvmStatic
        fun isVisible(view: View?): Boolean {
            // Only VISIBLE counts. Null, INVISIBLE and GONE views all give false.
            return view != null && view.visibility == View.VISIBLE
        }
    }
}
