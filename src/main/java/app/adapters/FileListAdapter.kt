package app.adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.model.DebugItem

/**
 * Lists the folders that the storage-access tutorial asks about: each row shows the folder's name
 * over its path. Folders already granted are dimmed, and the folder being requested now is shown
 * in bold, so the user sees which one the system picker should open next.
 */
class FileListAdapter(private val items: List<DebugItem>) :
    RecyclerView.Adapter<FileListAdapter.FolderHolder>() {

    class FolderHolder(
        val row: LinearLayout,
        val nameText: TextView,
        val pathText: TextView
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        val context = parent.context
        val padding = (context.resources.displayMetrics.density * 8).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(padding, padding, padding, padding)
        }
        val nameText = TextView(context)
        val pathText = TextView(context)
        row.addView(nameText)
        row.addView(pathText)
        return FolderHolder(row, nameText, pathText)
    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        val item = items[position]
        holder.nameText.text = item.folderName
        holder.pathText.text = item.folderPath
        holder.nameText.setTypeface(null, if (item.currentRequest) Typeface.BOLD else Typeface.NORMAL)
        holder.row.alpha = if (item.hasPermission) 0.5f else 1f
    }

    override fun getItemCount(): Int = items.size
}
