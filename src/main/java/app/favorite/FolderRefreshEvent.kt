package app.favorite

/**
 * Posted on the event bus when folders changed and their lists are to be reloaded. [folderId]
 * names the private folder that changed (-1 when the change is named by [externalPaths] instead,
 * null when unknown); [externalPaths] lists changed paths outside the vault.
 */
class FolderRefreshEvent @JvmOverloads constructor(
    @JvmField var folderId: Long? = null,
    @JvmField var externalPaths: List<String>? = null
) {
    /** An event about the given changed paths. */
    constructor(paths: List<String>) : this(null, paths)

    /** An event that only says whether a full refresh is asked for. */
    constructor(refresh: Boolean) : this(null, null) {
        this.refresh = refresh
    }

    @JvmField var refresh: Boolean = false
    @JvmField var refreshAll: Boolean = false
    @JvmField var forceRefresh: Boolean = false
    @JvmField var refreshing: Boolean = false
    @JvmField var showProgress: Boolean = false
    @JvmField var showProtectTips: Boolean = false
}
