package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of a child item inside an expandable group list. The adapter stores the group and
 * the child index of the row here each time it binds it.
 */
open class BaseChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var groupPosition: Int = -1
    var childPosition: Int = -1
}
