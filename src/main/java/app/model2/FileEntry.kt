/*
 * Immutable record of one file's id, name, path, modification time, size and group number,
 * compared field by field.
 */
package app.model2

class FileEntry(
    val id: Long?,
    val name: String,
    val path: String,
    val modified: Long,
    val size: Long,
    val groupId: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileEntry) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (modified != other.modified) return false
        if (size != other.size) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, so two entries with no id match on the other fields alone.
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + modified.hashCode()
        result = 31 * result + size.hashCode()
        // groupId is already an Int, so it is mixed in without hashCode, and the Long fields go
        // through hashCode first.
        result = 31 * result + groupId
        return result
    }

    override fun toString(): String {
        return "SimilarPhoto(id=$id, name=$name, path=$path, modified=$modified, size=$size, groupId=$groupId)"
    }
}
