package events

/** Posted when a picture has been written to storage. */
class MediaSavedEvent
