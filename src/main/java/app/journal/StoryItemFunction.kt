/*
 * One function object with two behaviors, chosen by a kind value that each public constructor
 * fixes. With kind 0, invoke formats a journal log line from owner, payload and the position
 * passed in. With kind 1, invoke binds a filter list row, using movedCount and totalCount as
 * margins, owner as the Context and payload as the selector view.
 */
package app.journal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.list.ItemAdapter as BindingAdapter
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuFilterTransformation
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterClickListener
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView2
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import functions.FilterPredicate

/**
 * 两用函数对象:
 * kind 0 —— 生成恢复日志中一条 OP 的描述消息;
 * kind 1 —— 绑定故事滤镜列表项(边距、缩略图、名称、选中标记、点击)。
 */
internal class StoryItemFunction private constructor(
    private val kind: Int,
    private val movedCount: Int,
    private val totalCount: Int,
    private val owner: Any,
    private val payload: Any,
) : FilterPredicate {

    constructor(movedCount: Int, totalCount: Int, owner: String, payload: String) :
        this(0, movedCount, totalCount, owner, payload)

    constructor(owner: Context, movedCount: Int, totalCount: Int, payload: StoryFilterSelectorView2) :
        this(1, movedCount, totalCount, owner, payload)

    /**
     * Any kind other than 0 takes the binding branch. The casts on o1, owner and payload assume
     * the matching constructor was used and throw ClassCastException otherwise.
     */
    override fun invoke(o1: Any?): Any? =
        when (kind) {
            0 -> {
                // For example, movedCount 3 and totalCount 5 report 3 FILE_MOVED + 2 INTENT. A
                // movedCount above totalCount is clamped to 0 remaining.
                val pos = o1 as String
                // movedCount = journal 里的 FILE_MOVED 条数
                // totalCount - movedCount = 剩余 INTENT 条数
                val remainingCount = (totalCount - movedCount).coerceAtLeast(0)
                "${owner as String} batchId=${payload as String} pos=$pos; " +
                    "journal at this point has $movedCount FILE_MOVED + $remainingCount INTENT"
            }
            else -> {
                val posterHolder = o1 as BindingAdapter.AdapterBinding
                val el = posterHolder.binding as RecycleStoryFilterItemBinding
                val frame = el.root
                val ll = frame.layoutParams as ViewGroup.MarginLayoutParams
                // The first item gets a left margin of movedCount only. The last item gets
                // totalCount on the left and movedCount on the right, and every other item gets
                // totalCount on the left. In a one-item list, position 0 matches first, so that
                // item never gets the trailing right margin.
                if (posterHolder.bindingAdapterPosition == 0) {
                    ll.setMargins(movedCount, 0, 0, 0)
                } else if (posterHolder.bindingAdapterPosition == posterHolder.adapter.itemCount - 1) {
                    ll.setMargins(totalCount, 0, movedCount, 0)
                } else {
                    ll.setMargins(totalCount, 0, 0, 0)
                }
                // Reassigning layoutParams makes the view apply the changed margins.
                frame.layoutParams = ll
                val lut = posterHolder.model as StoryLut
                val thumb = lut.bitmap
                val posterView = el.shapeImage
                // The raw thumbnail shows at once, and then Glide replaces it with a version
                // filtered by the LUT named lut.name.
                posterView.setImageBitmap(thumb)
                val context = owner as Context
                Glide.with(context)
                    .load(2131232665)
                    .transform(GpuFilterTransformation(context, lut.name, thumb))
                    .into(posterView)
                el.textView.text = lut.name
                el.frameLayout.visibility = if (lut.selected) View.VISIBLE else View.INVISIBLE
                val selectorView = payload as StoryFilterSelectorView2
                frame.setOnClickListener(StoryFilterClickListener(posterHolder, selectorView, context, lut))
                Unit
            }
        }
}
