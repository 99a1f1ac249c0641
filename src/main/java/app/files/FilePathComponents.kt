/*
 * Holds a root file plus a list of segment files as one value, with equality, hashing and text
 * form all taken from both fields together.
 */
package app.files

import java.io.File

class FilePathComponents(
    val root: File, val segments: List<File>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilePathComponents) return false

        if (root != other.root) return false
        if (segments != other.segments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = root.hashCode()
        result = 31 * result + segments.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilePathComponents(root=$root, segments=$segments)"
    }

}
