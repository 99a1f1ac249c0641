package folders

/** Events about folders, posted on the event bus. */
object FolderEvents {
    /**
     * Posted when folders were pinned or marked ([state] true) or unpinned or unmarked ([state]
     * false), so that screens showing folder lists can refresh.
     */
    class MediaSelectionEvent(@JvmField val state: Boolean)
}
