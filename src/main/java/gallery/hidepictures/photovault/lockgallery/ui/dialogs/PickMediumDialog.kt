package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.databinding.DialogMediumPickerBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.concurrent.Executors

/**
 * Picks photos or videos of a folder (of [path], or of the camera folder when null): a grid of
 * the folder's media, a tap toggles a medium, OK hands the picked paths to [callback]. With
 * [isVideoOnly] only videos are listed. [mode] is kept for the callers that tell pickers apart.
 */
class PickMediumDialog(
    val activity: androidx.fragment.app.FragmentActivity,
    val path: String?,
    val isVideoOnly: Boolean = false,
    val callback: (ArrayList<String>) -> Unit,
    val mode: Int = 0
) {
    constructor(activity: androidx.fragment.app.FragmentActivity, path: String?, callback: (ArrayList<String>) -> Unit) :
        this(activity, path, false, callback, 0)

    /** Told when the dialog goes away, picked or not. */
    fun interface DismissListener {
        fun onDismissed()
    }

    @JvmField
    var listener: DismissListener = DismissListener { }

    /** Windowed loading of large folders; none for this dialog's single read. */
    @JvmField
    internal var pagingController: gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController? = null

    val viewBinding: DialogMediumPickerBinding = DialogMediumPickerBinding.inflate(activity.layoutInflater)

    var currentPath: String = path ?: defaultCameraPath()
        private set

    private val media = ArrayList<Medium>()
    /** The media listed in the picker (ViewFactoryFunction kind 16 reads them under this name). */
    val items: ArrayList<Medium>
        get() = media
    /** Paths of the media the user ticked, in tick order. */
    val picked = LinkedHashSet<String>()
    val adapter = MediumAdapter()

    @JvmField
    val dialog: AlertDialog

    init {
        viewBinding.recyclerView.layoutManager = GridLayoutManager(activity, SPAN_COUNT)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.titleText.text = File(currentPath).name
        dialog = AlertDialog.Builder(activity)
            .setView(viewBinding.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(ArrayList(picked)) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnDismissListener { listener.onDismissed() }
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
        loadMedia(currentPath)
    }

    /** The dialog under the name the key listener reads. */
    @JvmField
    val alertDialog: AlertDialog = dialog

    /** Lists the media of [folder] on a worker thread and shows them. */
    fun loadMedia(folder: String) {
        currentPath = folder
        val mask = if (isVideoOnly) Medium.TYPE_VIDEOS else ALL_TYPES
        EXECUTOR.execute {
            val found = runCatching {
                MediaFetcher(activity.applicationContext)
                    .loadMedia(folder, false, ArrayList(), isVideoOnly, HashMap(), false, mask)
            }.getOrDefault(ArrayList())
            found.sortByDescending { it.modified }
            activity.runOnUiThread { showMedia(found) }
        }
    }

    private fun showMedia(found: List<Medium>) {
        media.clear()
        media.addAll(found)
        picked.retainAll(found.map { it.path }.toSet())
        adapter.notifyDataSetChanged()
        val empty = media.isEmpty()
        // A reload shows the loading view (ClickHandler k22); the result replaces it.
        viewBinding.loadingView.visibility = View.GONE
        viewBinding.emptyText.visibility = if (empty) View.VISIBLE else View.GONE
        viewBinding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    fun dismiss() = dialog.dismiss()

    inner class MediumAdapter : RecyclerView.Adapter<MediumAdapter.Holder>() {
        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val size = parent.width / SPAN_COUNT
            val image = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else THUMB_PX)
            }
            return Holder(image)
        }

        override fun getItemCount(): Int = media.size

        /** Ticks or unticks the medium at [position] (drag selection). */
        fun setItemSelected(position: Int, selected: Boolean) {
            val medium = media.getOrNull(position) ?: return
            if (selected) picked.add(medium.path) else picked.remove(medium.path)
        }

        /** Positions of the ticked media in the list. */
        fun getSelectedPositions(): List<Int> = media.indices.filter { media[it].path in picked }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val medium = media[position]
            Glide.with(holder.image).load(File(medium.path)).into(holder.image)
            holder.image.alpha = if (medium.path in picked) PICKED_ALPHA else 1f
            holder.image.setOnClickListener {
                if (!picked.remove(medium.path)) picked.add(medium.path)
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    companion object {
        private const val SPAN_COUNT = 4
        private const val THUMB_PX = 240
        private const val PICKED_ALPHA = 0.5f
        private const val ALL_TYPES = 63
        private val EXECUTOR = Executors.newSingleThreadExecutor()

        private fun defaultCameraPath(): String =
            File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera").absolutePath
    }
}
