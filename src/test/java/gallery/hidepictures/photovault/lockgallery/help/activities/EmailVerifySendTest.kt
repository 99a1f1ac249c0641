/*
 * Runs the recovery e-mail flow of EmailVerifyActivity against a MailServer on a free local port,
 * whose log of sent mails collects in mails. setUp starts the server, points the shipped mailApi
 * asset at its port through an extra asset zip and moves the clock past the send cooldown. send
 * stores an address, taps Send and waits for isSendingCode to clear, and verify types a code into
 * the code view and taps verify. The tests read the code from the mail log and check that only the
 * right code opens PinCodeActivity with reSetPin, that a verified screen can send again, that an
 * empty address mails nothing, and that a stored send time later than the clock leaves the button
 * enabled.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.AppPreferences
import app.keys.KeyProvider
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSendCodeBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView
import mailserver.MailServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystemClock
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import prefs.PreferenceStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The recovery e-mail's Send on EmailVerifyActivity against the mail stand-in (stubs/mailserver) on a free local port.
 * The screen's and the loading overlay's layouts are hidden (np.NPFog): both get bindings of plain views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class, ViewPagerActivityTest.ColorLists::class,
    EmailVerifySendTest.PlainScreen::class, EmailVerifySendTest.PlainOverlay::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmailVerifySendTest {

    /**
     * Robolectric routes the screen binding's static inflate here: a root, a linear layout, the
     * code view, a toolbar and four text views, each built with an attribute set from Robolectric.
     */
    @Implements(ActivityEmailVerifyBinding::class)
    class PlainScreen {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater): ActivityEmailVerifyBinding = inflater.context.let { c ->
                val text = { TypeFaceTextView(c, Robolectric.buildAttributeSet().build()) }
                ActivityEmailVerifyBinding(ConstraintLayout(c), LinearLayout(c), InputCodeView(c), Toolbar(c), text(), text(), text(), text())
            }
        }
    }

    /**
     * Honours attach as a real inflate would, so an overlay attached by the screen really sits in
     * its parent's view tree and its later removal can be observed; parent!! throws if attach is
     * asked without a parent.
     */
    @Implements(DialogSendCodeBinding::class)
    class PlainOverlay {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogSendCodeBinding {
                val root = ConstraintLayout(inflater.context)
                if (attach) parent!!.addView(root)
                // The same root fills both root slots of the binding.
                return DialogSendCodeBinding(root, root, LottieAnimationView(inflater.context))
            }
        }
    }

    /**
     * Collects the server's log; the PrintStream in setUp flushes on every line, so the regexes
     * see a mail as soon as it is logged.
     */
    private val mails = ByteArrayOutputStream()
    private lateinit var server: MailServer

    @Before
    fun setUp() {
        // App.onCreate stops at a string np.NPFog hides, after it set App.instance (whose assets the send reads).
        runCatching { RuntimeEnvironment.getApplication() }
        // Port 0 lets the server pick a free port, read back through port(); the app's key is
        // handed to the server.
        server = MailServer(0, KeyProvider.getKey(App.instance), PrintStream(mails, true))
        // The shipped mailApi setting, pointed at the stand-in's free port, laid over the app's assets.
        val setting = App.instance.assets.open("mailApi").bufferedReader().readText().replace(":8025/", ":${server.port()}/")
        val overlay = File(RuntimeEnvironment.getApplication().cacheDir, "mailApi.zip")
        // A zip with the file under assets/ is what addAssetPath takes as an extra asset source;
        // the send is expected to read this rewritten copy.
        ZipOutputStream(overlay.outputStream()).use { it.putNextEntry(ZipEntry("assets/mailApi")); it.write(setting.toByteArray()) }
        App.instance.assets.addAssetPath(overlay.path)
        // Past the send button's 60 s cooldown, counted from boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
    }

    @After
    fun tearDown() {
        // Stops the server so its port and thread do not outlive the test.
        server.stop()
        // Puts the very_password entry back so the next test starts from the same value.
        PreferenceStore.put("", "very_password")
        // commit writes synchronously, so the next test's screen reads the cleared address.
        AppPreferences.getInstance(App.instance).prefs.edit().putString("email_address", "").commit()
    }

    private fun send(address: String): EmailVerifyActivity {
        // Stored with commit before the screen is built, so the screen reads this address.
        AppPreferences.getInstance(App.instance).prefs.edit().putString("email_address", address).commit()
        // Not resumed: onResume reads a colour whose id np.NPFog hides.
        val activity = Robolectric.buildActivity(EmailVerifyActivity::class.java).create().start().get()
        activity.binding.btnSendCode.performClick()
        // The click sets isSendingCode at once; the loop below waits for it to clear.
        assertTrue(activity.isSendingCode)
        // Waits up to 20 s of real time: the mail goes over a real socket on another thread, so
        // each round sleeps briefly and then runs a virtual second of the main looper to deliver
        // anything posted back.
        val end = System.nanoTime() + 20_000_000_000
        while (activity.isSendingCode && System.nanoTime() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        return activity
    }

    private fun verify(activity: EmailVerifyActivity, code: String) {
        // clear() drops earlier input, and the code goes in through the view's input connection as
        // a keyboard would send it; the looper then runs so the view's listeners react before
        // verify is tapped.
        activity.binding.codeInputView.run { clear(); onCreateInputConnection(EditorInfo()).commitText(code, 1) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.verifyButton.performClick()
    }

    @Test
    fun theMailedCodeOpensThePinResetAndAWrongOneDoesNot() {
        val activity = send("owner@example.org")

        assertFalse(activity.isSendingCode)
        assertNull(activity.window.decorView.findViewWithTag("SendCodeView"))
        // The server's log line for this address carries the four-digit code.
        val code = Regex("mail to owner@example.org: code (\\d{4})").find(mails.toString())!!.groupValues[1]
        // Adds one modulo 10000 and pads to four digits, so 9999 becomes 0000: always a four-digit
        // code different from the mailed one.
        verify(activity, "%04d".format((code.toInt() + 1) % 10000))
        // A wrong code starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        verify(activity, code)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PinCodeActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("reSetPin", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theScreenOpensAgainAfterAVerifiedCode() {
        val activity = send("owner@example.org")
        verify(activity, Regex("code (\\d{4})").find(mails.toString())!!.groupValues[1])
        assertTrue(activity.isFinishing)
        // Two more minutes, so a new screen is past the cooldown counted from the send above.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))

        val again = Robolectric.buildActivity(EmailVerifyActivity::class.java).create().start().get()
        // The new screen starts with lastVerifyTime at 0 and an enabled Send button, so the
        // earlier verification leaves no wait behind.
        assertEquals(0L, again.lastVerifyTime)
        assertTrue(again.binding.btnSendCode.isEnabled)
    }

    @Test
    fun anEmptyAddressMailsNothing() {
        val activity = send("")

        assertFalse(activity.isSendingCode)
        // Nothing reached the server's log.
        assertEquals("", mails.toString())
        assertEquals("", PreferenceStore.instance.getString("very_password"))
    }

    @Test
    fun aSendTimeFromBeforeARebootDoesNotLockTheSendButton() {
        // The stored send time counts from an earlier boot, so it lies past the elapsed realtime now.
        PreferenceStore.put(SystemClock.elapsedRealtime() + 3_600_000L, "config_send_code_interval")
        try {
            val activity = Robolectric.buildActivity(EmailVerifyActivity::class.java).create().start().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.binding.btnSendCode.isEnabled)
            // The screen is expected to reset a stored time that lies past the elapsed realtime to
            // 0.
            assertEquals(0L, PreferenceStore.getLong("config_send_code_interval"))
        } finally {
            // Restored in finally so the stored send time cannot lock the button in later tests.
            PreferenceStore.put(0L, "config_send_code_interval")
        }
    }
}
