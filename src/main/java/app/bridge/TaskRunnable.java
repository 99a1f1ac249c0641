/*
 * Runnable that keeps a target and two arguments as plain Objects and, when run, casts them to
 * what one of two static calls expects, chosen by kind.
 */
package app.bridge;

import android.app.Activity;

import com.inmobi.media.la;
import com.inmobi.media.na_2;
import com.inmobi.media.xa_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * The argument types must match kind: for 0, an la, na_2 and Activity; for any other kind, an
     * xa_2 and two Strings; otherwise run throws ClassCastException.
     */
    public TaskRunnable(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                la.a((la) target, (na_2) first, (Activity) second);
                return;
            default: {
                String firstText = (String) first;
                String secondText = (String) second;
                xa_2.d((xa_2) target, firstText, secondText);
                return;
            }
        }
    }
}
