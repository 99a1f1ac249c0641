/*
 * Reacts to a tap on one language row of the debug preview list by showing that row's text in the
 * form the preview item asks for: a toast, an error-style toast, or a snack bar. The tapped
 * position is used as the language index for LanguageUtils.getLocale, so the rows must be in the
 * same order as that language list. A configuration context for the chosen locale supplies the
 * toast context, the localized strings and the layout direction.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.res.Configuration
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment.WType
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import app.ui3.SnackBarView
import toast.showToastOnMainThread

class LanguageItemClickListener(
    private val items: ArrayList<SpannableString>,
    private val fragment: DebugLanguageFragment,
    private val item: DebugLanguageFragment.LanguageItem,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Rows look like "[lang]: value", so splitting on ": " and taking the second piece keeps
        // only the value; for example, "[en]: Saved" gives "Saved". A row without the separator is
        // used whole.
        val value = items[position].split(": ")
        val text = if (value.size > 1) value[1] else items[position].toString()
        with(fragment) {
            val ctx = requireActivity()
            val locale = LanguageUtils.getLocale(requireContext(), position)
            val res = resources
            // Only a copy of the configuration receives the new locale; the context created from
            // it is used for the strings and toasts below.
            val newConfig = Configuration(res.configuration)
            newConfig.setLocale(locale)

            // A right-to-left locale gives an RTL direction, which is applied to the snack bar
            // below.
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)
            val appContext = requireContext().createConfigurationContext(newConfig)
            when (item.type) {
                WType.TOAST -> {
                    // This one message is shown at the top with a vertical offset from
                    // R.dimen.l_offset_300; every other toast message takes the ToastUtils path.
                    if (item.resId == R.string.toast_no_visible_support) {
                        val yOffset = res.getDimensionPixelSize(R.dimen.l_offset_300)
                        if (appContext != null) {
                            showToastOnMainThread(
                                appContext,
                                text,
                                0,
                                true,
                                false,
                                false,
                                Gravity.TOP,
                                false,
                                yOffset
                            )
                        }
                    } else {
                        ToastUtils.showToastText(appContext, text, true, false, false)
                    }
                }

                WType.DIALOG_ERROR -> ToastUtils.showToastText(appContext, text, true, true, false)

                WType.SNACK_VIEW,
                WType.SNACK_TIP,
                WType.SNACK_WARN,
                -> {
                    // Reuses a SnackBarView already in the activity's decor view under that id, or
                    // creates a new one when none is found.
                    var mSnackView = ctx.window.decorView.findViewById<View>(
                        2131364198
                    ) as? SnackBarView
                    if (mSnackView == null) {
                        mSnackView = SnackBarView(ctx)
                    }
                    mSnackView.layoutDirection = layoutDirection

                    // SNACK_VIEW uses the compact style and gets a localized close label; the
                    // warning flag passed to show is true only for SNACK_WARN, and all three types
                    // show for 3000 ms.
                    mSnackView.setCompact(item.type == WType.SNACK_VIEW)
                    if (item.type == WType.SNACK_VIEW) {
                        val close = appContext.getString(R.string.thanos_dialog_close_button)
                        mSnackView.setActionText(close)
                    }

                    mSnackView.show(
                        ctx, text,
                        0,
                        3000L,
                        item.type == WType.SNACK_WARN,
                        // The snack's action does nothing, as in the other debug snacks
                        // (MainLayoutCallback, TempOpenClickListener): the tap only closes it.
                        {}
                    )
                }
            }
        }
    }
}
