/*
 * Drives the lock and recovery screens under Robolectric, through real views, fragments and click
 * handlers rather than inflated layouts. The keypad tests build a GestureViewManager around a
 * LockPinCodeView and an Owner callback, type through clicks on the pad's child views, and then
 * compare the ordered list of outcomes the Owner recorded. Other tests stage fragments in a
 * FragmentActivity, drive back, up and click handlers, and check whether the activity finishes.
 * MediaDatabase, PreferenceStore and Prefs keep their values between tests, so each test that
 * writes them clears what it set in a finally block.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.core.GestureContains.GestureMode
import android.ac.be.core.GestureViewManager
import android.ac.be.view.pincode.PinNumberIndicatorView
import android.ac.be.view.textview.GestureChangeTextView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.deferred.MediaDatabase
import app.listeners.BackClickListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivitySecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityAnswerClickListener
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PasswordRecoveryMethodFragment
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import gesture.PinResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import prefs.PreferenceStore
import prefs.Prefs

/** The PIN screen's jobs under its hidden layouts: the keypad, the e-mail step's skip, the recovery questions. */
@RunWith(RobolectricTestRunner::class)
class PinScreenTest {

    /** The owner's side of the manager, as PasswordPinCallback is: it hears each outcome. */
    class Owner(var saved: String) : PinResultCallback {
        /**
         * Each callback appends one line here in the order it fires, so a test can compare the
         * whole sequence with one assertEquals.
         */
        val heard = ArrayList<String>()
        override fun isInputHidden() = false
        /**
         * Read from the var on every call, so one Owner serves both the setting run and, after
         * saved is changed, the unlock run.
         */
        override fun getSavedPassword() = saved
        override fun isStealthEnabled() = true
        /**
         * Formats as "done <type> <pin> <mode>"; for example, confirming 1234 in LOCK mode records
         * "done 2 1234 LOCK".
         */
        override fun onGestureComplete(gestureType: Int, pin: String?, mode: GestureMode?) { heard.add("done $gestureType $pin $mode") }
        /**
         * After typing "129" and then deleting once, length is 2, which records "deleted, 2 left".
         */
        override fun onPinCodeDelete(length: Int) { heard.add("deleted, $length left") }
        override fun onEnterConfirmStep(gestureType: Int) { heard.add("confirm $gestureType") }
        override fun onPasswordError(gestureType: Int, errorType: Int) { heard.add("error $gestureType $errorType") }
    }

    /**
     * setup() takes the activity through create, start and resume, so fragments can be committed
     * right away.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Built as PasswordFragment.initGestureView builds it, but for the digit indicator (slot 16):
     * PinNumberIndicatorView reads a dimension by a literal id that this build's table lacks.
     */
    private fun manager(activity: FragmentActivity, mode: GestureMode, pad: LockPinCodeView, owner: Owner): GestureViewManager {
        // Slots 1 and 2 hold plain text views and slot 8 holds the pad; each slot number is a key
        // the builder files the view under.
        val builder = GestureViewManager.Builder()
        builder.config.mode = mode
        builder.addView(1, GestureChangeTextView(activity, null))
        builder.addView(2, GestureChangeTextView(activity, null))
        builder.addView(8, pad)
        // A high retry cap, so the few wrong entries in these tests never reach a retry limit.
        builder.config.maxRetryTimes = 100
        builder.setController(PinInputController(NoOpCallback()))
        // Routes every outcome to the Owner, which is where the assertions read them.
        builder.config.stateCallback = owner
        return builder.build()
    }

    /**
     * Each '<' clicks the pad's delete child; any other character clicks the first TextView child
     * whose text equals it, and first() throws if no key shows that character.
     */
    private fun type(pad: LockPinCodeView, keys: String) {
        for (key in keys) {
            val view = if (key == '<') pad.getChildAt(pad.deleteIndex)
            else (0 until pad.childCount).map { pad.getChildAt(it) as TextView }.first { it.text.toString() == key.toString() }
            view.performClick()
        }
    }

    @Test
    fun aPinTypedOnTheKeypadIsSetWhenConfirmedThenOnlyTheRightOneUnlocks() {
        val activity = activity()
        val pad = LockPinCodeView(activity, null)
        pad.setPinCodeLimit(4)
        val owner = Owner("")

        manager(activity, GestureMode.LOCK, pad, owner)
        // Types 1, 2 and 9, deletes the 9, then types 3 and 4: the four-digit limit is reached
        // with 1234, which moves to the confirm step.
        type(pad, "129<34")
        // A confirmation that differs from the first entry reports an error and does not set the
        // PIN.
        type(pad, "1235")
        type(pad, "1234")
        // With the PIN now matching, this records the delete, the confirm step, the mismatch error
        // and the final LOCK result, in that order.
        assertEquals(listOf("deleted, 2 left", "confirm 2", "error 2 2", "done 2 1234 LOCK"), owner.heard)

        owner.heard.clear()
        owner.saved = "1234"
        manager(activity, GestureMode.UNLOCK, pad, owner)
        type(pad, "12")
        // Building a new manager over the same pad drops the partial "12". Otherwise "9999" would
        // not be read as a clean four-digit attempt and the list would differ.
        manager(activity, GestureMode.UNLOCK, pad, owner)
        type(pad, "9999")
        type(pad, "1234")
        // Only the full wrong PIN reports an error; the saved PIN completes in UNLOCK mode.
        assertEquals(listOf("error 2 2", "done 2 1234 UNLOCK"), owner.heard)
    }

    /** The key grid lies inside the pad's padding and width, whether the parent caps its height or leaves it free. */
    @Test
    fun theKeyGridLiesInsideThePaddingWhateverHeightTheParentGives() {
        val pad = LockPinCodeView(activity(), null)
        pad.setPadding(0, 20, 0, 20)
        // Measures at a width of exactly 352 and a height of 600, first capped with AT_MOST and
        // then free with UNSPECIFIED.
        for (mode in listOf(View.MeasureSpec.AT_MOST, View.MeasureSpec.UNSPECIFIED)) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(352, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, mode))
            // Lays the pad out at its measured size, which gives the keys the positions checked
            // below.
            pad.layout(0, 0, pad.measuredWidth, pad.measuredHeight)
            val keys = (0 until pad.childCount).map { pad.getChildAt(it) }
            // The top key row must start at the 20 px top padding, and the bottom row must end 20
            // px above the pad's bottom.
            assertEquals(20, keys.minOf { it.top })
            assertEquals(pad.height - 20, keys.maxOf { it.bottom })
            assertTrue(keys.all { it.left >= 0 && it.right <= pad.width })
        }
    }

    /** An indicator made in code, with no attributes, is cleared when the confirmation step shows. */
    @Test
    fun aDigitIndicatorMadeInCodeIsClearedAtTheConfirmationStep() {
        val activity = activity()
        val pad = LockPinCodeView(activity, null)
        pad.setPinCodeLimit(4)
        val owner = Owner("")
        val builder = GestureViewManager.Builder()
        builder.config.mode = GestureMode.LOCK
        // Only the pad and the slot-16 indicator are registered. The indicator is built with null
        // attributes, so it relies on its code defaults.
        builder.addView(8, pad)
        builder.addView(16, PinNumberIndicatorView(activity, null))
        builder.setController(PinInputController(NoOpCallback()))
        builder.config.stateCallback = owner
        builder.build()
        type(pad, "1234")
        // Reaching the confirm step is the moment the indicator is cleared; the single recorded
        // entry shows that no crash or error came first.
        assertEquals(listOf("confirm 2"), owner.heard)
    }

    class Step : base.BaseFragment()

    /** A step shown after the screen stopped (its state saved) still comes in, with no crash. */
    @Test
    fun aStepShownAfterTheScreenStoppedIsCommittedWithoutACrash() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        /**
         * Gives the activity a container under R.id.pin_code_fragment, the id that
         * PinCodeActivity's own content view uses.
         */
        controller.get().setContentView(android.widget.FrameLayout(controller.get()).apply { id = R.id.pin_code_fragment })
        /**
         * Stopping the activity saves its state before the commit.
         */
        val activity = controller.pause().stop().get()
        val step = Step()
        PinCodeActivity.FragmentNavigator.commitFragment(activity.supportFragmentManager, step, false, false)
        /**
         * Runs the main looper so that any commit posted to it executes before isAdded is checked.
         */
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(step.isAdded)
    }

    /** The least lock page: its views are one empty frame. */
    class Lock : BaseLockFragment<androidx.viewbinding.ViewBinding>() {
        /**
         * The least a BaseLockFragment needs: a default UI mode of 0, no fingerprint icon, and a
         * binding whose root is an empty FrameLayout.
         */
        override fun getDefaultUiMode() = 0
        override fun getFingerprintIcon(): androidx.appcompat.widget.AppCompatImageView? = null
        override fun inflateBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?) =
            androidx.viewbinding.ViewBinding { android.widget.FrameLayout(inflater.context) }
    }

    @Test
    fun backWhileSettingTheChangedPasswordClosesTheScreen() {
        val activity = activity()
        val lock = Lock()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, lock).commitNow()
        // These fields are set directly to put the page in the setup flow with modeStatus 1, which
        // is the state back is tested in.
        lock.inSetupFlow = true
        lock.modeStatus = 1
        // The dispatcher hands back to the fragment's registered callback; in this state it must
        // finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theUpButtonStillWorksAfterTheScreenCameBack() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val lock = Lock()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, lock).commitNow()
        // A full stop, save, start and resume cycle; the home item must still reach the fragment
        // and close the activity afterwards.
        controller.pause().stop().saveInstanceState(android.os.Bundle()).start().resume()
        lock.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aMailStepPostedAfterTheLockPageLeftDoesNotCrash() {
        val activity = activity()
        val lock = Lock()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, lock).commitNow()
        activity.supportFragmentManager.beginTransaction().remove(lock).commitNow()
        // The task runs against a fragment that has already been removed; the test passes if
        // nothing throws and the fragment stays detached.
        gallery.hidepictures.photovault.lockgallery.ui.fragments.DelayedTask(lock, false, 1).run()
        assertTrue(!lock.isAdded)
    }

    /** An emoji is two UTF-16 units: with three free, a pasted pair keeps only the first. */
    @Test
    @Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun aPasteOfEmojiNearTheAnswerLimitKeepsOnlyWhatFits() {
        runCatching { RuntimeEnvironment.getApplication() } // sets App.instance, which the filter's log reads
        // 27 of the 30 allowed units are taken, which leaves 3 free.
        val answer = android.text.SpannableString("a".repeat(27))
        // The source spans units 0 to 4 (two surrogate pairs) and is inserted at 27. The first
        // pair fits in 3 units; the second would need 2 more and does not fit, so only the first
        // pair comes back.
        assertEquals("\uD83D\uDE00", LengthLimitFilter(30) {}.filter("\uD83D\uDE00\uD83D\uDE00", 0, 4, answer, 27, 27).toString())
    }

    private fun <F : Fragment> created(activity: FragmentActivity, fragment: F): F {
        // Caps the fragment at CREATED, so its onCreate runs but no view is made, and no container
        // is needed.
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow()
        return fragment
    }

    @Test
    fun theEmailStepsDelayedSkipFinishesTheSetup() {
        val activity = activity()
        // The model is scoped to the activity, so any fragment that asks the activity's provider
        // receives these staged values.
        val model = ViewModelProvider(activity)[PinCodeViewModel::class.java]
        model.set(8, 0, 0)
        model.pinCode.value = "2468"
        model.securitySettings.value = QuestionVO(3, "What was the name of your first school?", "Elm")
        val fragment = created(activity, NewCPlanEmailFragment())
        val config = MediaDatabase.getInstance(activity)
        try {
            // Calls the handler directly; with the staged PIN and question, this must end the
            // setup and close the activity.
            BackClickListener(fragment, 21).onClick(View(activity))

            assertTrue(activity.isFinishing)
            // The PIN, question position and answer must be persisted from the model's values.
            assertEquals("2468", config.pinCode)
            assertEquals(3, config.getQuestionPos())
            assertEquals("Elm", config.getQuestionAnswer())
        } finally {
            // Clears what the skip stored, because MediaDatabase and PreferenceStore keep their
            // values after the test ends.
            config.pinCode = ""
            config.setQuestionPos(-1)
            config.setQuestionAnswer("")
            config.setQuestion("")
            for (key in listOf("pin_pass_word", "gesture_passwpord", "current_ui_mode_key")) PreferenceStore.put(null, key)
        }
    }

    @Test
    fun aQuestionSetAtAnyPositionIsTheOneTheRecoveryScreenAsks() {
        val activity = activity()
        val setup = created(activity, SetSecurityQuestionFragment())
        val config = MediaDatabase.getInstance(activity)
        val recovery = activity.resources.getStringArray(R.array.recommend_questions)
        try {
            // Positions 0 to 5 each go through the lookup that the recovery screen uses.
            for (position in 0..5) {
                config.setQuestionPos(position)
                config.setQuestion("Where did we meet?")
                // As SecurityQuestionActivity.onCreate picks the question it shows.
                val asked = if (position == recovery.size - 1) config.prefs.getString("question", "") else recovery[position]
                // The setup fragment's saved question must match what recovery would ask at every
                // position.
                assertEquals(setup.getSavedQuestion(), asked)
            }
        } finally {
            config.setQuestionPos(-1)
            config.setQuestion("")
        }
    }

    @Test
    @Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun onlyTheRightAnswerToTheStoredQuestionStartsThePinReset() {
        // App.onCreate stops at a string np.NPFog hides, after it set App.instance (which the confirm reads).
        runCatching { RuntimeEnvironment.getApplication() }
        // Built but not created: onCreate begins with the signing check, and its layout's id is hidden.
        val activity = Robolectric.buildActivity(SecurityQuestionActivity::class.java).get()
        // One MyTextView fills two of the binding's slots; the error tip checked below is one of
        // them.
        val error = MyTextView(activity, Robolectric.buildAttributeSet().build())
        val binding = ActivitySecurityQuestionBinding(LinearLayout(activity), TextView(activity), error,
            ClearEditText(activity), null, null, error)
        // A Kotlin by-lazy property keeps its Lazy in the "$delegate" field, so setting
        // lazyOf(binding) makes the activity use this binding without inflating its layout.
        SecurityQuestionActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }.set(activity, lazyOf(binding))
        val config = MediaDatabase.getInstance(activity)
        config.setQuestionAnswer("Elm")
        try {
            // As onCreate hands the confirm on.
            val confirm = SecurityAnswerClickListener(config.getQuestionAnswer(), activity)
            // The lowercase "elm" does not match the stored "Elm": the error tip shows and no
            // activity is started.
            binding.answerInput.setText("elm")
            confirm.onClick(binding.titleText)
            assertEquals(View.VISIBLE, binding.errorTip.visibility)
            assertNull(shadowOf(activity).nextStartedActivity)

            // Surrounding spaces are accepted while letter case is not. This answer opens
            // PinCodeActivity for a reset from the question path and hides the error tip.
            binding.answerInput.setText(" Elm ")
            confirm.onClick(binding.titleText)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PinCodeActivity::class.java.name, started.component?.className)
            assertTrue(started.getBooleanExtra("reSetPin", false))
            assertEquals("_qst", started.getStringExtra("param_from"))
            assertEquals(View.INVISIBLE, binding.errorTip.visibility)
            // The question screen finishes itself once the reset screen has been started.
            assertTrue(activity.isFinishing)
        } finally {
            config.setQuestionAnswer("")
        }
    }

    @Test
    fun theRecoveryHubMarksTheSavedQuestionAsTheMethodThatIsSet() {
        val activity = activity()
        // Marks the question as set and the e-mail as unset before the hub reads these flags.
        Prefs.put(true, "mkv_recovery_question_key")
        Prefs.put(false, "mkv_recovery_email_key")
        try {
            val hub = PasswordRecoveryMethodFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
            // Non-null here because commitNow has already created the hub's view.
            val binding = hub.binding!!
            // An icon counts as done when its drawable was created from icon_set_done.
            val done = { icon: android.widget.ImageView -> shadowOf(icon.drawable).createdFromResId == R.drawable.icon_set_done }
            // The question is the first option (its click opens the question step).
            assertTrue(done(binding.firstIcon))
            // With the e-mail flag false, the second option keeps its not-set icon.
            assertFalse(done(binding.secondIcon))
        } finally {
            // Only the question flag is reset, since the e-mail flag was already written as false.
            Prefs.put(false, "mkv_recovery_question_key")
        }
    }
}
