/*
 * Passes each Google Play services connection failure, with its ConnectionResult, unchanged to
 * ob_2.a.
 */
package app.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ob_2;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ob_2.a(result);
    }
}
