package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPrivateFolderMoreActionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSwitchPasswordTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import app.dialogs.SwitchPasswordTypeDialog
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowFingerprintManager
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import prefs.PreferenceStore
import java.io.File
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/** The vault's lock as a user sets it: the more sheet's fingerprint switch, and the lock type picked on first use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [VaultLockChoicesTest.PlainSheet::class, VaultLockChoicesTest.PlainTypes::class,
    VaultLockChoicesTest.PlainPin::class, VaultLockChoicesTest.PlainPattern::class, JunkCleanManagerTest.AnyTextResources::class,
    ViewPagerActivityTest.ColorLists::class], instrumentedPackages = ["androidx.core.content.res"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VaultLockChoicesTest {

    companion object {
        /** A binding whose layout id np.NPFog hides: its widest constructor over plain views (no attributes), under its root. */
        fun <T> plain(type: Class<T>, c: Context): T = type.cast(type.constructors.maxBy { it.parameterCount }.let { k ->
            val views = k.parameterTypes.map { t ->
                (runCatching { t.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(c, null) }
                    .getOrElse { t.getConstructor(Context::class.java).newInstance(c) }) as View
            }
            views.drop(1).forEach { (views[0] as ViewGroup).addView(it) }
            k.newInstance(*views.toTypedArray())
        })
    }

    @Implements(DialogPrivateFolderMoreActionBinding::class)
    class PlainSheet { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = plain(DialogPrivateFolderMoreActionBinding::class.java, i.context) } }

    /** The type dialog's choices as radio buttons of its group, under their ids. */
    @Implements(DialogSwitchPasswordTypeBinding::class)
    class PlainTypes { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        plain(DialogSwitchPasswordTypeBinding::class.java, i.context).apply {
            listOf(firstRadioButton to R.id.firstRadioButton, secondRadioButton to R.id.secondRadioButton, thirdRadioButton to R.id.thirdRadioButton)
                .forEach { (button, id) -> button.id = id; rootView.removeView(button); radioGroup.addView(button) }
        } } }

    /** The PIN page; its digit rows get the paint that their constructor makes only from attributes (whose dimension ids this build lacks). */
    @Implements(FragmentPasswordBinding::class)
    class PlainPin { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plain(FragmentPasswordBinding::class.java, i.context).apply { listOf(iconPin1, iconPin2).forEach { it.paint = Paint() } } } }

    @Implements(FragmentPatternBinding::class)
    class PlainPattern { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(FragmentPatternBinding::class.java, i.context) } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * PinCodeActivity as the home opens it (MainActivityAction), built, not created: its onCreate ends the process at the
     * app's signature check. What onCreate runs around the check: its super's onCreate, its layout (plain), and its first
     * page for a plain start: with a PIN set, the PIN page to verify it; else first use, in the type stored under its UI mode.
     */
    private fun open(): PinCodeActivity {
        val screen = Robolectric.buildActivity(PinCodeActivity::class.java, Intent(App.getAppContext(), PinCodeActivity::class.java))
        val pin = screen.get()
        MethodHandles.privateLookupIn(PinCodeActivity::class.java, MethodHandles.lookup()).findSpecial(BaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), PinCodeActivity::class.java).invokeWithArguments(pin, null)
        pin.setContentView(FrameLayout(pin).apply { id = R.id.pin_code_fragment })
        val pinSet = MediaDatabase.getInstance(pin).getPin().isNotEmpty()
        val mode = PreferenceStore.getInt(-1, LockConstant.UI_MODE_KEY)
        if (!pinSet) LockConstant.saveUiMode(mode)
        pin.viewModel.set(if (pinSet) 0 else 2, if (pinSet) 1 else 0, mode)
        PinCodeActivity.FragmentNavigator.commitFragment(pin.supportFragmentManager, if (!pinSet && mode == 2) PatternFragment() else PasswordFragment(), false, false)
        (pin.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        screen.start().resume()
        idle()
        return pin
    }

    @Test
    fun aFirstUsePatternPickIsKeptAndTheFingerprintSwitchedOnInTheMoreSheetUnlocks() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val app = App.getAppContext()
        val db = MediaDatabase.getInstance(app)
        // Back asks whether the app may manage files, which reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "storage").path)
        try {
            // First use: the PIN page's header offers the lock types, the pattern is picked; left by back, and opened again.
            var pin = open()
            (pin.supportFragmentManager.fragments.single() as PasswordFragment).let { (it.binding as FragmentPasswordBinding).header.performClick() }
            val types = ShadowDialog.getLatestDialog() as SwitchPasswordTypeDialog
            (types.getViewBinding() as DialogSwitchPasswordTypeBinding).run { firstRadioButton.isChecked = true; button.performClick() }
            idle()
            assertTrue(pin.supportFragmentManager.fragments.single() is PatternFragment)
            pin.onBackPressed()
            assertTrue(pin.isFinishing)
            assertTrue(open().supportFragmentManager.fragments.single() is PatternFragment)

            // One finger enrolled, a PIN set by hand; the vault's more sheet turns the fingerprint on (and shows it on again).
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
            val reader = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
            reader.setIsHardwareDetected(true)
            reader.setDefaultFingerprints(1)
            db.pinCode = "1234"
            PreferenceStore.put(0, LockConstant.UI_MODE_KEY)
            val vault = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val list = PrivateListFragment()
            vault.supportFragmentManager.beginTransaction().add(list, null).setMaxLifecycle(list, Lifecycle.State.CREATED).commitNow()
            list.onOptionsItemSelected(RoboMenuItem(R.id.menu_more))
            list.moreDialog!!.binding.toggleSwitch.performClick()
            list.onOptionsItemSelected(RoboMenuItem(R.id.menu_more))
            assertTrue(list.moreDialog!!.binding.toggleSwitch.isChecked)

            // The unlock screen shows the fingerprint and listens: a refused finger is counted, an accepted one opens the vault.
            pin = open()
            val lock = pin.supportFragmentManager.fragments.single() as PasswordFragment
            assertEquals(View.VISIBLE, lock.getFingerprintIcon().visibility)
            reader.authenticationFails()
            assertEquals(1, lock.fingerprintAttempts)
            reader.authenticationSucceeds()
            assertEquals(PrivateFolderActivity::class.java.name, shadowOf(pin).nextStartedActivity?.component?.className)
        } finally {
            db.pinCode = ""
            for (key in listOf(LockConstant.UI_MODE_KEY, "is_fingerprint_enabled")) PreferenceStore.put(null, key)
        }
    }
}
