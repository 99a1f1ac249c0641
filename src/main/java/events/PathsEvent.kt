package events

/** Posted with the [paths] of the files an operation changed. */
class PathsEvent(val paths: List<String>)
