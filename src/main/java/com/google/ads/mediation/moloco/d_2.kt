/*
 * A two-argument function object in which field a picks one of several unrelated behaviours and
 * field b holds the object that behaviour works on. Each case casts b and both arguments to the
 * types it expects, so a mismatched pairing fails with ClassCastException when invoked. The cases
 * forward an ad-creation result, register an item type and click handlers on a list adapter, sync
 * a video seek bar and time label, search text for any of a set of characters, and push a stroke
 * width into a view model. The ad and text-search cases return a value, and the rest return Unit.
 */
package com.google.ads.mediation.moloco

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.view.ConstantIntResult
import app.imageeditor.view.ConstantIntValue
import com.lanbetec.photoeditor.view.SetupCallbackAdapter
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollagePreviewBinding
import java.lang.reflect.Modifier
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.fragment.ColorFragment
import app.list.ItemAdapter
import app.story.DefaultTouchCallback

class d_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (a) {
            0 -> { val rewardedAd = arg1 as RewardedInterstitialAd?; val error = arg2 as MolocoAdError.AdCreateError?
                return MolocoRewardedAd.a(b as MolocoRewardedAd, rewardedAd, error) }
            1 -> { val adapter = arg1 as ItemAdapter
                val view = arg2 as RecyclerView
                val fragment = b as CollageListFragment
                fragment.adapter = adapter
                val collageViewType = View.generateViewId()
                // A fresh view type id from View.generateViewId is tied to MediaModel, through
                // addInterfaceType if MediaModel is an interface or through typePool otherwise.
                // The same id then keys the binding class, so both lookups meet on one number.
                if (Modifier.isInterface(MediaModel::class.java.modifiers)) adapter.addInterfaceType(MediaModel::class.java, ConstantIntResult(collageViewType, 3))
                else adapter.typePool[MediaModel::class.java] = ConstantIntValue(collageViewType, 4)
                adapter.bindingClasses[collageViewType] = ItemCollagePreviewBinding::class.java
                adapter.onBind = DefaultTouchCallback(10)
                // Clicks on either of the two listed view ids go to a SetupCallbackAdapter of kind
                // 4 wrapping the fragment.
                adapter.onClick(intArrayOf(R.id.alphInputSheetIconView, R.id.clickHandler), SetupCallbackAdapter(fragment, 4)) }
            2 -> { val progress = arg1 as Long; val videoDuration = arg2 as Float
                val activity = b as VideoEditorActivity
                // While isSeeking is set, the seek bar is not moved, but the position label below
                // is still updated from progress on every call.
                if (!activity.isSeeking) activity.binding.rangeSeekBar.setProgressFraction(videoDuration)
                val label = VideoEditorActivity.formatTime(progress)
                activity.binding.positionText.setText(label) }
            3 -> { val text = arg1 as CharSequence; val startIndex = arg2 as Int
                val chars = b as CharArray
                // Finds the first index at or after startIndex holding any of the chars,
                // case-sensitive since ignoreCase is false. A hit is reported as (index, 1), one
                // character matched, and a miss returns null; for example, text "a,b" with chars
                // [','] from index 0 gives (1, 1).
                val index = text.indexOfAny(chars, startIndex, false)
                return if (index >= 0) kotlin.Pair(index, 1) else null }
            else -> { val offset = arg1 as Float; val isActive = arg2 as Boolean
                val fragment = b as ColorFragment
                // Only an active change on a user-visible fragment with needsWidthRefresh set
                // refreshes the style flags and logs the thickness event. Clearing the flag limits
                // that to once until something sets it again. An inactive change skips userChanged
                // but still sets the stroke width.
                if (isActive) { if (fragment.isUserVisible && fragment.needsWidthRefresh) { fragment.refreshStyleFlags(); fragment.needsWidthRefresh = false; EventTracking.Logger2.logWithExtras("edit_general__edit_thickness", listOf(fragment.getModeName())) }
                    fragment.viewModel.userChanged.setValue(true) }
                fragment.viewModel.strokeWidthLiveData.setValue(offset) }
        }
        return kotlin.Unit
    }
}
