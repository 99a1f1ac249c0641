/*
 * Reads per-app cache folders and language-specific descriptions from the database that
 * CacheDbHelper opens. getCacheApps wraps every installed app, with its hashed package name, in an
 * AppCacheBean. It then hands that list to AppCacheRepositoryGetIncludeAppsClosure, which copies
 * into the result only the apps that have folder rows. getDesc returns one description, for the
 * first language that has a row. Exceptions raised during the include-apps query are passed to
 * logException.
 */
package phone.cleaner.cache.junk.app

import android.app.Application
import android.content.Context

import crypto.TextCipher

import java.io.PrintWriter
import java.io.StringWriter

import org.jetbrains.anko.db.select

class AppCacheRepository(context: Application) {

    val context: Context = context

    /**
     * Loads the rows of table b whose column b equals textId into a map from column c to the
     * decrypted column d. It returns the entry for the first language in langArray that has a key,
     * else the empty string. For example, with langArray ["fr", "en"] and only an en row, the en
     * text is returned.
     */
    fun getDesc(textId: String, langArray: Array<String>): String = CacheDbHelper.getInstance(context.applicationContext as Application)
            .use {
                select("b")
                        .whereSimple("b = ?", textId)
                        .parseList(DescRowMapper())
                        .toMap()
            }.let { res ->
                for (language in langArray) {
                    // Keys are compared in encrypted form, so the language must encrypt with this
                    // key to exactly the text stored in column c.
                    val key = TextCipher.encrypt(language, "o>Lb#D7aqTQa9Fb+")
                    if (res.containsKey(key)) {
                        return@let res[key]!!
                    }
                }

                ""
            }

    /**
     * The installed apps that the cache database knows, each with the cache folders listed for it;
     * apps with no rows are left out.
     */
    fun getCacheApps(): MutableList<AppCacheBean> {
        val packageManager = context.packageManager
        val installedApps = ArrayList<AppCacheBean>()
        // Flag 0 requests no extra ApplicationInfo data; only the package name and label are used.
        for (info in packageManager.getInstalledApplications(0)) {
            installedApps.add(
                AppCacheBean(
                    info.packageName,
                    packageManager.getApplicationLabel(info).toString(),
                    PackageHasher.computeHash(info.packageName)
                )
            )
        }
        val result = ArrayList<AppCacheBean>()
        // use runs the closure on the helper's database; the closure appends matching apps to
        // result in installedApps order.
        CacheDbHelper.getInstance(context.applicationContext as Application)
            .use(AppCacheRepositoryGetIncludeAppsClosure(installedApps, this, result))
        return result
    }

    // Renders the stack trace of the exception and of each of its causes
    internal fun logException(e: Exception) {
        val errors = StringWriter()
        val printWriter = PrintWriter(errors)
        e.printStackTrace(printWriter)
        var cause = e.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        printWriter.close()

        errors.toString()
    }
}
