/*
 * Runnable that stores an xa_2 target and two strings, then on run passes them in the same order
 * to xa_2.c for kind 0 or to xa_2.f otherwise.
 */
package app.bridge;

import com.inmobi.media.xa_2;

public final class XaPairRunnable implements Runnable {
    public final int kind;
    public final xa_2 target;
    public final String first;
    public final String second;

    /**
     * The order of the two strings here is the order the xa_2 call receives them, so swapping them
     * at the call site swaps them in that call.
     */
    public XaPairRunnable(xa_2 target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String firstText = first;
                String secondText = second;
                xa_2.c(target, firstText, secondText);
                return;
            }
            default: {
                String firstText = first;
                String secondText = second;
                xa_2.f(target, firstText, secondText);
            }
        }
    }
}
