/*
 * Declares an open, subclassable exception for network failures with a default message.
 */
package com.zaldadex.workout.commonutils.io

/**
 * Passing null explicitly keeps the message null; only omitting it applies the default.
 */
open class NetworkException(message: String? = "network error") : Exception(message)
