/*
 * Runnable that reports a yes/no outcome to an ActionInvoker. Result code 0 invokes it with false,
 * every other code with true, and the second argument is always null.
 */
package app.intent;

import app.lambda.ActionInvoker;

public final class CallbackRunnable implements Runnable {
    public final int resultCode;
    public final ActionInvoker callback;

    public CallbackRunnable(ActionInvoker actionInvoker, int i) {
        this.resultCode = i;
        this.callback = actionInvoker;
    }

    @Override
    public final void run() {
        switch (this.resultCode) {
            case 0:
                this.callback.invoke(Boolean.FALSE, null);
                break;
            default:
                this.callback.invoke(Boolean.TRUE, null);
                break;
        }
    }
}
