/*
 * Bundles startup settings, including an Android Context; every property is read-only.
 */
package com.moloco.sdk.acm

import android.content.Context

data class InitConfig(
    val appId: String,
    val postAnalyticsUrl: String,
    val context: Context,
    val requestPeriodSeconds: Long,
    val clientOptions: Map<String, String>,
)
