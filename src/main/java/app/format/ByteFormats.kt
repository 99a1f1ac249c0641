package app.format

import app.util4.AppHelper

/**
 * A byte count with its unit after a space, scaled by 1024: 1536 gives "1.5 KB", 0 or less
 * "0 B".
 */
fun formatBytesSpaced(bytes: Long): String = AppHelper.formatBytesSpaced(bytes)
