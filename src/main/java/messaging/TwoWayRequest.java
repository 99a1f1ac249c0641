/*
 * Request that expects data back: it completes its Task with the reply's "data" bundle, or with
 * Bundle.EMPTY when that entry is missing, so callers never receive null.
 */
package messaging;

import android.os.Bundle;
import android.util.Log;

public final class TwoWayRequest extends MessengerRequest {
    public TwoWayRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        Bundle bundle2 = bundle.getBundle("data");
        if (bundle2 == null) {
            bundle2 = Bundle.EMPTY;
        }
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            toString();
            String.valueOf(bundle2);
        }
        this.completion.setResult(bundle2);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }
}
