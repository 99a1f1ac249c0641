package logging

import analytics.EventLogger

/**
 * Something that writes its lines to an [EventLogger] once one is set.
 */
interface LoggerSource {
    fun setLogger(logger: EventLogger)
}
