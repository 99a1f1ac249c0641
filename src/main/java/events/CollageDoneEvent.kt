package events

/** Posted when a collage has been saved. */
class CollageDoneEvent
