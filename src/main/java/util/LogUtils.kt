package util

/** Debug lines and analytics events; the one [logging.LogUtils]. */
typealias LogUtils = logging.LogUtils
