package analytics

import android.os.Bundle

/**
 * Adds the app's common parameters (for example "sub_status", paid or free) to an analytics
 * event's bundle before it is sent. A decorator leaves keys that the bundle already has alone.
 */
fun interface BundleDecorator {
    fun decorate(bundle: Bundle)
}
