package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore

/** The lock mode the PIN screens store (PIN, password or pattern), and the setup flow a new lock restarts. */
@RunWith(RobolectricTestRunner::class)
class LockConstantTest {

    private fun storedMode(): Int = PreferenceStore.get(-1, LockConstant.UI_MODE_KEY)

    @Test
    fun theDefaultModeIsStoredAsPinAndANewLockForgetsTheLastFlow() {
        LockConstant.setLockState(3, true)
        LockConstant.savePassword("1234")
        LockConstant.resetConfig(-1)
        assertEquals(0, storedMode())
        assertEquals(0, LockConstant.errorCount)
        assertFalse(LockConstant.recoveryOffered)
        assertEquals("", LockConstant.pendingPassword)

        LockConstant.recordModeChange(2, 1)
        assertEquals(2, storedMode())
        // A step that reports no mode keeps the stored one.
        LockConstant.recordModeChange(-1, 3)
        assertEquals(2, storedMode())
        assertEquals(3, LockConstant.modeStatus)
    }
}
