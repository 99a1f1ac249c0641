package app.files

import java.io.File

/** True when a file or folder exists at [path]. */
fun fileExists(path: String): Boolean = File(path).exists()
