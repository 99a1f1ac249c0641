package app.io

import java.io.File

/** Whether a file or folder exists at this path. */
fun String.fileExists(): Boolean = File(this).exists()
