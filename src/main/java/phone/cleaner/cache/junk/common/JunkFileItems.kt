package phone.cleaner.cache.junk.common

/** A file the junk scan found; every kind below is one. */
typealias JunkFileItem = FileBean

/** A stray ".apk" file. */
typealias ApkFileItem = ApkFileBean

/** A stray ".log" or ".xlog" file. */
typealias LogFileItem = ResidualFileBean

/** A stray ".tmp" file. */
typealias TempFileItem = ThumbnailFileBean
