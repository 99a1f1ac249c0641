/*
 * Holds app settings; only the post URL and request period are reassignable.
 */
package com.moloco.sdk.acm

data class ACMConfig(
    val appId: String,
    var postAnalyticsUrl: String,
    var requestPeriodSeconds: Long,
    val clientOptions: Map<String, String>,
)
