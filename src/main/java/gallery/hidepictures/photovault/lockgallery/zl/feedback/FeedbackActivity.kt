package gallery.hidepictures.photovault.lockgallery.zl.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import java.util.Locale
import java.util.TimeZone

/**
 * The feedback screen: the user writes what went wrong and sends it by e-mail to the address of
 * the remote configuration, with the app version and device details appended. [EXTRA_FROM]
 * tells which screen opened it (0 home, 1 settings, 2 rate dialog, 4 private vault, 5 guide,
 * 6 clean, 7 editor); it goes into the subject.
 */
class FeedbackActivity : AppCompatActivity() {

    private var from = DEFAULT_FROM
    private lateinit var input: EditText
    private lateinit var sendButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getIntExtra(EXTRA_FROM, DEFAULT_FROM)
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val title = TextView(this).apply {
            text = applicationInfo.loadLabel(packageManager)
            textSize = 20f
        }
        input = EditText(this).apply {
            minLines = 6
            gravity = Gravity.TOP or Gravity.START
            savedInstanceState?.getString(STATE_TEXT)?.let { setText(it) }
        }
        sendButton = Button(this).apply {
            text = getString(android.R.string.ok)
            isEnabled = input.text.isNotBlank()
            setOnClickListener { send() }
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                sendButton.isEnabled = !s.isNullOrBlank()
            }
        })
        root.addView(title)
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(sendButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TEXT, input.text.toString())
    }

    /** Opens the mail app with the feedback; without a mail app the user is told so. */
    private fun send() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        val address = AppConfigUtils.feedbackEmail
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            if (address.isNotEmpty()) putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            putExtra(Intent.EXTRA_SUBJECT, "${applicationInfo.loadLabel(packageManager)} feedback ($from)")
            putExtra(Intent.EXTRA_TEXT, text + "\n\n" + deviceDetails())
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
        private const val STATE_TEXT = "text"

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
