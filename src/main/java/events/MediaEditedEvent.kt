package events

/** Posted when an edited picture has been saved. */
class MediaEditedEvent
