/*
 * Dialog button listener that hands the WebView geolocation permission callback, its origin, the
 * dialog and the clicked button index to Nh.b.
 */
package app.bridge;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Nh;

public final class GeolocationCancelListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Origin comes before callback here, the reverse of the field order, so callers must pass them
     * in this order.
     */
    public GeolocationCancelListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Nh.b(callback, origin, dialog, which);
    }
}
