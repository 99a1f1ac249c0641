package app.files.model

/**
 * A folder the storage-access dialog asks permission for: its shown name and path, whether access
 * to it is granted already, and whether it is the one being asked for now.
 */
data class FileItem(
    val folderName: String,
    val folderPath: String,
    var hasPermission: Boolean = false,
    var currentRequest: Boolean = false
)
