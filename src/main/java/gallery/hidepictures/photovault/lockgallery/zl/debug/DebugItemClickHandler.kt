/*
 * Handles a tap on a debug list row by showing how that row's string resource reads in every
 * language in LanguageUtils.lang_list. For each language it switches the fragment's shared
 * resources configuration to that locale and resolves the string. It then builds a "[language]:
 * text" line with only the text colored. After the loop it puts back the locale saved beforehand.
 * The lines feed an AlertDialog list whose clicks go to LanguageListClickListener.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ga.editor.basecommon.language.LanguageUtils
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import logging.LogUtils

internal class DebugItemClickHandler(
    private val itemList: ArrayList<Int>,
    private val fragment: DebugLanguageFragment,
) : Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, i: Int) {
        // The resource id is looked up by the holder's model position; the second parameter is not
        // used.
        val value = itemList[holder.modelPosition]
        val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireContext())
        builder.setTitle("多语言展示")
        val list = mutableListOf<SpannableString>()
        // Captured before the loop, because each iteration overwrites the locale in the fragment's
        // configuration.
        val systemLocale = LanguageUtils.getLanguageLocale(fragment.requireContext())

        // Render the string in every supported language, then restore the current locale
        LanguageUtils.lang_list.forEachIndexed { index, language: String? ->
            val locale = LanguageUtils.getLocale(fragment.requireContext(), index)
            val config = fragment.resources.configuration
            config.setLocale(locale)
            // Pushing the updated configuration makes the getString call below resolve in this
            // iteration's locale.
            fragment.resources.updateConfiguration(config, fragment.resources.displayMetrics)
            // These two string resources carry a format placeholder
            val content = if (value == 2131886456) {
                String.format(fragment.resources.getString(value), "20")
            } else if (value == 2131886328) {
                String.format(fragment.resources.getString(value), "20")
            } else {
                fragment.resources.getString(value)
            }

            val item = "[${language}]: ${content}"
            val spannable = SpannableString(item)
            // For "[en]: Hi" the text starts at index 6 and ends at 8, so only the text is
            // colored, not the language tag.
            val starIndex = item.indexOf(content)
            val endIndex = starIndex + content.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.c226AF8)),
                starIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            list.add(spannable)
            LogUtils.log(3, "DebugLanguageFragment", "initView: ${content}")
        }
        // Restores the saved locale so the fragment's later strings are not left in the last
        // language of the list.
        val config = fragment.resources.configuration
        config.setLocale(systemLocale)
        fragment.resources.updateConfiguration(config, fragment.resources.displayMetrics)

        // 创建一个ArrayAdapter
        val arrayAdapter: ArrayAdapter<SpannableString> = ArrayAdapter<SpannableString>(
            fragment.requireContext(),
            android.R.layout.simple_list_item_1, list)

        builder.setAdapter(arrayAdapter, LanguageListClickListener(fragment, value, list))
        builder.show()
    }
}
