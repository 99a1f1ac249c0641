package app.util5

import app.settings.PinnedFolders

private var cachedConfig: PinnedFolders? = null

/** The settings once loaded by a caller, kept here so later calls reuse them; null until then. */
var FolderFilter.config: PinnedFolders?
    get() = cachedConfig
    set(value) {
        cachedConfig = value
    }
