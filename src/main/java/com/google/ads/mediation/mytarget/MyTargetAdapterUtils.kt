/*
 * Reports a fixed adapter version string through a static getter.
 */
package com.google.ads.mediation.mytarget

object MyTargetAdapterUtils {
    @JvmStatic
    val adapterVersion: String
        get() = "5.27.4.0"
}
