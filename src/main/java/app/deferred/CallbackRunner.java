/*
 * Runs a stored Func1 once and turns an int code into a Boolean: 0 delivers TRUE and every other
 * value delivers FALSE.
 */
package app.deferred;

import app.functions.Func1;

public final class CallbackRunner implements Runnable {
    public final Func1 callback;
    public final int result;

    public CallbackRunner(int i, Func1 function1) {
        this.result = i;
        this.callback = function1;
    }

    @Override
    public final void run() {
        Func1 function1;
        // A null callback makes run do nothing in either branch. For example, result 0 calls
        // callback(TRUE), while 1 or -1 calls callback(FALSE).
        switch (this.result) {
            case 0:
                function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return;
                }
                return;
            default:
                function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                    return;
                }
                return;
        }
    }
}
