/*
 * Shows one row per CleanItem in the same row layout as CleanAdapter, with an icon picked by
 * titleResId, the title text, a byte size and a loading animation. It has no update methods, so
 * whoever owns items must change the list and notify the adapter. Clicks on a row go to a
 * ClickDispatcher2 built with type 1, this adapter and the bound item.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher2
import app.feedback.CleanItem
import app.intent.ViewUtils
import app.util4.AppHelper
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultItemClickHandler
import np.NPFog

class DeepCleanAdapter(
    val items: ArrayList<CleanItem>,
    val itemClickListener: DCResultItemClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DeepCleanHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a DeepCleanHolder, so this cast holds.
        holder as DeepCleanHolder
        val section = items[position]
        val img = holder.itemView.findViewById<AppCompatImageView>(NPFog.d(2124668025))!!
        // Titles other than these four leave the image view as it was, which on a recycled row is
        // its previous icon.
        when (section.titleResId) {
            2131886671 -> {
                img.setImageResource(2131231386)
            }

            2131887218 -> {
                img.setImageResource(2131231393)
            }

            2131887309 -> {
                img.setImageResource(2131231391)
            }

            2131886466 -> {
                img.setImageResource(2131231389)
            }
        }
        val txt = holder.itemView.findViewById<TextView>(NPFog.d(2124665285))!!
        // setText with an Int treats titleResId as a string resource id.
        txt.setText(section.titleResId)
        val totalSize = holder.itemView.findViewById<TextView>(NPFog.d(2124665422))!!
        val loadingView = holder.itemView.findViewById<LottieAnimationView>(NPFog.d(2124668308))!!

        if (section.selected) {
            ViewUtils.hide(totalSize)
            loadingView.playAnimation()
            ViewUtils.show(loadingView)
            totalSize.text = AppHelper.formatBytesLocalized(section.totalSize)
        } else {
            ViewUtils.hide(loadingView)
            loadingView.cancelAnimation()
            ViewUtils.show(totalSize)
        }


        holder.itemView.setOnClickListener(ClickDispatcher2(1, this, section))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DeepCleanHolder(
            LayoutInflater.from(parent.context)
                .inflate(NPFog.d(2124732537), parent, false)
        )
    }
}
