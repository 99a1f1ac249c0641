package events

/** Posted when a clean-up run has finished. */
class CleanCompleteEvent
