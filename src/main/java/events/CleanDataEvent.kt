package events

/** Posted when the cleaner home has new scan data to show. */
class CleanDataEvent
