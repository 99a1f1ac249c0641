package events

/** Posted when the user leaves a selection screen. */
class LeaveEvent
