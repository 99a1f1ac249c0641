/*
 * Opens a dialog that previews one string resource in every language of LanguageUtils.lang_list
 * when a row of the debug list is clicked. For each language it switches the fragment's resources
 * to that locale, reads the item's string, formats it with item.arg when the string contains %s,
 * and colours the value part of a "[lang]: value" row. The original locale is restored afterwards.
 * Tapping a row passes it to LanguageItemClickListener with the same list and item, and the dialog
 * is placed near the top of the screen without a dimmed background.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import app.list.ItemAdapter as BindingAdapter
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.ga.editor.basecommon.language.LanguageUtils
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R

class LanguageListInvoker(
    private val fragment: DebugLanguageFragment,
    private val items: ArrayList<DebugLanguageFragment.LanguageItem>,
) : (BindingAdapter.AdapterBinding, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.AdapterBinding, viewId: Int) {
        // The holder's modelPosition is used as the index into items.
        val pos = holder.modelPosition
        val item = items[pos]
        with(fragment) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle("多语言展示（${item.type.tag}）")

            val langList = ArrayList<SpannableString>()
            // Saved before the loop, because the loop changes the resources' locale once for each
            // language.
            val currentLocale = LanguageUtils.getLanguageLocale(requireContext())
            LanguageUtils.lang_list.forEachIndexed { index, lang ->
                val locale = LanguageUtils.getLocale(requireContext(), index)
                val config = resources.configuration
                config.setLocale(locale)
                resources.updateConfiguration(config, resources.displayMetrics)
                // Read after the locale update, so the string comes from that language's
                // resources.
                var value = resources.getString(item.resId)
                // Only strings containing %s are formatted, and a format exception keeps the raw
                // string; for example, "%s files" with arg 3 gives "3 files".
                if (item.arg != null && value.contains(("%s"))) {
                    value = try {
                        String.format(value, item.arg)
                    } catch (e: java.util.IllegalFormatException) {
                        value
                    }
                }
                val text = "[${lang}]: $value"
                val spannable = SpannableString(text)
                // Finds the value's first occurrence in the row text so that only the value is
                // coloured; a value that is not found gets no span.
                val index2 = text.indexOf(value)
                val end2 = index2 + value.length
                if (index2 >= 0) {
                    val span = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                    spannable.setSpan(span, index2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                langList.add(spannable)
            }

            // Restores the locale saved before the loop, so the resources return to the current
            // language.
            var config = resources.configuration
            config.setLocale(currentLocale)
            resources.updateConfiguration(config, resources.displayMetrics)

            val listView = ListView(requireActivity())
            val listAdapter =
                ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1, langList)
            listView.adapter = listAdapter
            // Passes the same list and item, so the tapped position maps to both the language and
            // the row text.
            listView.setOnItemClickListener(LanguageItemClickListener(langList, this@with, item))

            builder.setView(listView)
            builder.setPositiveButton("关闭", DialogDismissClickListener())

            val dialog = builder.create()
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // 设置弹窗大小和位置（宽度 92%，高度 55%，距离顶部 3%）
            dialog.window?.let { window ->
                val metrics = resources.displayMetrics
                // Sizes are fractions of the screen; for example, a 1080x2400 screen gives a
                // 993x1320 px window placed 72 px from the top.
                val widthPx = (metrics.widthPixels * 0.92f).toInt()
                val heightPx = (metrics.heightPixels * 0.55f).toInt() // 高度占屏幕 55%
                window.setGravity(Gravity.TOP)
                window.setLayout(widthPx, heightPx)
                val params = window.attributes
                params?.y = (metrics.heightPixels * 0.03f).toInt() // 距离顶部约 3%
                window.attributes = params
                window.setDimAmount(0f) // 取消遮罩
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // 背景与阴影
                val dp = metrics.density
                // The 16 dp corners and 1.5 dp border are converted to pixels with the display
                // density; density 3 gives 48 px corners, a 4 px stroke and an elevation of 36.
                val bg = GradientDrawable().apply {
                    cornerRadius = 16 * dp
                    setColor(0xFFEAF1FB.toInt()) // page 背景
                    setStroke((1.5f * dp).toInt(), 0xFF3A5AA6.toInt())
                }
                window.setBackgroundDrawable(bg)
                window.decorView.elevation = 12f * dp
            }
        }
    }
}
