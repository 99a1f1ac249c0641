/*
 * DebugItem is a folder name and path with changeable permission-granted and current-request
 * flags, and toString prints it under the PermissionFolder label.
 */
package app.files.model

/**
 * Folder entry with its permission state.
 */
data class DebugItem(
    val folderName: String,
    val folderPath: String,
    var hasPermission: Boolean,
    var currentRequest: Boolean
) {
    override fun toString(): String {
        return "PermissionFolder(folderName=$folderName, folderPath=$folderPath, isHasPermission=$hasPermission, isCurrentRequest=$currentRequest)"
    }
}
