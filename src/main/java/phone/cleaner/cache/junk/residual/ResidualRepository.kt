package phone.cleaner.cache.junk.residual
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem

import android.content.Context

/**
 * Reads the residual-file database: which leftover folders on the storage belong to apps that
 * are gone, and what kind of data each holds. Queries run on the shared [ResidualDatabaseHelper].
 */
class ResidualRepository(context: Context) {

    private val helper: ResidualDatabaseHelper =
        ResidualDatabaseHelper.provider.getInstance(context.applicationContext)

    /**
     * The known residual entries for the given folder keys, each with its category named in
     * [language] (English when there is no text in that language).
     */
    fun findAll(paths: Set<String>, language: String): List<ResidualItem> {
        if (paths.isEmpty()) return emptyList()
        return helper.use(ResidualRepositoryFindAllClosure(paths, this, language))
    }

    /** The row indexes of the given installed-package keys. */
    fun getPackageIndex(installPackageSecs: List<String>): List<Long> {
        if (installPackageSecs.isEmpty()) return emptyList()
        return helper.use(ResidualRepositoryGetPackageIndexClosure(installPackageSecs))
    }
}
