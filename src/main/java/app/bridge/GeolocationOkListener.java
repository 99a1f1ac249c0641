/*
 * Dialog button listener that passes the stored geolocation permission callback, the requesting
 * origin, the dialog and the button index to Nh.a.
 */
package app.bridge;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Nh;

public final class GeolocationOkListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Both values are kept as given, and Nh.a receives them when the button is clicked.
     */
    public GeolocationOkListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Nh.a(callback, origin, dialog, which);
    }
}
