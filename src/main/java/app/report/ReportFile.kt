package app.report

/**
 * One file attached to a crash report, as read back from the report's JSON: its name and its
 * bytes (stored there as Base64). Two files are equal when name and bytes are.
 */
class ReportFile(val filename: String, val contents: ByteArray) {

    override fun equals(other: Any?): Boolean =
        other is ReportFile && other.filename == filename && other.contents.contentEquals(contents)

    override fun hashCode(): Int = filename.hashCode() * 1000003 xor contents.contentHashCode()

    override fun toString(): String = "File{filename=$filename, contents=${contents.contentToString()}}"
}
