/*
 * Drives the feedback form through Robolectric by filling its fields directly, clicking submit,
 * and reading back the intent that the activity started from the shadow's queue of started
 * activities. A shadow replaces the star row's constructor and sets its five rate boxes by
 * reflection, so the rating calls below have boxes to work on. The third test goes through the
 * store-review fallback dialog instead. It builds the application lazily first and resets the
 * shared feedback address afterwards, because that field outlives the test.
 */
package gallery.hidepictures.photovault.lockgallery.zl.feedback

import android.content.Context
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.AttributeSet
import android.widget.CheckBox
import com.aa.bd.view.RateLayout
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLinearLayout

/** The feedback screen's form: its submit mails the text, the rating, the reasons and the picked pictures. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.aa.bd.view"], shadows = [FeedbackSubmitTest.ShadowRateLayout::class])
class FeedbackSubmitTest {

    /** The star row's layout has ids that np.NPFog hides: five plain boxes stand in for its stars. */
    @Implements(RateLayout::class)
    class ShadowRateLayout : ShadowLinearLayout() {
        /**
         * Robolectric injects the RateLayout being constructed here, and the constructor shadow
         * writes its box fields into it.
         */
        @RealObject lateinit var real: RateLayout

        /**
         * Replaces RateLayout's two-argument constructor, so the real constructor body does not
         * run and the fields cbRate1 to cbRate5 are filled here instead.
         */
        @Implementation
        fun __constructor__(context: Context, attrs: AttributeSet?) {
            // isAccessible lets the reflective write go through whatever the fields' declared
            // visibility, and each box's contentDescription is its own number from 1 to 5.
            for (i in 1..5) RateLayout::class.java.getDeclaredField("cbRate$i").apply { isAccessible = true }
                .set(real, CheckBox(context).apply { contentDescription = "$i" })
        }
    }

    @Test
    fun theSubmitMailsTextRatingReasonAndBothPicturesAndNeedsSixCharacters() {
        // setup() takes the activity through create, start and resume, so the form view exists
        // before it is read.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val form = activity.feedbackView
        // Every mailed stream must carry this authority, which shows that the form shares uris of
        // its own provider rather than the file uris handed to it.
        val authority = "${activity.packageName}.provider"
        // The contents "one" and "two" let a later check match each copy to its source, in order.
        val pictures = listOf("one", "two").map { File(activity.cacheDir, "$it.jpg").apply { writeText(it) } }
        pictures.forEach {
            form.addPhotoFromUri(Uri.fromFile(it))
            // Without the pause, both copies could get the same name and the second would
            // overwrite the first.
            Thread.sleep(2) // each copy is named by the millisecond
        }
        // Sets the rating to 4 directly, so the mailed text must read "Rating: 4".
        form.rateLayout.updateCheckBoxes(4)
        // Selects the second reason of the config list, which the mailed text expects to read "bad
        // translation".
        form.feedbackConfig.reasonList[1].selected = true

        // updateSubmitState wants six characters once trimmed.
        form.inputET.setText("  abcde ")
        // The trimmed "abcde" is five characters, one short of six, so submit stays disabled.
        assertFalse(form.submitTV.isEnabled)
        form.inputET.setText("The vault lost my pictures")
        // 26 characters after trimming passes the six-character rule.
        assertTrue(form.submitTV.isEnabled)
        form.submitTV.performClick()

        // nextStartedActivity pops the first intent the activity started, here the one built by
        // submit.
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        // The mail target sits in the selector's data, while the payload travels in extras, as
        // ACTION_SEND_MULTIPLE uses.
        assertEquals("mailto", sent.selector!!.data!!.scheme)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // Passing the text as the message shows the whole body if the prefix check fails: input, a
        // blank line, then the rating and reasons lines.
        assertTrue(text, text.startsWith("The vault lost my pictures\n\nRating: 4\nReasons: bad translation\n"))
        @Suppress("DEPRECATION")
        val streams = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Collapsing to a set checks that both streams share the provider authority.
        assertEquals(setOf(authority), streams.map { it.authority }.toSet())
        // The form mails its own copies of the picks.
        assertEquals(listOf("one", "two"), form.photoPaths.map { File(it).readText() })
        // The copies' file names match the streams' last path segments in order, so the mail
        // carries the copies and not the originals.
        assertEquals(form.photoPaths.map { File(it).name }, streams.map { it.lastPathSegment })
        // A successful submit finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTappedStarIsTheRatingThatIsMailed() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val form = activity.feedbackView
        // What a tap on the third star runs.
        form.rateLayout.notifyListener(3)
        form.inputET.setText("The vault lost my pictures")
        // Nothing else set a rating here, so the mailed value can only come from the listener call
        // above.
        form.submitTV.performClick()

        val text = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        // The surrounding newlines make sure 3 is the whole rating line, not part of a longer
        // number.
        assertTrue(text, text.contains("\nRating: 3\n"))
    }

    @Test
    @Config(application = App::class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theFeedbackFormShownWhenTheStoreReviewFailsMailsTheFeedbackAddress() {
        // App.onCreate stops at a string np.NPFog hides, after its base context set the language helper that the form reads.
        runCatching { RuntimeEnvironment.getApplication() }
        // A plain activity is enough here, because the info page only needs an activity to show
        // its dialog on and to start the mail intent from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before the dialog is shown; the finally block resets this shared field so other
        // tests in the same process see it empty.
        AppConfigUtils.feedbackEmail = "help@vault.example"
        try {
            // What the review flow's completion runs when the store review fails (ReviewCompletionHandler).
            RateUtils.showInfoPage(activity)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idles the main looper so that work posted by the button runs before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle()

            // The mail intent's data must be a mailto uri built from the address set above.
            assertEquals(Uri.parse("mailto:help@vault.example"), shadowOf(activity).nextStartedActivity.data)
        } finally {
            AppConfigUtils.feedbackEmail = ""
        }
    }
}
