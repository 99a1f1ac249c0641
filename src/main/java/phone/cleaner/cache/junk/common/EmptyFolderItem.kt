package phone.cleaner.cache.junk.common

/** The junk scan calls an empty folder it found an empty folder item. */
typealias EmptyFolderItem = EmptyFolderBean
