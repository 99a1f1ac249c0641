/*
 * Runs a one-argument callback whose kind, fixed at construction, decides how the stored target
 * and the argument are cast and used. Kinds 0 and 1 forward to static calls. Kind 2 shares a
 * ShareView's file from the top activity. Every other kind turns a list of label results into
 * picture attributes and hands them to the request's processor. A target or argument of the wrong
 * type for its kind fails with a ClassCastException at the cast.
 */
package app.bridge

import android.widget.ImageView
import app.helpers.ActivityStack
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.W_2
import com.inmobi.media.j1_2
import com.inmobi.media.l1_2
import com.selvovan.room.bean.story.PictureAttribute
import gallery.hidepictures.photovault.lockgallery.media.utils.ShareUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import imagelabel.LabelResult
import process.ProcessRequest

class ResultHandler2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return Jc_2.a(target as Jc_2, arg as InMobiNative)
            1 -> return j1_2.a(target as l1_2, arg as W_2)
            2 -> {
                // The ImageView is only cast and never read, but the cast still throws if the
                // argument is some other type.
                arg as ImageView
                val shareView = target as ShareView
                shareView.sendAnalytics("others")
                ShareUtils.shareFile(ActivityStack.getTopActivity(), shareView.filePath)
                return Unit
            }

            else -> {
                val labelResults = arg as List<LabelResult>
                val processRequest = target as ProcessRequest
                val labels: List<PictureAttribute>
                // An empty result still produces a one-entry list holding PictureAttribute.EMPTY,
                // so the listener never receives an empty list.
                if (labelResults.isEmpty()) {
                    labels = listOf(PictureAttribute.EMPTY)
                } else {
                    val attributes = ArrayList<PictureAttribute>(labelResults.size)
                    // Counts screenshot labels while the attributes are collected. Example: labels
                    // Screenshot and Text give a count of 1, so the two collected attributes are
                    // dropped and only INVALID is reported.
                    var count = 0
                    for (label in labelResults) {
                        if ("Screenshot" == label.text) {
                            ++count
                        }
                        attributes.add(PictureAttribute(label.text, label.confidence))
                    }
                    // Any screenshot label marks the whole picture as invalid.
                    if (count > 0) {
                        labels = listOf(PictureAttribute.INVALID)
                    } else {
                        labels = attributes
                    }
                }
                val storyProcessor = processRequest.processor
                val filePath = processRequest.filePath
                // The latch is counted down before onResult runs, so a thread waiting on the gate
                // can resume while the listener is still working.
                storyProcessor.gate.latch.countDown()
                storyProcessor.listener.onResult(filePath, labels)
                return Unit
            }
        }
    }
}
