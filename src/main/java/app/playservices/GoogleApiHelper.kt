package app.playservices

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play services are installed, enabled and new enough on the device, as the rating
 * and purchase flows check before they use the Play review or Play billing.
 */
object GoogleApiHelper {

    /** The lowest Play services version the app's client libraries need. */
    @JvmStatic
    val playServicesCode: Int
        get() = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE

    @JvmField
    val instance: Availability = Availability()

    class Availability {
        /**
         * ConnectionResult.SUCCESS when Play services of at least [minVersion] can be used on
         * [context]'s device, otherwise the ConnectionResult code that says why not.
         */
        fun checkAvailability(minVersion: Int, context: Context): Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minVersion)
    }
}
