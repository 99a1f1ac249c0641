/*
 * Supplies objects on demand by an integer id: each call to invoke builds or fetches the object
 * that providerId selects, so the factory can be passed wherever a no-argument function returning
 * Any? is expected. Id 0 wraps the app's default SharedPreferences in MmkvPreferences. Id 1 makes
 * a new StateHolder. Id 2 assembles a list of font categories headed by an "All" entry. Ids 3
 * through 10 return the result of a static call on the matching com.inmobi.media class, and any
 * other id returns Unit. invoke keeps no state of its own between calls.
 */
package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import config.ConfigStore
import app.errors.SqlAppender
import logging.DebugLog
import ads.loader.AdHelper
import app.io.AssetReader
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.media.query.ItemComparator as h_2
import com.inmobi.media.E0_2
import com.inmobi.media.Je_2
import com.inmobi.media.M4_2
import com.inmobi.media.Rg_2
import com.inmobi.media.gi
import com.inmobi.media.q6_2
import com.inmobi.media.xi
import com.inmobi.media.z5_2
import gallery.hidepictures.photovault.lockgallery.media.helpers.FontComparator as g_2
import gallery.hidepictures.photovault.lockgallery.App
import me.selnotec.imaging.GlobalAppState
import me.selnotec.imaging.utils.FontItem as Font
import me.selnotec.imaging.utils.FontCategory
import me.selnotec.imaging.utils.FontManager as FontStore
import org.json.JSONArray
import org.json.JSONObject
import app.settings.ErrorReporter
import app.settings.MmkvPreferences
import ze.StateHolder
import java.util.ArrayList

/**
 * providerId is fixed at construction and picks the branch on every invoke, so callers must cast
 * the Any? result to the type that branch returns.
 */
class ProviderFactory(val providerId: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        when (this.providerId) {
            0 -> {
                val packageName: String = App.AppUtils.getAppContext().getPackageName()
                // The name given to MmkvPreferences comes from passing the package name and the
                // "_preferences" suffix to SqlAppender.concat, while the preferences object itself
                // is the context's default one.
                val prefsName: String = SqlAppender.concat(packageName, "_preferences")
                val preferences: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(App.AppUtils.getAppContext())
                return MmkvPreferences(preferences, prefsName)
            }
            1 -> return StateHolder()
            2 -> {
                val cc = AdHelper.configStore // the font list config, as DismissCallback kind 17 reads it
                // With no config set, the result is an empty category list.
                if (cc == null) {
                    return emptyList<FontCategory>()
                }
                // When cc.selected is set, the list comes from the config key v185_font_list, or
                // from the bundled asset when that string is empty or reading it throws. Otherwise
                // only the bundled asset is used, and "All" follows cc.names.
                if (cc.selected) {
                    val fonts1 = ArrayList<FontCategory>()
                    val result = runCatching<JSONObject> {
                        App.AppUtils.getAppContext()
                        var fontList = ""
                        try {
                            // A throwing config read is logged and leaves fontList empty, and the
                            // empty check below then turns it into the asset read.
                            val remoteFontList = ConfigStore.getString("v185_font_list", "")
                            DebugLog.logMessage("fontList:" + remoteFontList)
                            fontList = remoteFontList
                        } catch (e: Exception) {
                            ErrorReporter.logError(e)
                        }
                        if (fontList.isEmpty()) {
                            fontList = AssetReader.readFontList(GlobalAppState.app.assets)
                        }
                        JSONObject(fontList)
                    }
                    // fall back to the bundled list when the configured one can't be parsed
                    val json: JSONObject? = result.getOrElse {
                        JSONObject(
                            AssetReader.readFontList(
                                GlobalAppState.app.assets
                            )
                        )
                    }
                    if (json != null) {
                        // Categories are added in the order json.keys() yields them. Any missing
                        // field or wrong type inside this loop throws out of invoke, since this
                        // branch has no catch around it.
                        val categoryKeys: Iterator<String> = json.keys()
                        val allFonts = ArrayList<Font>()
                        // The default font is seeded first and belongs to no category, so it shows
                        // up only under "All". A font listed in two categories appears twice in
                        // "All".
                        allFonts.add(FontStore.defaultFont)
                        while (categoryKeys.hasNext()) {
                            val category = categoryKeys.next()
                            val fontsArray: JSONArray = json.getJSONArray(category)
                            val fonts = ArrayList<Font>()
                            for (position in 0 until fontsArray.length()) {
                                val array = fontsArray.getJSONObject(position)
                                // Unlike the asset-only branch, index and groupIndex are read from
                                // the JSON here.
                                val font = Font(
                                    array.getString("name"),
                                    array.getString("iconName"),
                                    array.getString("fontPath"),
                                    array.getBoolean("local"),
                                    array.getString("md5"), array.getString("size"),
                                    array.getInt("index"), array.getInt("groupIndex")
                                )
                                fonts.add(font)
                                allFonts.add(font)
                            }
                            // Each category is sorted with g_2(4), while "All" is sorted
                            // separately with h_2(4).
                            val sortedFonts = fonts.sortedWith(
                                g_2(
                                    4
                                )
                            )
                            fonts1.add(FontCategory(category, sortedFonts))
                        }
                        val sortedAllFonts = allFonts.sortedWith(
                            h_2(
                                4
                            )
                        )
                        // Inserting at index 0 after the loop puts "All" ahead of every category,
                        // so two categories give [All, first, second].
                        fonts1.add(0, FontCategory("All", sortedAllFonts))
                    }
                    return fonts1
                }
                val fonts1 = ArrayList<FontCategory>()
                // Every step of the asset path sits in this try. A bad asset therefore ends it
                // early with the categories already added and, because "All" is inserted last,
                // without the "All" entry.
                try {
                    val fontCategories = AssetReader.readFontList(
                        GlobalAppState.app.assets
                    )
                    val json = JSONObject(fontCategories)
                    val categoryKeys: Iterator<String> = json.keys()
                    val allFonts = ArrayList<Font>()
                    allFonts.add(FontStore.defaultFont)
                    while (categoryKeys.hasNext()) {
                        val category = categoryKeys.next()
                        val fontsArray: JSONArray = json.getJSONArray(category)
                        val fonts = ArrayList<Font>()
                        if (fontsArray != null) {
                            for (position in 0 until fontsArray.length()) {
                                val array = fontsArray.getJSONObject(position)
                                val name = array.getString("name")
                                val iconName = array.getString("iconName")
                                val fontPath = array.getString("fontPath")
                                val local = array.getBoolean("local")
                                val md5 = array.getString("md5")
                                val size = array.getString("size")
                                // index and groupIndex are 0 here. "All" takes its order from
                                // cc.names, not from these values.
                                val font = Font(name, iconName, fontPath, local, md5, size, 0, 0)
                                fonts.add(font)
                                allFonts.add(font)
                            }
                            // Categories on this path keep the asset's order and are not sorted.
                            fonts1.add(FontCategory(category, fonts))
                        }
                    }
                    val orderedFonts = ArrayList<Font>()
                    val fontsByName = LinkedHashMap<String, Font>()
                    // Fonts are keyed by name, so when two fonts share a name the later one wins,
                    // including an asset font that shares the default font's name.
                    for (font in allFonts) {
                        fontsByName[font.name] = font
                    }
                    // "All" holds only fonts named in cc.names, in that order. Unknown names
                    // are skipped, and a name listed twice is added twice.
                    for (name1 in cc.names) {
                        val font = fontsByName[name1]
                        if (font != null) {
                            orderedFonts.add(font)
                        }
                    }
                    fonts1.add(0, FontCategory("All", orderedFonts))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                return fonts1
            }
            // Each of ids 3 to 10 forwards to one static call and returns its result unchanged.
            3 -> return E0_2.a()
            4 -> return Je_2.i()
            5 -> return M4_2.b()
            6 -> return Rg_2.f()
            7 -> return gi.y()
            8 -> return q6_2.f()
            9 -> return xi.a()
            10 -> return z5_2.b()
            else -> return Unit
        }
    }
}
