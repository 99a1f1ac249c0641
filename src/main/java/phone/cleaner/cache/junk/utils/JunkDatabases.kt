package phone.cleaner.cache.junk.utils

import android.content.Context

/**
 * The bundled junk databases (residual folders "r", app caches "c", ad folders "a") are unpacked
 * from the assets into the app's databases when missing or when their content version changed;
 * true when the database can be opened afterwards.
 */
object JunkVerifier {
    @JvmStatic
    fun verify(context: Context, databaseName: String, savedVersion: String, currentVersion: String): Boolean =
        DatabaseCopier.copyDefaultDatabase(context, databaseName, savedVersion, currentVersion)
}

object DbAssetUtils {
    @JvmStatic
    fun prepareDatabase(context: Context, databaseName: String, savedVersion: String, currentVersion: String): Boolean =
        DatabaseCopier.copyDefaultDatabase(context, databaseName, savedVersion, currentVersion)
}

object DatabaseFiles {
    @JvmStatic
    fun prepare(context: Context, databaseName: String, savedVersion: String, currentVersion: String): Boolean =
        DatabaseCopier.copyDefaultDatabase(context, databaseName, savedVersion, currentVersion)
}
