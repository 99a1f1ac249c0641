/*
 * Runs one of three static calls, chosen by the kind code fixed at construction, so one Runnable
 * type can stand for several deferred actions.
 */
package app.bridge;

import com.inmobi.media.Ek;
import com.inmobi.media.z5_2;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public ActionRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ek.d();
                return;
            case 1:
                z5_2.J();
                return;
            // Any kind other than 0 or 1, negatives included, runs this call.
            default:
                z5_2.L();
        }
    }
}
