/*
 * Shows every entry of LanguageUtils.lang_list as a radio button row and checks the row whose
 * position equals selectedIndex. Each row gets a click listener bound to this adapter and that
 * row's position. The list is read directly on every bind and count, so a change in its size needs
 * the adapter to be notified.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.MediaPathComparator
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity

class LanguageListAdapter(
    val context: ZLSettingActivity,
    var selectedIndex: Int,
    val listener: MediaPathComparator
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as LanguageViewHolder
        // The radio button is looked up on every bind instead of being held by the holder, and !!
        // throws if the layout lacks that id.
        itemHolder.itemView.findViewById<MyCompatRadioButton>(R.id.item_language_rb)!!.text =
            LanguageUtils.lang_list[position]
        itemHolder.itemView.findViewById<MyCompatRadioButton>(R.id.item_language_rb)!!.isChecked =
            selectedIndex == position
        // A new listener is made on every bind with the current position, so a recycled row never
        // keeps a stale position.
        itemHolder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return LanguageUtils.lang_list.size
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
