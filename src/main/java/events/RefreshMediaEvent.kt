package events

/** Posted to make the media lists reload; with [isForceRefresh] their caches are skipped too. */
class RefreshMediaEvent @JvmOverloads constructor(val isForceRefresh: Boolean = false)
