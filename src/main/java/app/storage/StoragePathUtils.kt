package app.storage

import java.io.File
import java.io.IOException

object StoragePathUtils {
    /**
     * Where [path] really leads: links and "." / ".." parts resolved (File.getCanonicalPath). A
     * path that cannot be resolved is returned as given.
     */
    @JvmStatic
    fun toRealPath(path: String): String = try {
        File(path).canonicalPath
    } catch (e: IOException) {
        path
    } catch (e: SecurityException) {
        path
    }
}
