/*
 * Base for a request sent through MessengerIpcClient: it carries an id, a what code and a payload
 * Bundle, and owns the TaskCompletionSource whose Task the caller receives. Subclasses decide how
 * a reply completes it, and fail completes it with an error.
 */
package messaging;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class MessengerRequest {
    /**
     * Completed once, either by a subclass's handleResponse or by fail; completing it a second
     * time throws.
     */
    public final TaskCompletionSource<Object> completion =
            new TaskCompletionSource<>();
    public final int id;
    public final int what;
    public final Bundle data;
    public MessengerRequest(int id, int i, Bundle bundle) {
        this.id = id;
        this.what = i;
        this.data = bundle;
    }

    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle bundle);

    public final void fail(zzt error) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            toString();
            error.toString();
        }
        this.completion.setException(error);
    }

    @Override
    public final String toString() {
        int i = this.what;
        int i2 = this.id;
        boolean isOneWay = isOneWay();
        // Example output: "Request { what=2 id=7 oneWay=true}".
        StringBuilder sb = new StringBuilder(55);
        sb.append("Request { what=");
        sb.append(i);
        sb.append(" id=");
        sb.append(i2);
        sb.append(" oneWay=");
        sb.append(isOneWay);
        sb.append("}");
        return sb.toString();
    }
}
