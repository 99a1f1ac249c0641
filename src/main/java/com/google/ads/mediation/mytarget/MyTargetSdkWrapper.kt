/*
 * Gives static access to a fixed SDK version string and to a factory that builds a rewarded ad for
 * a slot id and context.
 */
package com.google.ads.mediation.mytarget

import android.content.Context
import targetads.SlotRewardedAd

object MyTargetSdkWrapper {
    @JvmStatic
    val sdkVersion: String
        get() = "5.27.4"

    @JvmStatic
    fun createRewardedAd(slotId: Int, context: Context): SlotRewardedAd {
        return SlotRewardedAd(slotId, context)
    }
}
