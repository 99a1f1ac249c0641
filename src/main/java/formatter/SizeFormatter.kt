package formatter

/** File sizes as text, called as SizeFormatter.formatSize(bytes); see [format.SizeFormatter]. */
object SizeFormatter {
    /** [bytes] as "1.2 MB", "850 KB", ... */
    @JvmStatic
    fun formatSize(bytes: Long): String = format.SizeFormatter.format(bytes)
}
