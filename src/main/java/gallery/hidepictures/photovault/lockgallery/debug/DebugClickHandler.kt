/*
 * Handles clicks on three debug pages by kind, reading typed fields from the binding and casting
 * target and fragment to what each kind needs. Kind 0 parses an ad delay as a Long and puts it
 * under debugAdDelayTime, with a toast for success or for unparsable input. Kind 1 accepts only a
 * positive video trim threshold in ms, stores it and echoes it in the field's hint. Any other kind
 * toggles a sample card in the UI page's top frame through a shared BooleanRef.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import kotlin.jvm.internal.Ref
import app.settings.PrefsHolder
import util.showBottomToast

class DebugClickHandler(
    @JvmField val target: Any,
    @JvmField val binding: ViewBinding,
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * This constructor fixes kind to 1, so the feature page passes its typed binding, fragment and
     * prefs holder without giving a kind.
     */
    constructor(binding: FragmentFeatureDebugBinding, fragment: DebugFeatureFragment, target: PrefsHolder) :
        this(target, binding, fragment, 1)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val prefsHolder = target as PrefsHolder
                val adBinding = binding as FragmentAdDebugBinding
                val adFragment = fragment as DebugAdSettingsFragment
                try {
                    // toLong throws NumberFormatException on empty or non-numeric text, and the
                    // catch turns that into the invalid-number toast.
                    val delay = adBinding.etAdDelayTime.text.toString().toLong()
                    prefsHolder.prefs.edit().putLong("debugAdDelayTime", delay)
                    adFragment.showToast("设置成功")
                } catch (e: Exception) {
                    adFragment.showToast("请输入正确的数字")
                }
            }
            1 -> {
                val context = binding as FragmentFeatureDebugBinding
                val videoTrimText = context.editText10.text.toString().trim()
                val videoTrimNow = videoTrimText.toLongOrNull()
                val featureFragment = fragment as DebugFeatureFragment
                // toLongOrNull returns null for text like "abc" or a number beyond Long range.
                // That case, and zero or negatives such as "-5", return here before anything is
                // stored.
                if (videoTrimNow == null || videoTrimNow <= 0) {
                    featureFragment.requireActivity().showBottomToast("请输入正确的数字(>0)")
                    return
                }
                (target as PrefsHolder).prefs.edit().putLong("debugVideoTrimMedia3MaxDuration", videoTrimNow)
                context.editText10.hint = "视频裁剪 Media3 阈值(ms)，默认20000,\nnow=${videoTrimNow}ms"
                featureFragment.requireActivity().showBottomToast("设置成功，下次保存生效")
            }
            else -> {
                val shown = target as Ref.BooleanRef
                val wasShown = shown.element
                // The flag is flipped before the branch, so the branch acts on the old value:
                // false adds the card, and true clears the frame.
                shown.element = !wasShown
                val uiBinding = binding as FragmentUiDebugBinding
                if (!wasShown) {
                    // Clearing first keeps at most one card in the frame, even when it already
                    // holds views.
                    uiBinding.topFrame.removeAllViews()
                    // sample install card
                    val cardView = LayoutInflater.from((fragment as DebugUIFragment).requireContext())
                        .inflate(2131558481, null, false)
                    cardView.findViewById<TextView>(2131361905)!!.text = "Air Camera-Photo Editor,Collage"
                    cardView.findViewById<TextView>(2131361892)!!.text = "Air Camera-Photo Editor,Collage"
                    cardView.findViewById<Button>(2131361879)!!.text = "INSTALL"
                    cardView.findViewById<ImageView>(2131361898)!!.setImageResource(2131689473)
                    uiBinding.topFrame.addView(cardView)
                } else {
                    uiBinding.topFrame.removeAllViews()
                }
            }
        }
    }
}
