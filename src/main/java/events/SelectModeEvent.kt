package events

/** Posted when an operation on the selected files is done; the list leaves select mode. */
class SelectModeEvent
