package fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import cancel.Disposable
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.BaseLockHolder

/**
 * The device's fingerprint reader for the lock screens: whether there is one with a finger
 * enrolled, and an authentication whose results go to the lock fragment that [BaseLockHolder]
 * holds (through [R.FingerprintCallback]).
 */
@Suppress("DEPRECATION")
@SuppressLint("MissingPermission")
class FingerprintHelper(context: Context) {
    private val manager: FingerprintManager? =
        context.applicationContext.getSystemService(FingerprintManager::class.java)

    fun isHardwareDetected(): Boolean = try {
        manager?.isHardwareDetected == true
    } catch (e: SecurityException) {
        false
    }

    fun hasEnrolledFingerprints(): Boolean = try {
        manager?.hasEnrolledFingerprints() == true
    } catch (e: SecurityException) {
        false
    }

    /** Starts listening for a finger until [signal] is disposed or the reader reports an end. */
    fun authenticate(signal: Disposable, holder: BaseLockHolder) {
        val fingerprintManager = manager ?: return
        if (!isHardwareDetected() || !hasEnrolledFingerprints()) return
        fingerprintManager.authenticate(null, signal.signal, 0, R.FingerprintCallback(holder), null)
    }
}
