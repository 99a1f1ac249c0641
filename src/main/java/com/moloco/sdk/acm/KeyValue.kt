/*
 * Formats a pair as key, colon, value: key "k", value "v" gives "k:v".
 */
package com.moloco.sdk.acm

internal fun KeyValuePair.format() = "$key:$value"
