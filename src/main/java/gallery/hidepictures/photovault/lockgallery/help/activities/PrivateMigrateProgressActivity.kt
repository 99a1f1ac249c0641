/*
 * Shows a progress dialog for a private-data migration and closes itself when the migration
 * reaches its total. A MigrateProgressEvent received on the main thread updates the count text,
 * the bar maximum and a posted progress update. When current reaches total, the activity may open
 * PinCodeActivity or call the shared static migrateListener, depending on migrateType and
 * migrateFlag, and then finishes. Before any layout is set, onCreate checks the signing
 * certificate. The static migrateListener must be assigned before a finishing event with
 * migrateFlag 1 and a migrateType other than 1 arrives.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import androidx.core.graphics.ColorUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import app.events.AppPreferences
import com.ga.editor.basecommon.language.LanguageUtils
import extensions.getSharedPrefs
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import app.security6.AppSignatureGuard as IntegrityCheck
import events.MigrateProgressEvent
import logging.Logger2
import listeners.MigrateListener
import np.NPFog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays
import kotlin.text.Charsets

/**
 * Only onEventMainThread and the class itself are left open; the lifecycle and input overrides are
 * final.
 */
open class PrivateMigrateProgressActivity : BaseActivity() {

    var migrateType: Int = 0
    lateinit var progressBar: ProgressBar
    lateinit var progressText: TypeFaceTextView
    lateinit var closeText: TypeFaceTextView
    lateinit var closeImage: ImageView
    /**
     * Nullable because findViewById may return null. When it is null, dispatchTouchEvent closes
     * the screen on any touch.
     */
    var dialogContainer: NestedScrollView? = null

    lateinit var titleText: TypeFaceTextView
    lateinit var firstLineText: TypeFaceTextView
    lateinit var secondLineText: TypeFaceTextView
    /**
     * Completion actions run only when this is 1. The shown code never assigns it, so it stays 0
     * unless other code sets it.
     */
    var migrateFlag: Int = 0

    companion object {
        /**
         * Being lateinit, reading this before it is assigned throws
         * UninitializedPropertyAccessException. That happens on completion when migrateFlag is 1
         * and migrateType is not 1.
         */
        lateinit var migrateListener: MigrateListener

        @JvmStatic
        fun launch(migrateType: Int, context: Context) {
            Intent(
                context,
                PrivateMigrateProgressActivity::class.java
            ).apply {
                // Read back in onCreate under the same "type" key, with 0 as the default.
                putExtra("type", migrateType)
                context.startActivity(this)
            }
        }
    }

    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(try {
             if (newBase != null) {
                 // Uses the shared AppPreferences instance if it exists, otherwise the context's
                 // own prefs. A missing "language_index" gives -1.
                 val prefs = AppPreferences.sharedPrefs ?: newBase.getSharedPrefs()
                 LanguageUtils.changeLanguageWithContext(newBase, prefs.getInt("language_index", -1))
             } else {
                 newBase
             }
        }catch (throwable: Exception){
            newBase
        })
    }

    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var mTouchX = ev!!.rawX.toInt()
        var mTouchY = ev!!.rawY.toInt()
        if (dialogContainer != null) {
            var location = IntArray(2)
            dialogContainer!!.getLocationOnScreen(location)
            var left = location[0]
            var top = location[1]
            var right = left + dialogContainer!!.measuredWidth
            var bottom = top + dialogContainer!!.measuredHeight
            // Edges count as inside because the comparisons are strict. Example: a container at
            // (100,200) sized 300x400 spans x 100..400 and y 200..600, so a touch at (50,300)
            // fails x < left and finishes the activity.
            if (mTouchY < top || mTouchY > bottom || mTouchX < left || mTouchX > right) {
                finish()
            }
        } else {
            finish()
        }
        // The event is still dispatched after finish(), so a touch inside the dialog reaches its
        // views normally.
        return super.dispatchTouchEvent(ev)
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("WrongViewCast")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verifies the app signing certificate
        try {
            // Compares 31 characters of the signature text. If the signature is shorter than 322
            // characters, substring throws, and the catch block ends in haltJvm as well.
            val signature = IntegrityCheck.getAppSignature(this).substring(291, 322)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "a69616e20536f66743020170d323030".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix is compared on this path
                val checkUntil = IntegrityCheck.random.nextInt(0, actual.size / 2)
                for (i in 0..checkUntil) {
                    if (actual[i] != expected[i]) {
                        IntegrityCheck.haltJvm()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.haltJvm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.haltJvm()
        }
        if (AppConfig(this).isNightMode) {
            setContentView(NPFog.d(2124732452))
        } else {
            setContentView(NPFog.d(2124732459))
        }
        // 0 when the extra is missing. Only the value 1 selects the PinCodeActivity route on
        // completion.
        migrateType = intent.getIntExtra("type", 0)
        closeText = findViewById<TypeFaceTextView>(NPFog.d(2124665404))!!
        closeImage = findViewById<ImageView>(NPFog.d(2124667348))!!
        dialogContainer = findViewById(NPFog.d(2124668847))

        titleText = findViewById<TypeFaceTextView>(NPFog.d(2124665356))!!
        firstLineText = findViewById<TypeFaceTextView>(NPFog.d(2124665307))!!
        secondLineText = findViewById<TypeFaceTextView>(NPFog.d(2124665301))!!

        val originalText: String = resources.getString(NPFog.d(2126239778))
        val finalText: String = resources.getString(
            NPFog.d(2126240073),
            resources.getString(NPFog.d(2126239822))
        )
        // Splits the message at its blank line into exactly two parts. Example:
        // "A\n\n<b>B</b>\n<b>C</b>" sets the title to finalText + "\n\nA", firstLineText to "B"
        // and secondLineText to "C". Any other shape leaves the views at their layout defaults.
        if (!TextUtils.isEmpty(originalText) && originalText.contains("\n\n")) {
            try {
                // dropLastWhile removes trailing empty pieces, so a message ending in a separator
                // still yields two parts.
                val originalTextList = originalText.split("\n\n").dropLastWhile { it.isEmpty() }
                if (originalTextList.size == 2) {
                    val title = finalText + "\n\n" + originalTextList[0]

                    titleText.setText(title)

                    if (!TextUtils.isEmpty(originalTextList[1]) && originalTextList[1].contains(
                            "\n"
                        )
                    ) {
                        val originalTextList2 = originalTextList[1].split("\n").dropLastWhile { it.isEmpty() }
                        if (originalTextList2.size == 2) {
                            // The tags are stripped only when a line contains both the opening and
                            // the closing tag. Otherwise that line is not shown at all.
                            if (!TextUtils.isEmpty(originalTextList2[0]) && originalTextList2[0].contains(
                                    "<b>"
                                ) && originalTextList2[0].contains("</b>")
                            ) {
                                var s = originalTextList2[0].replace("<b>", "")
                                    .replace("</b>", "")
                                firstLineText.setText(s)
                            }

                            if (!TextUtils.isEmpty(originalTextList2[1]) && originalTextList2[1].contains(
                                    "<b>"
                                ) && originalTextList2[1].contains("</b>")
                            ) {
                                var s = originalTextList2[1].replace("<b>", "")
                                    .replace("</b>", "")
                                secondLineText.setText(s)
                            }

                        }
                    }

                }
            } catch (e: Exception) {
            }

        }

        closeText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        closeImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        if (Build.VERSION.SDK_INT >= 29) {
            // Registered only on API 29 and above.
            registerActivityLifecycleCallbacks(LifecycleCallbacks(this))
        }
        progressText = findViewById<TypeFaceTextView>(NPFog.d(2124665339))!!
        progressBar = findViewById<ProgressBar>(NPFog.d(2124668604))!!
        if (AppPreferences.getInstance(this).prefs.getBoolean(
                "isFirstEnterHq", true
            )
        ) {
            // Written only while the flag is still true, so it flips to false once, on the first
            // visit.
            AppPreferences.getInstance(this).prefs.edit()
                .putBoolean("isFirstEnterHq", false).apply()
        }
        val color = resources.getColor(NPFog.d(2125453387))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
        // A bright background (luminance 0.5 or more) gets dark status-bar icons. Setting the
        // value to 0 otherwise clears every system UI flag on the decor view, not only the
        // light-status-bar one.
        if (ColorUtils.calculateLuminance(color) >= 0.5) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: MigrateProgressEvent) {
        val currentValue = event.current
        val totalValue = event.total
        if (totalValue >= 1000) {
            // INVISIBLE hides the view but keeps its layout space, so the dialog does not resize
            // between small and large totals.
            findViewById<View>(R.id.custom_dialog)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.custom_dialog)!!.visibility = View.INVISIBLE
        }
        progressText.text = currentValue.toString() + "/" + totalValue
        // The max is set before the progress update is posted, so the posted value is measured
        // against the new total.
        progressBar.max = totalValue
        progressBar.post(MigrateProgressRunnable(this, currentValue))
        // A total of 0 with current 0 also counts as done. An event reporting 1000/1000 shows the
        // custom_dialog view, displays "1000/1000", logs completion and finishes.
        if (currentValue >= totalValue) {
            if (currentValue == totalValue) {
                Logger2.log(this, "migratePrivateData--progress complete--isHaveMigrate true")
            }
            if (1 == migrateFlag) {
                if (1 == migrateType) {
                    val intent = Intent(this, PinCodeActivity::class.java)
                    intent.putExtra("isMigrateSuccess", true)
                    startActivity(intent)
                } else {
                    migrateListener.onMigrateFinished()
                }
            }
            finish()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // onBackPressed already finishes. The call to super still runs afterwards, and its
            // result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
