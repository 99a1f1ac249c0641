/*
 * Makes sure a database bundled in the app's assets is present in the databases directory and can
 * be opened. An existing file with a matching version is accepted without any check. A version
 * mismatch deletes the file, and AoeUtils.b rebuilds it from the asset. The rebuilt file is then
 * opened as a test, and the result of that open is logged and returned.
 */
package phone.cleaner.cache.junk.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.google.android.decode.AoeUtils

import app.callbacks.Logger

import java.io.File

object DatabaseCopier {
    fun copyDefaultDatabase(
        context: Context,
        databaseFileName: String,
        oldVersion: String,
        newVersion: String
    ): Boolean {
        val dbPath: File = context.getDatabasePath(databaseFileName)
        if (dbPath.exists()) {
            // Versions are compared ignoring case, so "V2" and "v2" count as equal and the
            // existing file is kept.
            if (!oldVersion.equals(newVersion, ignoreCase = true)) {
                dbPath.delete()
            } else {
                return true
            }
        }

        // This is the same path as dbPath, so after the delete above it exists only if that delete
        // failed.
        val destFile = context.getDatabasePath(databaseFileName)
        if (destFile.exists()) {
            val size = destFile.length()
            val msg =
                "copyDefaultDatabase: $databaseFileName already exists, size=$size, skip decode"
            Logger.logError("robin, ", resources.Strings.getString(R.string.test_algo), " ", msg, "JunkCleaner")
        } else {
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs()
            }
            // A failed decode is logged and leaves no file behind, so the open check below fails.
            destFile.createNewFile()
            try {
                AoeUtils.b(
                    context,
                    "file:///android_asset/$databaseFileName",
                    destFile.getAbsolutePath()
                )
                val size = destFile.length()
                val msg = "copyDefaultDatabase: decode $databaseFileName done, size=$size, success=${destFile.length() > 0}"
                Log.e("JunkCleaner", "robin, ${resources.Strings.getString(R.string.test_algo)} $msg")
            } catch (e: Exception) {
                val msg = "copyDefaultDatabase: decode $databaseFileName failed: ${e.message}"
                Logger.logError("robin, ", resources.Strings.getString(R.string.test_algo), " ", msg, "JunkCleaner")
            }
            if (destFile.length() == 0L) {
                destFile.delete()
            }
        }
        var copySuccess = false
        var db: SQLiteDatabase? = null
        try {
            // Flags 0 mean read-write without CREATE_IF_NECESSARY, so a missing file makes this
            // throw instead of creating an empty database.
            db = SQLiteDatabase.openDatabase(dbPath.getAbsolutePath(), null, 0)
            copySuccess = db != null
        } catch (e: Exception) {
            val msg = "copyDatabase: verify open $databaseFileName failed, size=${dbPath.length()}: ${e.message}"
            Logger.logError("robin, ", resources.Strings.getString(R.string.test_algo), " ", msg, "JunkCleaner")
            e.printStackTrace()
        } finally {
            db?.close()
        }
        // An unopenable file is deleted, so the next call rebuilds it instead of returning true on
        // a version match.
        if (!copySuccess) {
            dbPath.delete()
        }
        val finalMsg =
            "copyDatabase: $databaseFileName version=$oldVersion->$newVersion, copySuccess=$copySuccess"
        Logger.logError("robin, ", resources.Strings.getString(R.string.test_algo), " ", finalMsg, "JunkCleaner")
        return copySuccess
    }
}
