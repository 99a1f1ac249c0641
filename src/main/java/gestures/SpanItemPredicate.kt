package gestures

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The span animation's item picture hook: hands a child view of [recyclerView] to [holderPicture]
 * through its view holder, and gives back the picture that holder draws for itself. Views that are
 * not children of the list give null, so the snapshot draws them as they are.
 * [kind] 19 is the only kind (the one app.dispatch4.SwitchLambda uses for the same hook).
 */
class SpanItemPredicate(
    val kind: Int,
    private val holderPicture: (RecyclerView.ViewHolder) -> Bitmap?,
    private val recyclerView: RecyclerView,
) : (View) -> Bitmap? {

    override fun invoke(view: View): Bitmap? {
        // getChildViewHolder throws for a view that is not a direct child of this list.
        if (view.parent !== recyclerView) return null
        return holderPicture(recyclerView.getChildViewHolder(view))
    }
}
