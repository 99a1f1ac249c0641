/*
 * Reads remote config to decide feature switches and limits, logging each decision, and keeps the
 * navigation-bar decision in preferences so a user keeps the same outcome across launches. The
 * methods can be called statically from Java and mostly pair a remote string with a local default.
 * Boolean switches are true only for the exact string "yes".
 */
package app.events

import android.content.Context
import android.text.TextUtils
import app.dispatch3.AppUtils
import app.intent.ToastUtils
import app.stats.AppSession
import util.NumberUtils
import config.RemoteConfig
import kotlin.random.Random

object NavBarConfig {
    init {
        lazy(DismissCallback(0))
    }

    /** Remote scan limits (scan_strage_num, scan_strage_single, scan_strage_private_single), set by the splash screen. */
    @JvmField var scan_storage_num = 1000
    @JvmField var scan_strage_single = 5
    @JvmField var scan_storage_abnormal_tag = 1

    /**
     * The remote value is a percentage: 0 never hides, 100 always hides, and any other value rolls
     * 1 to 100 once and hides when the roll is at most the value. The outcome is stored together
     * with the value it was rolled for and reused until the remote value changes. For value 30
     * with a stored 0, a roll of 25 stores and returns true, and later calls read true back.
     */
    @JvmStatic
    fun shouldHideNavBar(context: Context): Boolean {
        AppSession.getInstance()
        var hideNacrBarCondition: String = "0"
        val configValue: String = RemoteConfig.getString("hide_nar_bar_condition", "0")
        if (!TextUtils.isEmpty(configValue)) {
            hideNacrBarCondition = configValue
        }
        AppUtils.logMessage("isHideNavBarCondition configNumber:" + hideNacrBarCondition + "%======")
        if (NumberUtils.parseInt(hideNacrBarCondition) != 0) {
            if (NumberUtils.parseInt(hideNacrBarCondition) != 100) {
                val configNumberSamePrefs: Int = ToastUtils.getPrefs(context).prefs.getInt("hide_nav_bar_num", 0)
                val needHideBar: Boolean
                if (configNumberSamePrefs != NumberUtils.parseInt(hideNacrBarCondition)) {
                    val randomNumber: Int = (1..100).random(Random.Default)
                    ToastUtils.getPrefs(context).prefs.edit().putInt("hide_nav_bar_num", NumberUtils.parseInt(hideNacrBarCondition)).apply()
                    needHideBar = randomNumber <= NumberUtils.parseInt(hideNacrBarCondition)
                    ToastUtils.getPrefs(context).prefs.edit().putBoolean("hide_nav_bar", needHideBar).apply()
                    AppUtils.logMessage("isHideNavBarCondition randomNumber:$randomNumber")
                } else {
                    needHideBar = ToastUtils.getPrefs(context).prefs.getBoolean("hide_nav_bar", false)
                }
                AppUtils.logMessage("isHideNavBarCondition needHideBar:$needHideBar")
                return needHideBar
            }
            AppSession.getInstance()
            return true
        }
        AppSession.getInstance()
        return false
    }

    /**
     * An empty key returns false without a lookup. A non-empty remote value replaces the default,
     * and only an exact "yes" enables, so "YES" or "1" disable; featureName only labels the log
     * line.
     */
    @JvmStatic
    fun isFeatureEnabled(context: Context?, key: String, defaultBy: Boolean): Boolean {
        if (key.length == 0) {
            return false
        }
        var strNo: String = if (defaultBy) "yes" else "no"
        var featureName: String = "未知"
        when (key) {
            "v185_show_splash_recent" -> featureName = "进入最近"
            "v185_show_splash_rename" -> featureName = "重命名"
            "v185_show_splash_clean" -> featureName = "进入清理"
            "v185_show_splash_video" -> featureName = "进入视频"
            "v185_show_splash_clean_back" -> featureName = "清理页返回"
            "v185_show_splash_private" -> featureName = "进入私密"
            "v185_show_splash_detail_exit" -> featureName = "详情页退出"
            "v185_show_splash_setting_back" -> featureName = "设置页返回"
            "v185_show_splash_recent_back" -> featureName = "最近页返回"
            "v185_show_splash_edit_save" -> featureName = "编辑保存"
            "v185_show_splash_private_back" -> featureName = "私密页返回"
            "v185_show_splash_copy" -> featureName = "复制"
            "v185_show_splash_list" -> featureName = "进入列表"
            "v185_show_splash_move" -> featureName = "移动"
            "v185_show_splash_list_back" -> featureName = "列表页返回"
            "v185_show_splash_delete" -> featureName = "删除"
            "v185_show_splash_detail" -> featureName = "详情页创建"
            "v185_show_splash_video_back" -> featureName = "视频主页返回"
        }
        val text: String = RemoteConfig.getString(key, "")
        if (TextUtils.isEmpty(text)) {
            AppUtils.logMessage(featureName + "，本地配置，" + strNo)
        } else {
            AppUtils.logMessage(featureName + "，远程配置，" + text)
            strNo = text
        }
        return TextUtils.equals("yes", strNo)
    }

    /**
     * Returns the union of list and the comma-separated remote white list, deduplicated through a
     * HashSet, so order is not kept and pieces are not trimmed. An empty remote value returns list
     * unchanged, and a null list ends in the catch branch and returns null.
     */
    @JvmStatic
    fun filterWhiteFolders(context: Context, list: ArrayList<String>?): List<String>? {
        return try {
            val hs: HashSet<String> = HashSet<String>()
            hs.addAll(list!!)
            val temp: String = RemoteConfig.getString("folder_white_list", "")
            AppUtils.logMessage("fbWhiteFolders:$temp")
            if (TextUtils.isEmpty(temp)) {
                return list
            }
            hs.addAll(temp.split(","))
            hs.toList()
        } catch (e: Exception) {
            ErrorLogger.log(e)
            list
        }
    }

    /**
     * Whitespace is trimmed before parsing, so " 90 " gives 90, and any non-numeric value gives
     * the default 60.
     */
    @JvmStatic
    fun getDeepCleanTimeout(context: Context?): Int {
        return try {
            RemoteConfig.getString("v197_deep_clean_timeout_threshold", "60").trim().toInt()
        } catch (th: Throwable) {
            60
        }
    }

    @JvmStatic
    fun isSpanAnimationEnabled(context: Context?): Boolean {
        val str: String = "FingerSpan server open，"
        var strNo: String = RemoteConfig.getString("v186_use_span_animation", "")
        // A missing remote value counts as "no", so the animation stays off unless the server
        // sends "yes".
        if (TextUtils.isEmpty(strNo)) {
            AppSession.getInstance()
            strNo = "no"
        } else {
            AppUtils.logMessage(str + strNo)
        }
        return TextUtils.equals("yes", strNo)
    }

    @JvmStatic
    fun logPrivateAbTest(context: Context?) {
        RemoteConfig.getString("v202_private_ab_test_key", "lost")
        AppSession.getInstance()
    }
}
