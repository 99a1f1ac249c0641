package app.callbacks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util5.InsetsUtils
import com.zaldadex.upgradelib.helper.UpgradeCheck
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener as CommitContentListener
import dev.`in`.common.core.activity.PolicyActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import androidx.core.view.inputmethod.InputContentInfoCompat as ContentInfoWrapper
import phone.cleaner.framework.widget.ExpandableLayout

/**
 * As with the other adapters, target is cast per callback, so each instance only suits the
 * interface whose type target holds.
 */
// Left out, as the one construction left (kind 7, an expandable-layout state listener) uses none of
// them: invoke (player/analytics listener events over media3 V_2/f_2) with its two event
// constructors, create (Firebase Messaging's registrar lambda) and b (myTarget's j0_2 expand
// handler), with their ExoListeners/MediaListeners.Event, ComponentCreator and z_2.a_2 sides.
class ViewCallbackAdapter : OnApplyWindowInsetsListener, ExpandableLayout.OnStateListener,
    CommitContentListener {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onCommitContent(
        inputContentInfoCompat: ContentInfoWrapper,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        val i2 = Build.VERSION.SDK_INT
        var bundle2 = bundle
        // The content info is prepared and added to the extras only on API 25 and up when bit 1 of
        // i is set. If prepare throws, the commit is refused with false and nothing is sent to the
        // editor.
        if (i2 >= 25) {
            if (i and 1 != 0) {
                try {
                    inputContentInfoCompat.requestPermission()
                } catch (e: Exception) {
                    return false
                }
                val inputContentInfo = inputContentInfoCompat.unwrap() as Parcelable?
                if (bundle2 == null) {
                    bundle2 = Bundle()
                } else {
                    // The caller's bundle is copied so that adding the content info does not
                    // change it.
                    bundle2 = Bundle(bundle2)
                }
                bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        val inputContentInfoCompat2 = inputContentInfoCompat
        val clip = ClipData(
            inputContentInfoCompat2.description,
            ClipData.Item(inputContentInfoCompat2.contentUri)
        )
        // The same clip and source value 2 on every API level; the builder picks its
        // implementation itself.
        val builder = androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentInfoCompat2.linkUri)
        builder.setExtras(bundle2)
        val build = builder.build()
        // Success is reported only when N_2.j returns null.
        return androidx.core.view.ViewCompat.performReceiveContent(target as AppCompatEditText, build) == null
    }

    // The upgrade dialog's dismiss listener that this served is gone; the close stays callable.
    fun onDismiss(z: Boolean) {
        (target as UpgradeCheck).close()
        return
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val d = target
        var insets2 = insets
        when (kind) {
            // Only kind 4 can replace the insets that are returned; the other kinds return the
            // input unchanged.
            4 -> {
                insets2 = PolicyActivity.handleWindowInsets(d as PolicyActivity, v, insets2)
            }

            11 -> {
                val imeInsets = insets2.getInsets(8)
                val activity = d as EmailVerifyActivity
                val navigationInset = InsetsUtils.getNavigationBarHeight(insets2, activity)
                val activity1 = activity
                val binding = (activity.requireBinding() as ActivityEmailVerifyBinding).container
                val leftPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingLeft
                val topPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingTop
                val rightPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingRight
                val imeBottom = imeInsets.bottom
                // keep the content above the keyboard, minus what the navigation bar already covers
                val yPadding = if (imeBottom > 0) imeBottom - navigationInset else 0
                // With imeBottom 900 and navigationInset 120 the bottom padding is 780; a hidden
                // keyboard gives 0.
                binding.setPadding(leftPadding, topPadding, rightPadding, yPadding)
            }

            else -> {
                // Every kind other than 4 and 11 expects an UninstallProtectionActivity as target.
                val activity2 = d as UninstallProtectionActivity
                val topInset = insets2.getInsets(7).top
                val a1 = InsetsUtils.getNavigationBarHeight(insets2, activity2)
                v.setPadding(v.paddingLeft, topInset, v.paddingRight, a1)
            }
        }
        return insets2
    }


}
