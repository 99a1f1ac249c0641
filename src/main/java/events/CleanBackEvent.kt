package events

/** Posted when the user leaves the cleaner result screen, so the cleaner home refreshes. */
class CleanBackEvent
