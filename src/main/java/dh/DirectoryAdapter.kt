package dh

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.Directory
import com.bumptech.glide.Glide

/**
 * The folder grid of the file manager (ZLMainActivity): one cell per folder with its cover, name
 * and media count. [viewType] 1 shows square covers in a grid, any other value a list row.
 * It also holds the paths picked in the grid: [setSelected] marks or clears one, a picked cell is
 * dimmed. A tap toggles the folder's path.
 */
class DirectoryAdapter(
    private val activity: Activity,
    private var directories: ArrayList<Directory>,
    private var viewType: Int
) : RecyclerView.Adapter<DirectoryAdapter.Holder>() {

    /** The picked folder paths. */
    val selectedPaths = LinkedHashSet<String>()

    class Holder(val root: LinearLayout, val cover: ImageView, val label: TextView) : RecyclerView.ViewHolder(root)

    override fun getItemCount(): Int = directories.size

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
        val density = activity.resources.displayMetrics.density
        val grid = viewType == 1
        val root = LinearLayout(activity).apply {
            orientation = if (grid) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = if (grid) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
            val pad = (4 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val coverSize = if (grid) parent.width / 3 - (8 * density).toInt() else (56 * density).toInt()
        val cover = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LinearLayout.LayoutParams(coverSize.coerceAtLeast((56 * density).toInt()), coverSize.coerceAtLeast((56 * density).toInt()))
        }
        val label = TextView(activity).apply {
            maxLines = 2
            setTextColor(Color.WHITE)
            val pad = (4 * density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        root.addView(cover)
        root.addView(label)
        return Holder(root, cover, label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dir = directories[position]
        holder.label.text = "${dir.name} (${dir.mediaCnt})"
        Glide.with(activity).load(dir.tmb).centerCrop().into(holder.cover)
        holder.root.alpha = if (selectedPaths.contains(dir.path)) 0.5f else 1f
        holder.root.setOnClickListener(View.OnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in directories.indices) {
                val path = directories[index].path
                setSelected(path, !selectedPaths.contains(path))
            }
        })
    }

    /** Shows [newDirs] in [newViewType]; the picked paths stay picked. */
    fun updateDirectories(newDirs: List<Directory>, newViewType: Int) {
        directories = ArrayList(newDirs)
        viewType = newViewType
        notifyDataSetChanged()
    }

    /** Marks [path] picked or not and redraws its cell if it is shown. */
    fun setSelected(path: String, selected: Boolean) {
        val changed = if (selected) selectedPaths.add(path) else selectedPaths.remove(path)
        if (changed) {
            val index = directories.indexOfFirst { it.path == path }
            if (index >= 0) notifyItemChanged(index)
        }
    }
}
