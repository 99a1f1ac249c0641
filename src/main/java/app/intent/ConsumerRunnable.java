/*
 * Runnable that passes true to a Function1 callback. Type 0 and every other type behave the same
 * way, and a null callback makes run do nothing.
 */
package app.intent;

import kotlin.jvm.functions.Function1;

public final class ConsumerRunnable implements Runnable {
    public final int type;
    public final Function1 callback;

    public ConsumerRunnable(int i, Function1 function1) {
        this.type = i;
        this.callback = function1;
    }

    @Override
    public final void run() {
        // The type only chooses between two identical branches, so type 0 and type 5, for example,
        // both send true.
        switch (this.type) {
            case 0:
                if (this.callback != null) {
                    this.callback.invoke(Boolean.valueOf(true));
                    break;
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.invoke(Boolean.valueOf(true));
                    break;
                }
                break;
        }
    }
}
