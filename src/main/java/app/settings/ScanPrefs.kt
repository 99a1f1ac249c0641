/*
 * Turns remote ConfigStore strings into app decisions: on/off flags, a merged folder list, a
 * numeric timeout, and a percentage rollout for hiding the bottom navigation. Every function takes
 * a Context, but only shouldHideNavBar uses it, to read saved rollout state. Most functions log
 * the values they read through DebugLog.
 */
package app.settings

import android.content.Context
import android.text.TextUtils
import config.ConfigStore
import debug.DebugCheck
import gallery.hidepictures.photovault.lockgallery.debug.DebugLazyProvider
import logging.DebugLog
import kotlin.random.Random
import kotlin.random.nextInt
import util.getConfig
import util.parseIntOrZero

object ScanPrefs {

    val debugLazyValue: Lazy<Any?> = lazy(DebugLazyProvider(11))

    /**
     * 判断远程功能是否开启
     */
    fun isFeatureEnabled(context: Context, featureId: String, localDefault: Boolean): Boolean {
        // An empty id returns false before any lookup, whatever localDefault is.
        if (featureId.isEmpty()) return false
        val defaultValue = if (localDefault) "yes" else "no"
        // The name is used only as a label in log lines. Unlisted ids get the fallback label but
        // are still looked up.
        val name = when (featureId) {
            "v185_show_splash_clean_back" -> "清理页返回"
            "v185_show_splash_recent_back" -> "最近页返回"
            "v185_show_splash_setting_back" -> "设置页返回"
            "v185_show_splash_private_back" -> "私密页返回"
            "v185_show_splash_list_back" -> "列表页返回"
            "v185_show_splash_video_back" -> "视频主页返回"
            "v185_show_splash_detail_exit" -> "详情页退出"
            "v185_show_splash_detail" -> "详情页创建"
            "v185_show_splash_list" -> "进入列表"
            "v185_show_splash_private" -> "进入私密"
            "v185_show_splash_video" -> "进入视频"
            "v185_show_splash_copy" -> "复制"
            "v185_show_splash_move" -> "移动"
            "v185_show_splash_delete" -> "删除"
            "v185_show_splash_clean" -> "进入清理"
            "v185_show_splash_recent" -> "进入最近"
            "v185_show_splash_rename" -> "重命名"
            "v185_show_splash_edit_save" -> "编辑保存"
            else -> "未知"
        }
        var result = defaultValue
        // A non-empty remote value replaces the local default, and only an exact "yes" enables the
        // feature. Example: remote "YES" gives false, while an empty remote value with
        // localDefault true gives true.
        val json = ConfigStore.getString(featureId, "")
        if (TextUtils.isEmpty(json)) {
            DebugLog.logError("$name，本地配置，$result")
        } else {
            DebugLog.logError("$name，远程配置，$json")
            result = json
        }
        return result == "yes"
    }

    /**
     * Returns the union of the local names and the comma-split remote list, deduplicated by a
     * HashSet, so order is not kept. With no remote value, the original list is returned as is.
     * Pieces are not trimmed, so "a, b" adds " b".
     */
    fun mergeFolderWhiteList(context: Context, localList: ArrayList<String>): List<String> {
        try {
            val mergeAll = HashSet<String>()
            mergeAll.addAll(localList)
            val fbWhiteFolders = ConfigStore.getString("folder_white_list", "")
            DebugLog.logError("fbWhiteFolders:${fbWhiteFolders}")
            if (fbWhiteFolders.isEmpty()) return localList
            mergeAll.addAll(fbWhiteFolders.split(","))
            return mergeAll.toList()
        } catch (e: Exception) {
            // On any exception, the error is reported and the local list is returned.
            ErrorReporter.logError(e)
        }
        return localList
    }

    fun getDeepCleanTimeout(context: Context): Int {
        return try {
            // The remote text is trimmed and parsed. A missing key yields "60", and text such as
            // "abc" makes toInt throw, which also returns 60.
            ConfigStore.getString(
                "v197_deep_clean_timeout_threshold",
                "60"
            ).trim().toInt()
        } catch (e: Throwable) {
            60
        }
    }

    /**
     * 初始化服务器数据
     */
    fun initPrivateAbTest(context: Context) {
        ConfigStore.getString("v202_private_ab_test_key", "lost")
        DebugCheck.check()
    }


    /**
     * 是否隐藏底部导航
     * 灰度整体比例（0 - 100）
     */
    fun shouldHideNavBar(context: Context): Boolean {
        DebugCheck.check()
        val onBeforeConfig = ConfigStore.getString("hide_nar_bar_condition", "0")
        val configNumber =
            if (TextUtils.isEmpty(onBeforeConfig)) "0" else onBeforeConfig
        DebugLog.logError("isHideNavBarCondition configNumber:$configNumber%======")
        var needHide = false
        // 0 never hides and 100 always hides. Any other value is a rollout percentage.
        if (0 == configNumber.parseIntOrZero()) {
            DebugCheck.check()
            needHide = false
        } else if (100 == configNumber.parseIntOrZero()) {
            DebugCheck.check()
            needHide = true
        } else {
            // A new draw happens only when the saved hide_nav_bar_num differs from the current
            // config. Later calls with a matching number reuse the saved hide_nav_bar flag, so the
            // result stays stable until the percentage changes.
            if (getConfig(context).getInt2(
                    0,
                    "hide_nav_bar_num"
                ) != configNumber.parseIntOrZero()
            ) {
                // The bar hides when the draw is at or below the percentage. Example: with config
                // 30, draws 1 through 30 hide it, about 30 in 100.
                val randomNumber = Random.nextInt(1..100)
                // The config number and the outcome are recorded through PinnedFolders under the
                // two keys that getConfig reads back above.
                PinnedFolders.putInt(
                    configNumber.parseIntOrZero(),
                    "hide_nav_bar_num"
                )
                needHide = randomNumber <= configNumber.parseIntOrZero()
                PinnedFolders.putBoolean("hide_nav_bar", needHide)
                DebugLog.logError("isHideNavBarCondition randomNumber:$randomNumber")
            } else {
                needHide = getConfig(context).getBoolean2("hide_nav_bar", false)
            }
            DebugLog.logError("isHideNavBarCondition needHideBar:$needHide")
        }
        return needHide
    }

    fun isFingerSpanEnabled(context: Context): Boolean {
        val onBeforeConfig = ConfigStore.getString("v186_use_span_animation", "")
        // An empty remote value means "no", and only an exact "yes" enables the span animation.
        val configStr = if (TextUtils.isEmpty(onBeforeConfig)) {
            DebugCheck.check()
            "no"
        } else {
            DebugLog.logError("FingerSpan server open，$onBeforeConfig")
            onBeforeConfig
        }
        return configStr == "yes"
    }
}
