package gallery.hidepictures.photovault.lockgallery.zl.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.FeedbackView
import androidx.core.content.FileProvider
import callback.FeedbackCallback
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import reason.FeedbackConfig
import java.io.File
import java.util.Locale
import java.util.TimeZone

/**
 * The feedback screen: it hosts the feedback form ([FeedbackView]: reasons, star rating, photos
 * from the gallery or the camera, and the text) and sends what the user gave by e-mail to the
 * address of the remote configuration, with the app version and device details appended.
 * [EXTRA_FROM] tells which screen opened it (0 home, 1 settings, 2 rate dialog, 4 private vault,
 * 5 guide, 6 clean, 7 editor); it goes into the subject.
 */
class FeedbackActivity : AppCompatActivity(), FeedbackCallback {

    private var from = DEFAULT_FROM
    lateinit var feedbackView: FeedbackView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getIntExtra(EXTRA_FROM, DEFAULT_FROM)
        // Without a callback the form keeps its submit disabled; without reasons its submit never reaches the callback.
        feedbackView = FeedbackView(this).apply {
            setFeedbackCallback(this@FeedbackActivity)
            setFeedbackConfig(FeedbackConfig.FeedbackConfigBuilder().setReasons(REASONS).setShowRate(true).build())
        }
        setContentView(feedbackView)
    }

    /** The form's pickers: request 1002 brings the gallery's pick, 1001 the photo the camera wrote. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1002) feedbackView.addPhotoFromUri(data?.data)
        if (requestCode == 1001) feedbackView.addPhotoFromUri(feedbackView.cameraUri)
    }

    /** The camera sheet asks for the camera under 1001; once granted, the camera opens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) feedbackView.openCamera(this)
    }

    /**
     * The form's submit: opens the mail app with the text, the rating (-1 when the stars are
     * hidden) and the picked reasons, the photos attached through the app's FileProvider; without
     * a mail app the user is told so.
     */
    override fun submit(rate: Int, photoPaths: List<String>, feedback: String?) {
        val address = AppConfigUtils.feedbackEmail
        val reasons = feedbackView.getSelectedReasonIndex().joinToString { REASONS[it - 1] }
        val photos = photoPaths.mapTo(ArrayList<Uri>()) { FileProvider.getUriForFile(this, "$packageName.provider", File(it)) }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            if (address.isNotEmpty()) putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, "${applicationInfo.loadLabel(packageManager)} feedback ($from)")
            putExtra(Intent.EXTRA_TEXT, "${feedback.orEmpty().trim()}\n\nRating: $rate\nReasons: $reasons\n\n" + deviceDetails())
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(intent)
            setResult(Activity.RESULT_OK)
            finish()
        } catch (e: Exception) {
            Toast.makeText(this, android.R.string.dialog_alert_title, Toast.LENGTH_SHORT).show()
        }
    }

    private fun deviceDetails(): String {
        val version = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        val metrics = resources.displayMetrics
        val locale = Locale.getDefault()
        return "(Version $version, ${Build.BRAND}, ${Build.MODEL}, ${Build.VERSION.RELEASE}, " +
            "${metrics.widthPixels}x${metrics.heightPixels}, ${locale.language}_${locale.country}, " +
            "${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)})"
    }

    companion object {
        const val EXTRA_FROM = "from"

        /** The reasons to pick from: the feedback labels that the rate flow reports (RateCallback). */
        val REASONS = listOf("bad design", "bad translation", "no function", "not easy to use", "too complicated")

        /** The "from" of a screen that did not say where it was opened from. */
        const val DEFAULT_FROM = 0
        const val DEFAULT_SOURCE = 0

        /** Opens the feedback screen from [from]; a [requestCode] above 0 asks for a result. */
        @JvmStatic
        fun start(context: Context, from: Int, requestCode: Int) {
            val intent = Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_FROM, from)
            if (requestCode > 0 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

    }
}
