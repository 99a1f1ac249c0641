package events

/** Posted when the files of a private folder were cleared away; the open file list reloads. */
class ClearEvent
