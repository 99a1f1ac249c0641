/*
 * Checks FingerprintHelper against Robolectric's ShadowFingerprintManager. The shadow's hardware
 * and enrolment flags are set before each query on the helper.
 */
package fingerprint

import android.hardware.fingerprint.FingerprintManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** Whether the lock screens may offer the fingerprint: a reader present and a finger enrolled. */
@RunWith(RobolectricTestRunner::class)
@Suppress("DEPRECATION")
class FingerprintHelperTest {

    @Test
    fun theFingerprintIsAvailableOnlyWithAReaderAndAnEnrolledFinger() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow belongs to the application's FingerprintManager, so its flags are what the
        // helper sees.
        val manager = Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java))
        manager.setIsHardwareDetected(false)
        manager.setHasEnrolledFingerprints(false)
        assertFalse(FingerprintHelper(context).isHardwareDetected())

        manager.setIsHardwareDetected(true)
        val helper = FingerprintHelper(context)
        assertTrue(helper.isHardwareDetected())
        assertFalse(helper.hasEnrolledFingerprints())

        // The helper built earlier now answers true, so enrolment is read on each call and not
        // fixed when the helper is made.
        manager.setHasEnrolledFingerprints(true)
        assertTrue(helper.hasEnrolledFingerprints())
    }
}
