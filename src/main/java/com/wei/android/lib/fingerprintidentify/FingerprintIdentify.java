package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Fingerprint support of the device, read from Android's FingerprintManager (the FingerprintIdentify
 * library's Android module). Set the context (a) and the exception listener (b), then call a()
 * (init); b() tells whether fingerprints can be used, c() whether the hardware is there, and d()
 * whether a fingerprint is enrolled. Failures reach the listener through e().
 */
public class FingerprintIdentify {

    /** Told of exceptions caught while reading the fingerprint state. */
    public interface ExceptionListener {
        void onCatchException(Throwable exception);
    }

    /** An error code of the fingerprint hardware check, as an exception. */
    public class FingerPrintException extends Exception {
        public final int errorCode;

        public FingerPrintException(int errorCode) {
            super("Fingerprint check failed with code " + errorCode);
            this.errorCode = errorCode;
        }
    }

    /** The context whose FingerprintManager is read. */
    public Context a;

    /** The exception listener; may be null. */
    public ExceptionListener b;

    private FingerprintManager manager;
    private boolean hardwareDetected;
    private boolean enrolled;

    /** init: reads the hardware and enrolment state once. */
    @SuppressWarnings("deprecation")
    public void a() {
        hardwareDetected = false;
        enrolled = false;
        if (a == null) {
            return;
        }
        try {
            manager = (FingerprintManager) a.getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager != null) {
                hardwareDetected = manager.isHardwareDetected();
                enrolled = hardwareDetected && manager.hasEnrolledFingerprints();
            }
        } catch (Throwable t) {
            e(t);
        }
    }

    /** isFingerprintEnable: the hardware is there and a fingerprint is enrolled. */
    public boolean b() {
        return hardwareDetected && enrolled;
    }

    /** isHardwareEnable: the device has fingerprint hardware. */
    public boolean c() {
        return hardwareDetected;
    }

    /** isRegisteredFingerprint: a fingerprint is enrolled. */
    public boolean d() {
        return enrolled;
    }

    /** onCatchException: hands the exception to the listener, if one is set. */
    public void e(Throwable exception) {
        if (b != null) {
            b.onCatchException(exception);
        }
    }
}
