package events

/** Posted when a medium was picked in a selection screen. */
class SelectMediumEvent
