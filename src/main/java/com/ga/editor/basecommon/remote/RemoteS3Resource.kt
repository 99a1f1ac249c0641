package com.ga.editor.basecommon.remote

import java.io.Serializable

/**
 * A file kept on the remote store: where to get it, and the md5 that a downloaded copy must have
 * (an empty md5 accepts any copy). resourceName only names the resource in the logs; a core
 * resource waits in the shared download queue, a non-core one is fetched at once.
 */
data class RemoteS3Resource(
    val url: String,
    val md5: String,
    val resourceName: String = "",
    val isCore: Boolean = true,
) : Serializable
