package events

/** Posted to make the open media screens reload. */
class RefreshEvent
