/*
 * Supplies values on demand through one Function0 whose integer index picks a branch. The branches
 * give shared objects such as preferences, a Gson, the media database or a main-thread Handler,
 * pixel sizes converted from dp, analytics events fired for their side effect, a notification plan
 * chosen by remote config, and a list of font groups. Each invoke call computes its value afresh
 * and nothing is cached here, so a caller that wants a single instance, such as a lazy delegate,
 * must keep it itself. Branches with no value return Unit, as do indices outside 0 to 17.
 */
package app.events

import android.os.Environment
import android.os.Handler
import android.os.Looper
import ads.loader.AdHelper
import app.events.Analytics as GaLogger
import ads.inmobi.init.ExceptionLogger
import app.deferred.MediaDatabase
import app.dispatch3.AppUtils
import app.io.AssetReader
import logging.Logger2
import app.media.query.ItemComparator
import utils.DensityUtils
import app.stats.AppSession
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.FontComparator
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import me.selnotec.imaging.utils.FontCategory as FontGroup
import me.selnotec.imaging.utils.FontItem
import me.selnotec.imaging.utils.FontManager
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import config.RemoteConfig

/**
 * The index is fixed at construction, so an instance always yields the same branch; the result is
 * typed Any? and callers must cast it to that branch's type.
 */
class DismissCallback(private val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            // The preferences that NavBarConfig keeps its rolls in, for the application.
            0 -> app.intent.ToastUtils.getPrefs(AppSession.getInstance())
            1 -> DensityUtils.dpToPx(12.0f)
            2 -> com.google.gson.Gson()
            3 -> Environment.getExternalStorageDirectory().getAbsolutePath()
            4 -> DensityUtils.dpToPx(48.0f)
            5 -> DensityUtils.dpToPx(12.0f)
            6 -> MediaDatabase.getInstance(App.Companion.getAppContext())
            7 -> Unit
            8 -> Unit
            // Bound to the main looper, so work posted through this Handler runs on the UI thread
            // whichever thread invoked the callback.
            9 -> Handler(Looper.getMainLooper())
            10 -> Unit
            11 -> {
                // Branches 11 and 12 exist for their analytics side effect and return Unit.
                GaLogger.logEvent("reco_pin", "action", "reco_pin_close")
                Unit
            }
            12 -> {
                val value: String = ExceptionLogger.concat("setqst_retention_click", "_1", "value")
                // The string built by ExceptionLogger.concat is passed both as the event value and
                // as the text appended to the log prefix.
                GaLogger.sendAndLog("setpassword_new", "action", value, "SendGA: setpassword_new -> ", value)
                Unit
            }
            13 -> {
                val abtStr: String = RemoteConfig.getString("v193_notification_abt", "2")
                Logger2.log("sam, 通知abt结果 = " + abtStr)
                // Each remote digit maps to one plan, and the default "2" gives PLAN_C when
                // nothing is configured; any other string, such as "7", falls back to PLAN_A.
                when (abtStr) {
                    "0" -> NotificationPlan.PLAN_A
                    "1" -> NotificationPlan.PLAN_B
                    "2" -> NotificationPlan.PLAN_C
                    "3" -> NotificationPlan.PLAN_D
                    else -> NotificationPlan.PLAN_A
                }
            }
            // Locale.US keeps the digits and separators of this pattern in ASCII whatever the
            // device locale is.
            14 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            15 -> Unit
            16 -> Unit
            // Builds font groups for a picker: an "All" group at index 0 followed by one group per
            // key of the font JSON. With no AdHelper.configStore it returns an empty list, and
            // item.selected chooses between the remote-or-bundled list and the bundled list
            // filtered by item.names.
            17 -> {
                val item = AdHelper.configStore ?: return emptyList<Any>()
                val result: ArrayList<FontGroup> = ArrayList()
                if (item.selected) {
                    // A non-empty remote list wins; a failure reading it is logged and leaves the
                    // string empty, and an empty string reads the bundled "fonts" asset instead.
                    val parsed: Result<JSONObject> = runCatching {
                        App.Companion.getAppContext()
                        var fontList: String = ""
                        try {
                            val remoteList: String = RemoteConfig.getString("v185_font_list", "")
                            AppUtils.logMessage("fontList:$remoteList")
                            fontList = remoteList
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }
                        if (fontList.isEmpty()) {
                            fontList = AssetReader.readAsset(AdHelper.app!!.assets, "fonts")
                        }
                        JSONObject(fontList)
                    }
                    // fall back to the bundled font list when the remote one cannot be parsed
                    var json: JSONObject? = if (parsed.exceptionOrNull() != null) {
                        JSONObject(AssetReader.readAsset(AdHelper.app!!.assets, "fonts"))
                    } else {
                        parsed.getOrNull()
                    }
                    // Records whether json already came from the bundled asset, so the loop below
                    // falls back to it at most once.
                    var bundled: Boolean = parsed.exceptionOrNull() != null
                    // Runs at most twice. Success sets json to null to end the loop. A
                    // JSONException from remote data clears the partial groups and retries with
                    // the bundled asset, while one from bundled data is rethrown.
                    while (json != null) try {
                        val keys: Iterator<String> = json.keys()
                        val fontZipItemAll: ArrayList<FontItem> = ArrayList()
                        // The "All" list starts with the default font, so it holds one more entry
                        // than the groups together; for two groups of 3 and 2 fonts it holds 6.
                        fontZipItemAll.add(FontManager.defaultFont)
                        while (keys.hasNext()) {
                            val type: String = keys.next()
                            val array: JSONArray = json.getJSONArray(type)
                            val zipItems: ArrayList<FontItem> = ArrayList()
                            var i = 0
                            val length: Int = array.length()
                            while (i < length) {
                                val fontJson: JSONObject = array.getJSONObject(i)
                                val name: String = fontJson.getString("name")
                                val iconName: String = fontJson.getString("iconName")
                                val fontPath: String = fontJson.getString("fontPath")
                                val local: Boolean = fontJson.getBoolean("local")
                                val md5: String = fontJson.getString("md5")
                                // Every listed field is required; a missing key throws
                                // JSONException, and the bundled font list is used instead.
                                val fontZipItem: FontItem = FontItem(name, iconName, fontPath, local, md5, fontJson.getString("size"), fontJson.getInt("index"), fontJson.getInt("groupIndex"))
                                zipItems.add(fontZipItem)
                                fontZipItemAll.add(fontZipItem)
                                i++
                            }
                            // Each type group is sorted with FontComparator(1). The combined list
                            // below uses ItemComparator(4) and is inserted at index 0, so it
                            // precedes every type group.
                            result.add(FontGroup(type, zipItems.sortedWith(FontComparator(1))))
                        }
                        result.add(0, FontGroup("All", fontZipItemAll.sortedWith(ItemComparator(4))))
                        json = null
                    } catch (e: JSONException) {
                        if (bundled) throw e
                        result.clear()
                        bundled = true
                        json = JSONObject(AssetReader.readAsset(AdHelper.app!!.assets, "fonts"))
                    }
                } else {
                    // This path reads bundled data only and sets index and groupIndex to 0. Any
                    // exception is printed, and the groups parsed so far are returned, possibly
                    // without an "All" group.
                    try {
                        val hashMap: LinkedHashMap<String, FontItem> = LinkedHashMap()
                        val readAsset: String = AssetReader.readAsset(AdHelper.app!!.assets, "fonts")
                        val localJson: JSONObject = JSONObject(readAsset)
                        val localKeys: Iterator<String> = localJson.keys()
                        val allFonts: ArrayList<FontItem> = ArrayList()
                        allFonts.add(FontManager.defaultFont)
                        while (localKeys.hasNext()) {
                            val groupName: String = localKeys.next()
                            val groupArray: JSONArray? = localJson.getJSONArray(groupName)
                            val groupFonts: ArrayList<FontItem> = ArrayList()
                            if (groupArray != null) {
                                var i2 = 0
                                val length2: Int = groupArray.length()
                                while (i2 < length2) {
                                    val fontJson: JSONObject = groupArray.getJSONObject(i2)
                                    val font: FontItem = FontItem(fontJson.getString("name"), fontJson.getString("iconName"), fontJson.getString("fontPath"), fontJson.getBoolean("local"), fontJson.getString("md5"), fontJson.getString("size"), 0, 0)
                                    groupFonts.add(font)
                                    allFonts.add(font)
                                    i2++
                                }
                                result.add(FontGroup(groupName, groupFonts))
                            }
                        }
                        // Keyed by name, so a later font with the same name replaces an earlier
                        // one, the default font included.
                        val fontIterator: Iterator<FontItem> = allFonts.iterator()
                        while (fontIterator.hasNext()) {
                            val font: FontItem = fontIterator.next()
                            hashMap.put(font.name, font)
                        }
                        val fontZipItems: ArrayList<FontItem> = ArrayList()
                        // The "All" group follows the order of item.names and skips names with no
                        // font. For names [A, X] where only A exists, it holds just A. The default
                        // font appears only if its name is listed.
                        for (fontName in item.names) {
                            val font2: FontItem? = hashMap.get(fontName)
                            if (font2 != null) {
                                fontZipItems.add(font2)
                            }
                        }
                        result.add(0, FontGroup("All", fontZipItems))
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                return result
            }
            else -> Unit
        }
    }
}
