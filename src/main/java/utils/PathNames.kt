@file:JvmName("PathNames")

package utils

/** The folder that [this] path lies in: all before its last "/" ("" when there is none). */
fun String.getParentPath(): String = substringBeforeLast('/', "")

@JvmName("parentPathOf")
fun getParentPath(path: String): String = path.getParentPath()
