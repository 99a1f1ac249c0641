package formatting

/** File sizes as text ("1.2 MB"); the one [format.SizeFormatter]. */
typealias FileSizeFormatter = format.SizeFormatter
