/*
 * Logs the message of an exception caught during a directory scan as an error tagged JunkCleaner,
 * with a localized platform prefix.
 */
package phone.cleaner.cache.junk.common

import app.callbacks.Logger
import resources.Strings
import phone.cleaner.cache.junk.R

/**
 * [Logger.logError] for exceptions caught in the scan flow.
 */
fun logScanPairException(exception: Throwable) {
    Logger.logError(
        "sam, ",
        Strings.getString(R.string.junk_platform_prefix),
        " ",
        "IsolateFileScanner logException Catch Exception: ${exception.message}",
        "JunkCleaner"
    )
}
