package events

/** Posted to make the media lists reload. */
class MediaRefreshEvent
