/*
 * Turns one scan result of unknown type into a flow of (group, entry) pairs for the junk list.
 * Calling it only builds the flow. When the flow is collected, it checks that the coroutine is
 * still active and then branches on the result's runtime type. App cache and residual results go
 * to the model along with the flow collector. APK, empty folder, log, temp and ad results are
 * built here into entries with path, size, icon and a flag, and each emits one pair into one of
 * the model's group fields.
 */
package phone.cleaner.cache.junk.clean

import android.content.pm.PackageManager
import android.util.Log
import appcontext.AppContextHolder
import coroutineutil.CoroutineChecks
import drawableutil.DrawableLoader
import gallery.hidepictures.photovault.lockgallery.R
import junkdata.ApkJunkEntry
import junkdata.FileJunkEntry
import app.sizeselect.JunkNode as JunkEntry
import app.sizeselect.JunkCategory as JunkGroup
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import phone.cleaner.cache.junk.common.AdFileBean as AdItem
import phone.cleaner.cache.junk.app.AppCacheBean as AppCacheItem
import phone.cleaner.cache.junk.common.ApkFileBean as ApkFileItem
import phone.cleaner.cache.junk.common.EmptyFolderBean as EmptyFolderItem
import phone.cleaner.cache.junk.common.ResidualFileBean as LogFileItem
import phone.cleaner.cache.junk.common.ThumbnailFileBean as TempFileItem
import phone.cleaner.cache.junk.residual.ResidualFile as ResidualItem
import resources.ResourceHelper

// 介绍: 将扫描到的每个结果按类型转换为 (分组, 条目) 并发射，条目包含路径、大小和图标等信息
internal class JunkScanModelGetJunksClosure7(
    private val model: JunkScanModel
) : suspend (Any?) -> Flow<Pair<JunkGroup, JunkEntry>> {
    /**
     * Nothing in the body runs until a collector subscribes, and it runs again on each new
     * collection.
     */
    override suspend operator fun invoke(bean: Any?): Flow<Pair<JunkGroup, JunkEntry>> =
        flow<Pair<JunkGroup, JunkEntry>> {
            // This runs before any package lookup or icon load, so a cancelled collection is
            // checked before the costly work.
            CoroutineChecks.ensureActive(coroutineContext)
            // There is no else branch, so a null result or a type not listed here ends the flow
            // without emitting anything.
            when (bean) {
                is AppCacheItem -> {
                    // The collector is handed to the model, so app cache pairs are emitted by the
                    // model rather than by this branch.
                    model.onAppCache(bean, this)
                }

                is ApkFileItem -> {
                    val message = "Apk onApk ${bean.path} size: ${bean.size}"
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceHelper.getString(R.string.debug_mode)} $message"
                    )

                    // The entry is keyed by the result's id, and all its fields are filled below
                    // before the single emit.
                    val entry = ApkJunkEntry(bean.id)
                    val context = AppContextHolder.get()
                    val pm = context.packageManager
                    // This parses the archive without installing it. Any exception is treated like
                    // a null result, so the APK takes the default-icon path below.
                    val packageInfo = try {
                        pm.getPackageArchiveInfo(bean.path, PackageManager.GET_ACTIVITIES)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        null
                    }
                    // A non-null package name means the archive parsed. Otherwise the entry gets
                    // the generic APK drawable, and installed keeps the value ApkJunkEntry starts
                    // with.
                    val packageName = packageInfo?.packageName
                    val appContext = model.context
                    if (packageName != null) {
                        val pm2 = AppContextHolder.get().packageManager
                        val apkPath = bean.path
                        val hasIcon = try {
                            val packageInfo2 = pm2.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
                            if (packageInfo2 != null) {
                                val applicationInfo = packageInfo2.applicationInfo
                                if (applicationInfo != null) {
                                    // Pointing both source paths at the archive file lets loadIcon
                                    // read the icon from the uninstalled APK's own resources.
                                    applicationInfo.sourceDir = apkPath
                                    applicationInfo.publicSourceDir = apkPath
                                    applicationInfo.loadIcon(pm2)
                                } else null
                            } else null
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            null
                        }
                        // The icon stays null if the second parse, the applicationInfo lookup or
                        // the icon load fails.
                        entry.icon = hasIcon

                        val pm3 = appContext.packageManager
                        val isInstalled = try {
                            // This throws when no package with this name is installed on the
                            // device, so reaching true means an installed package has the same
                            // name. Any exception counts as not installed.
                            pm3.getApplicationInfo(packageName, 0)
                            true
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            false
                        }
                        entry.installed = isInstalled
                    } else {
                        entry.icon = DrawableLoader.load(
                            R.drawable.ic_apk_default,
                            appContext
                        )
                    }
                    entry.path = bean.path
                    entry.size = bean.size
                    // The flag is 1 when the package is installed and 0 otherwise. For example, an
                    // archive of an app already on the device gets 1.
                    entry.setFlag(if (entry.installed) 1 else 0)
                    emit(model.logGroup to entry)
                }

                is EmptyFolderItem -> {
                    val message = "EmptyFolder onEmptyFolder ${bean.path} size: ${bean.size}"
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceHelper.getString(R.string.debug_mode)} $message"
                    )

                    // Unlike the other file branches, this entry is constructed from the path
                    // rather than from an id.
                    val entry = FileJunkEntry(bean.path)
                    entry.path = bean.path
                    entry.size = bean.size
                    entry.icon = DrawableLoader.load(
                        R.drawable.g1_junk_icon_scan_file,
                        model.context
                    )
                    // Empty folder, log, temp and ad entries are always flagged 1, unlike APK
                    // entries, whose flag follows the install state.
                    entry.setFlag(1)
                    emit(model.adGroup to entry)
                }

                is LogFileItem -> {
                    val message = "LogFile onLogFile ${bean.path} size: ${bean.size}"
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceHelper.getString(R.string.debug_mode)} $message"
                    )

                    val entry = FileJunkEntry(bean.id)
                    entry.path = bean.path
                    entry.size = bean.size
                    entry.icon = DrawableLoader.load(
                        R.drawable.g1_junk_icon_scan_file,
                        model.context
                    )
                    entry.setFlag(1)
                    emit(model.adGroup to entry)
                }

                is TempFileItem -> {
                    val message = "TempFile onTmpFile ${bean.path} size: ${bean.size}"
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceHelper.getString(R.string.debug_mode)} $message"
                    )

                    val entry = FileJunkEntry(bean.id)
                    entry.setFlag(1)
                    entry.size = bean.size
                    entry.icon = DrawableLoader.load(
                        R.drawable.g1_junk_icon_scan_file,
                        model.context
                    )
                    entry.path = bean.path
                    emit(model.adGroup to entry)
                }

                is ResidualItem -> {
                    model.onResidual(bean, this)
                }

                is AdItem -> {
                    // Ad files get the ad scan icon instead of the generic file icon used for
                    // empty folder, log and temp entries.
                    val entry = FileJunkEntry(bean.id)
                    entry.icon = DrawableLoader.load(
                        R.drawable.g1_junk_icon_scan_ad,
                        model.context
                    )
                    entry.size = bean.size
                    entry.path = bean.path
                    entry.setFlag(1)
                    val message = "ResidualScanner onAd ${bean.path} size: ${bean.size}"
                    Log.e(
                        "JunkCleaner",
                        "robin, ${ResourceHelper.getString(R.string.debug_mode)} $message"
                    )

                    emit(model.tempFileGroup to entry)
                }
            }
        }
}
