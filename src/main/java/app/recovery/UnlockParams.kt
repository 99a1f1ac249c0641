/*
 * Unlock settings that UnlockExecutor reads and UnlockParamsSerializer stores as JSON.
 */
package app.recovery

data class UnlockParams(
    val unlockOption: String,
    val unlockTime: Long,
    val originalParentPath: String,
    val isFavorite: Boolean
)
