/*
 * Request that expects only an acknowledgement: a reply whose "ack" is true completes the Task
 * with null, and any other reply fails it with code 4.
 */
package messaging;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzt;

public final class OneWayRequest extends MessengerRequest {
    public OneWayRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A reply without an "ack" entry counts as false and fails the request.
        if (bundle.getBoolean("ack", false)) {
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                toString();
            }
            this.completion.setResult(null);
        } else {
            fail(new zzt(4, "Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
