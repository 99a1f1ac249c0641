/*
 * Optional settings change; each field defaults to null when no value is given.
 */
package com.moloco.sdk.acm

data class UpdateConfig(
    val postAnalyticsUrl: String? = null,
    val requestPeriodSeconds: Long? = null,
)
