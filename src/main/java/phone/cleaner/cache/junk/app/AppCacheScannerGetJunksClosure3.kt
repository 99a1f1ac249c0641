/*
 * Returns a cold flow that first looks up the label of the bean's app. When the bean has no path
 * records, scanner.scanAppCache emits into this flow. Otherwise each record's text is filled from
 * the database in the user's language and the bean is emitted once.
 */
package phone.cleaner.cache.junk.app

import android.content.Context
import config.LanguageSettings
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import locale.LocaleUtils
import shared.DbQuery

internal class AppCacheScannerGetJunksClosure3(
    private val scanner: AppCacheScanner
) : suspend (AppCacheBean) -> Flow<AppCacheBean> {

    override suspend fun invoke(appCacheBean: AppCacheBean): Flow<AppCacheBean> = flow {
        currentCoroutineContext().ensureActive()
        val context: Context = scanner.application
        val pkgName = appCacheBean.packageName
        var appName = ""
        try {
            // A failed lookup, such as for a package removed since the scan, leaves the name blank
            // instead of failing the flow.
            val applicationInfo = context.packageManager.getApplicationInfo(pkgName, 128)
            appName = context.packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: Exception) {
        }
        appCacheBean.appName = appName

        if (appCacheBean.pathBeans.isEmpty()) {
            scanner.scanAppCache(scanner.application, appCacheBean, this)
        } else {
            // Map the current language tag to the language code used by the text table
            var tag = LocaleUtils.getLanguageTag(LanguageSettings.locale)
            val language: String
            // Examples: null gives en, zh-CN gives cn, zh-TW and zh-HK give tw, zh-Hans reduces to
            // zh and gives cn, and pt-BR reduces to pt.
            if (tag == null) {
                language = "en"
            } else if (tag.compareTo("zh-cn", ignoreCase = true) == 0) {
                language = "cn"
            } else if (tag.compareTo("zh-tw", ignoreCase = true) != 0 && tag.compareTo("zh-hk", ignoreCase = true) != 0) {
                val index = tag.indexOf('-')
                if (index != -1) {
                    tag = tag.substring(0, index)
                }
                language = if (tag.compareTo("zh", ignoreCase = true) != 0) tag else "cn"
            } else {
                language = "tw"
            }
            for (pathBean in appCacheBean.pathBeans) {
                // The fallback order is tw, cn, en for traditional Chinese, and the language then
                // en for all others; en is tried alone.
                val languages = if (language.equals("en", ignoreCase = true)) arrayOf("en")
                else if (language.equals("tw", ignoreCase = true)) arrayOf("tw", "cn", "en")
                else arrayOf(language, "en")
                val textId = pathBean.textId
                val dao = scanner.dao
                pathBean.text = CacheDbHelper.getInstance(dao.application).use(DbQuery(8, textId, languages)) as String
            }
            emit(appCacheBean)
        }
    }
}
