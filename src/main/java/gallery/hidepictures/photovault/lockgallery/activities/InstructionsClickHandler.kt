/*
 * Routes a tap on InstructionsActivity by its integer tag to a screen or action. When kind is
 * nonzero, it instead passes the first argument as a Throwable to a wrapped FilterPredicate. For
 * kind 0 the three arguments are a tag, the clicked content and a text. Tags 106 and 107 compare
 * the content, ignoring case, with the activity's boldTexts to pick an action.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import gallery.hidepictures.photovault.lockgallery.help.activities.PlayVideoActivity
import android.content.Intent
import app.util.showBottomToast
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager
import functions.FilterPredicate
import app.functions.Callback2
class InstructionsClickHandler(val target: Any, val kind: Int): Callback2<Any?, Any?, Any?, Any?> {

    override fun invoke(intValue: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 only forwards the error to the wrapped callback
        if (kind != 0) {
            (target as FilterPredicate).invoke(intValue as Throwable)
            return Unit
        }
        // The casts assume kind 0 callers pass an Int and two Strings; any other types throw
        // ClassCastException.
        val tag = intValue as Int
        val content = p2 as String
        val text = p3 as String
        val activity = target as InstructionsActivity
        val boldTexts = activity.boldTexts

        return when (tag) {
            // Tag 102 plays a video and passes the text as its title extra.
            102 -> {
                val intent = Intent(activity, PlayVideoActivity::class.java)
                intent.putExtra("title", text)
                activity.startActivity(intent)
                Unit
            }
            // Tags 103 and 104 both open the media list on the recycle bin directory. This branch
            // returns the Intent, not Unit.
            103, 104 -> {
                val intent = Intent(activity, MediaListActivity::class.java)
                intent.putExtra("directory", "recycle_bin")
                intent.putExtra("show_media_from_main_folder", false)
                activity.startActivity(intent)
                intent
            }
            105 -> {
                FeedbackActivity.start(activity, 5, 0)
                Unit
            }
            106 -> {
                // With at least two bold texts, a match on the first leads to ad removal. Only
                // when that fails does a match on the second open feedback, so the first match
                // wins.
                if (boldTexts.size > 1) {
                    if (content.contains(boldTexts.get(0), true)) {
                        // If ads are already removed, a toast is shown instead of a purchase.
                        if (RemoveAdsManager.hasRemoveAds(activity)) {
                            activity.showBottomToast(activity.resources.getString(2131886117))
                            Unit
                        } else {
                            val adsManager = activity.adLoader
                            if (adsManager != null) {
                                adsManager.launchPurchase()
                                Unit
                            } else {
                                // Without an adLoader no purchase starts, and the whole call
                                // returns null.
                                null
                            }
                        }
                    } else {
                        if (content.contains(boldTexts.get(1), true)) {
                            FeedbackActivity.start(activity, 5, 0)
                        }
                        Unit
                    }
                } else {
                    // With a single bold text, only a match on it opens feedback.
                    if (content.contains(boldTexts.get(0), true)) {
                        FeedbackActivity.start(activity, 5, 0)
                    }
                    Unit
                }
            }
            107 -> {
                // Tag 107 acts only with at least two bold texts. A match on the first shows the
                // rate dialog; otherwise a match on the second opens feedback.
                if (boldTexts.size > 1) {
                    if (content.contains(boldTexts.get(0), true)) {
                        RatePromptUtils.showRateDialog(14, activity)
                    } else {
                        if (content.contains(boldTexts.get(1), true)) {
                            FeedbackActivity.start(activity, 5, 0)
                        }
                    }
                }
                // Every tag 107 outcome returns Unit, while tags not listed return an empty
                // string.
                Unit
            }
            else -> ""
        }
    }
}
