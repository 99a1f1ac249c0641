/*
 * Maps a numeric action code, the clicked text and a title to a step taken from the instructions
 * screen: playing a video, opening the recycle bin list, opening feedback, buying ad removal or
 * showing a rating dialog. For codes 106 and 107, the clicked text is matched against the
 * activity's boldTexts entries, ignoring case, to pick the branch. The value returned differs by
 * branch. Null is returned only when a purchase is wanted but the activity has no adLoader.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import app.intent.ToastUtils
import np.NPFog

class InstructionsActionHandler(
    private val activity: InstructionsActivity
) : (Int, String, String) -> Any? {

    override fun invoke(actionType: Int, clickMessage: String, title: String): Any? {
        val tab = activity.boldTexts
        // Unknown codes fall through to an empty string rather than Unit.
        return when (actionType) {
            102 -> {
                val intent = Intent(activity, PlayVideoActivity::class.java)
                intent.putExtra("title", title)
                activity.startActivity(intent)
            }
            // Both codes open the recycle bin, and this branch returns the intent it started.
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
                // With two or more entries, the first selects ad removal and the second selects
                // feedback. For example, clicked text "Remove Ads now" containing tab[0] "remove
                // ads" takes the purchase path.
                if (tab.size > 1) {
                    if (clickMessage.contains(tab[0], ignoreCase = true)) {
                        // Someone who already owns ad removal gets a toast instead of a second
                        // purchase.
                        if (RemoveAdsBilling.hasRemoveAds(activity)) {
                            ToastUtils.showToast(activity, activity.resources.getString(NPFog.d(2126239801)))
                            Unit
                        } else {
                            val billing = activity.adLoader
                            if (billing != null) {
                                billing.launchPurchase()
                                Unit
                            } else {
                                null
                            }
                        }
                    } else {
                        if (clickMessage.contains(tab[1], ignoreCase = true)) {
                            FeedbackActivity.start(activity, 5, 0)
                        }
                        Unit
                    }
                } else {
                    // With a single entry, that entry leads to feedback.
                    if (clickMessage.contains(tab[0], ignoreCase = true)) {
                        FeedbackActivity.start(activity, 5, 0)
                    }
                    Unit
                }
            }
            // This needs at least two entries; otherwise nothing happens and Unit is returned.
            107 -> {
                if (tab.size > 1) {
                    if (clickMessage.contains(tab[0], ignoreCase = true)) {
                        RatePromptUtils.showRateDialog(14, activity)
                    } else if (clickMessage.contains(tab[1], ignoreCase = true)) {
                        FeedbackActivity.start(activity, 5, 0)
                    }
                }
                Unit
            }
            else -> ""
        }
    }
}
