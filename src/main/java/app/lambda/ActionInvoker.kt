/*
 * Packs four unrelated two-argument callbacks into one Function2 chosen by kind, with arg1 and
 * arg2 as captured values that each branch casts to its own types. Kind 0 copies context elements
 * into an array at a running index. Kind 1 finishes a rename dialog from its result. Kind 2 shows
 * a debug dialog with one string rendered in every listed language. Any other kind handles a tap
 * on a playlist row. Each branch's casts assume the caller paired the kind with matching
 * arguments; otherwise a ClassCastException is thrown.
 */
package app.lambda

import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import com.ga.editor.basecommon.language.LanguageUtils
import app.events.ErrorLogger
import app.intent.ActivityHelper
import extensions.ContextExtensions
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugDialogClickListener
import gallery.hidepictures.photovault.lockgallery.debug.DebugLanguageFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import app.items.PlayData
import app.items.PlayListView
import app.list.ItemAdapter
import logging.LogWriter
import res.ColorCompat
import state.AppState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.text.indexOf

class ActionInvoker(val kind: Int, val arg1: Any?, val arg2: Any?)
    : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind) {
            0 -> return run {
                val idx = (arg2 as Ref.IntRef)
                val arr = arg1 as Array<CoroutineContext>
                // Stores p2 at the counter's current slot and then advances the shared counter, so
                // repeated calls fill arr from index 0 in call order; arr must have a slot for
                // each element.
                arr[idx.element++] = p2 as CoroutineContext.Element
            }
            1 -> {
                val success = p1 as Boolean
                // Only whether the Uri is null matters here; it decides below whether a failed
                // rename shows a toast.
                val uri = p2 as Uri?
                val dialog = arg1 as RenameItemDialog
                if (success) {
                    val dstPath = arg2 as String
                    dialog.onFinished(true, dstPath)
                    // In the background the renamed folder is indexed again, as the private-folder rename does.
                    ErrorLogger.execute { ActivityHelper.refreshFolder(dialog.activity, dstPath) }
                } else {
                    dialog.onFinished(false, "")
                    val activity = dialog.activity
                    // The toast needs a live activity, so a destroyed or finishing one gets none.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        if (uri == null) return Unit
                        ContextExtensions.showToast(activity, R.string.rename_error_empty, 14)
                    }
                }
                AppState.isBusy = false
                return Unit
            }
            2 -> return run {
                // The tapped row's position picks the string resource id out of the list passed as
                // arg1.
                val holder = p1 as ItemAdapter.AdapterBinding
                val pos = holder.getModelPosition()
                val textRes = (arg1 as ArrayList<*>).get(pos) as Int
                val fragment = (arg2 as DebugLanguageFragment)
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle("多语言展示")
                val list = ArrayList<SpannableString>()
                val oldLocale = LanguageUtils.getLanguageLocale(fragment.requireContext())
                var index = 0
                // Render the string once per supported language, then restore the current locale
                for (e in LanguageUtils.lang_list) {
                    val currLocale = LanguageUtils.getLocale(fragment.requireContext(), index)
                    val configuration = fragment.resources.getConfiguration()
                    configuration.setLocale(currLocale)
                    // updateConfiguration changes the fragment's resources in place, so getString
                    // below returns this language's text; the saved locale is put back after the
                    // loop, otherwise the screen would keep showing the last language.
                    fragment.resources.updateConfiguration(
                        configuration,
                        fragment.resources.getDisplayMetrics()
                    )
                    // Strings with a format placeholder get a sample count, for example
                    // delete_confirmation filled with "20"; any other id is shown as is.
                    val text: String = if (textRes == R.string.samples_delete_samples_question) {
                        String.format(
                            fragment.resources.getString(textRes),
                            "20"
                        )
                    } else if (textRes == R.string.delete_confirmation) {
                        String.format(
                            fragment.resources.getString(textRes),
                            "20"
                        )
                    } else if (textRes == R.string.make_drawing) {
                        String.format(
                            fragment.resources.getString(textRes),
                            "3"
                        )
                    } else {
                        fragment.resources.getString(textRes)
                    }
                    val str = "[" + e + "]: " + text
                    val spannableString = SpannableString(str)
                    // The text is located inside the labelled line so that only that part is
                    // coloured: for language "en" and text "Delete?", str is "[en]: Delete?", so
                    // the span runs from 6 to 13.
                    val start = str.indexOf(text, 0, false)
                    val end = start + text.length
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ColorCompat.getColor(fragment.requireContext(), com.ga.editor.R.color.colorPrimary)
                        ), start, end, 18
                    )
                    list.add(spannableString)
                    LogWriter.log(3, "DebugLanguageFragment", "initView: $text")
                    ++index
                }
                val configuration = fragment.resources.getConfiguration()
                configuration.setLocale(oldLocale)
                fragment.resources.updateConfiguration(configuration, fragment.resources.getDisplayMetrics())
                val arrayAdapter = ArrayAdapter(
                    fragment.requireActivity(),
                    android.R.layout.simple_list_item_1,
                    list
                )
                // The click listener gets the same rows as plain strings, in adapter order.
                val dialogClickListener = DebugDialogClickListener(fragment, textRes, ArrayList(list.map { it.toString() }))
                builder.setAdapter(arrayAdapter, dialogClickListener)
                builder.show()
                Unit
            }
            else -> return run {
                val holder = p1 as ItemAdapter.AdapterBinding
                val playView = arg1 as PlayListView
                val path = playView.itemsList[holder.getModelPosition()].path
                // A file marked broken only shows a toast; selection and playback are left
                // untouched.
                if (BrokenFileHelper.isMarkedBroken(path)) {
                    ToastUtils.showCenteredToast(
                        R.string.corrupted_file_message,
                        holder.getContext()
                    )
                } else {
                    val adapter = (arg2 as ItemAdapter)
                    var selectedItem = holder.getModelPosition()
                    var item: PlayData?
                    if (adapter.isHeader(selectedItem)) {
                        item = adapter.headers.get(selectedItem) as? PlayData
                    } else if (adapter.isFooter(selectedItem)) {
                        val footerIndex = selectedItem - adapter.headers.size - adapter.extraCount()
                        item = adapter.footers.get(footerIndex) as? PlayData
                    } else {
                        item = adapter.items?.getOrNull(selectedItem - adapter.headers.size) as? PlayData
                    }
                    // A position out of range, or one holding something other than PlayData, gives
                    // null, and then the listener is not called.
                    if (item != null) {
                        playView.listener?.invoke(item, true)
                    }
                    // The row is still marked selected and redrawn even when no item was found.
                    adapter.setSelected(holder.getModelPosition(), true)
                    adapter.notifyItemChanged(holder.getModelPosition())
                    PlayListView.toggleAnimation(playView, 1)
                }
                Unit
            }
        }
    }
}
