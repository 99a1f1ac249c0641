/*
 * Provides a selection-mode header bar whose layout is inflated into this FrameLayout. A back
 * arrow and a select-all label forward their taps to a SelectCallBack supplied through
 * setCallBack. The host drives the bar the other way, calling updateCheckIcon to swap the
 * select-all icon and setSelectCount to refresh the highlighted count text.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding
import app.util5.DrawableUtils
import utils.highlightText
import utils.isUsingNightMode

class TopSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * JvmName renames the generated property setter so it does not clash on the JVM with the
     * explicit setCallBack(SelectCallBack) below; the private setter leaves that function as the
     * only public way to assign it.
     */
    @set:JvmName("setCallBackProperty")
    var callBack: SelectCallBack? = null
        private set

    /**
     * Inflating with attachToRoot true adds the layout as this view's child; the init block reads
     * binding, so inflation happens during construction rather than on first use.
     */
    private val binding by lazy {
        LayoutTopSelectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Both listeners call through the nullable callBack, so taps made before setCallBack is called
     * do nothing.
     */
    init {
        binding.indicatorArrow.setOnClickListener {
            callBack?.onCancelSelect()
        }
        binding.selectAllText.setOnClickListener {
            callBack?.onSelectAll()
        }
    }

    // Checked icon when everything is selected, otherwise the dark or light unchecked icon
    fun updateCheckIcon(check: Boolean,albumEmpty :Boolean) {
        binding.selectAllText?.let {
            if (check) {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtils.getDrawable(it.context.resources, R.drawable.svg_checked, null),
                    null,
                    null,
                    null
                )
            } else {
                val isNightMode = it.context.isUsingNightMode()
                it.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtils.getDrawable(
                        it.context.resources,
                        if(albumEmpty || isNightMode){
                            R.drawable.svg_uncheck_dark
                        }else  R.drawable.svg_uncheck_light,
                        null
                    ),
                    null,
                    null,
                    null
                )
            }
        }

    }

    fun setCallBack(callBack: SelectCallBack) {
        this.callBack = callBack
    }

    @SuppressLint("StringFormatMatches")
    fun setSelectCount(selectedCount: String) {
        // Builds the fully formatted string only to compare it with the text shown, and
        // re-highlights only when they differ; highlightText gets the brand color, the template
        // fetched without arguments, and the count, so a count of 3 is compared against the
        // selected string formatted with "3".
        val currentText = binding.selectCountText.text
        val newText = context.getString(R.string.selected, selectedCount.toString())
        if (currentText != newText) {
            binding.selectCountText.highlightText(
                context.resources.getColor(R.color.brand_color),
                context.getString(R.string.selected),
                selectedCount.toString()
            )
        }
    }

    interface SelectCallBack {
        fun onSelectAll()
        fun onCancelSelect()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
