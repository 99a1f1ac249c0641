/*
 * Builds, pins and refreshes launcher shortcuts that each open one media folder in
 * MediaListActivity. A JSON map stored under "shortCut_id" in shared preferences links a pinned
 * shortcut id to the folder path it now opens, so a shortcut keeps resolving after its folder is
 * renamed or moved. isShortcutPinned reads that map through loadShortcutMap, and updateShortcut
 * both reads and rewrites it. updateShortcut collects the pinned ids tied to a folder, remaps them
 * to the new path, renders one icon with loadShortcutIcon, and pushes a rebuilt ShortcutInfo for
 * each id to ShortcutManager. Other helpers check pin support and MIUI's shortcut permission, show
 * snackbar hints and send analytics.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.os.Process
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.google.gson.Gson

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.clean.PermissionsRequest

import crash.CrashReporter
import extensions.getSharedPrefs
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCachePolicy
import utils.DensityUtils
import com.bumptech.glide.request.RequestOptions as ImageOptions
import app.gallery.model.FolderItem
import app.settings.ErrorReporter
import com.google.gson.reflect.TypeToken as TypeReference
import shortcuts.ShortcutIconUtils
import shortcuts.ShortcutIntentUtils
import storage.FileWriter
import tracking.EventTracker as EventUtil
import app.ui3.SnackBarView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

import java.io.File
import java.io.StringReader

object ShortcutUtil {

    /**
     * The preferences are fetched from the application context on first use, so the object can be
     * touched before any activity exists.
     */
    val prefs = kotlin.lazy<SharedPreferences> { App.AppUtils.getAppContext().getSharedPrefs() }

    @Volatile var lastShortcutId: String? = null
    @Volatile var shortcutsEnabled: Boolean = false

    init {
        val executor = ThreadUtils.getPool(-1, 5)
        CoroutineScope(executor.asCoroutineDispatcher() + SupervisorJob())
    }

    @SuppressLint("NewApi")
    fun createShortcutInfo(
        context: Context,
        shortcutId: String,
        shortcutName: String?,
        directory: String,
        directoryTmb: String,
        bitmap: Bitmap
    ): ShortcutInfo {
        // NEW_TASK together with CLEAR_TASK makes a launch from the home screen start a fresh task
        // rooted at MediaListActivity, instead of stacking onto whatever task the app already had
        // open.
        val intent = Intent(context, MediaListActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            flags =
                flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            putExtra("directory", directory)
            putExtra("directory_tmb", directoryTmb)
            putExtra("return_to_main", true)
        }

        val baseBuilder = ShortcutBuilderUtils.createShortcutBuilder(context, shortcutId)

        return baseBuilder.apply {
            // The short label is set only when a name is given, so a null name leaves the builder
            // without one.
            shortcutName?.let { name ->
                ShortcutLabelUtils.setShortLabel(this, name)
            }

            ShortcutIconUtils.setIcon(this, Icon.createWithBitmap(bitmap))

            ShortcutIntentUtils.setIntent(this, intent)
        }.build()
    }

    @SuppressLint("NewApi")
    fun requestPinShortcut(activity: Activity, folderItem: FolderItem?) {
        // A null folder quietly does nothing, and so does a launcher that cannot pin shortcuts
        // (see below).
        if (folderItem == null) return

        try {
            val appContext: Context = activity.applicationContext
            val bACtivity= appContext
            val shortcutManager: ShortcutManager? = bACtivity.getSystemService(
                ShortcutManager::class.java
            )

            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported) return

            // The folder's fields are read here, before the UI-thread task is queued, so the task
            // works from these values.
            val path = folderItem.path
            val name = folderItem.name
            val tmb = folderItem.tmb

            ErrorReporter.runOnUiThread {
                PinShortcutTask(
                    appContext,
                    path,
                    name,
                    tmb,
                    shortcutManager
                ).invoke()
            }
        } catch (e: Exception) {
            // A failure is only reported, never rethrown to the caller.
            CrashReporter.getInstance().recordException(e)
        }
    }

    @SuppressLint("NewApi")
    fun collectPinnedIds(
        shortcutManager: ShortcutManager,
        shortcutId: String,
        shortCutIdMap: HashMap<String, String>
    ): List<String> {
        // Returns the pinned ids that belong to one folder: the shortcut whose own id equals
        // shortcutId first, then any pinned id the map points at shortcutId. The LinkedHashSet
        // drops duplicates and keeps that order. Example: pinned ids ["/a", "x"], map {x: "/a", y:
        // "/a"} and shortcutId "/a" give ["/a", "x"]; y is dropped because it is not pinned.
        val pinned = shortcutManager.pinnedShortcuts
        if (pinned.isEmpty()) return emptyList()

        val ids = LinkedHashSet<String>()

        val primary = pinned.firstOrNull { it.id == shortcutId }
        if (primary != null) {
            ids.add(primary.id)
        }

        shortCutIdMap.entries.asSequence()
            .filter { it.value == shortcutId }
            .forEach { entry ->
                pinned.firstOrNull { it.id == entry.key }?.let {
                    ids.add(it.id)
                }
            }

        return ids.toList()
    }

    fun getShortcutLabel(context: Context, path: String, defaultLabel: String): String {
        return try {
            val appSettings = AppSettings.getInstance(context.applicationContext)
            // The value returned is the cover thumbnail path of the matching album, not display
            // text. It falls back to defaultLabel when no cover matches or the settings lookup
            // throws.
            appSettings.albumCovers.firstOrNull { it.path == path }?.tmb ?: defaultLabel
        } catch (e: Exception) {
            defaultLabel
        }
    }

    @SuppressLint("NewApi", "DiscouragedPrivateApi")
    fun checkAppOpsAllowed(context: Context): Boolean {
        // Before Oreo this reports false, so pinning counts as not allowed there.
        if (!ErrorReporter.isOreoOrLater()) return false

        // Op 10017 is MIUI's shortcut-install op: on any ROM but Xiaomi's nothing is checked and the
        // op counts as allowed.
        if (!HuaweiUtils.ROM_XIAOMI[0].equals(HuaweiUtils.getRom().name)) return true

        return try {
            val appOps = context.getSystemService(AppOpsManager::class.java)
            // op 10017 is not part of the public AppOpsManager API, so the hidden int overload is called by reflection
            val mode = AppOpsManager::class.java
                .getDeclaredMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                .invoke(appOps, 10017, Process.myUid(), context.packageName) as Int
            // MODE_DEFAULT also counts as allowed. Only an explicit deny or ignore mode returns
            // false.
            mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT
        } catch (e: Throwable) {
            // If the reflective call cannot be made, the check assumes the shortcut is allowed
            // rather than blocking it.
            true
        }
    }

    @SuppressLint("NewApi")
    fun isShortcutPinned(context: Context, dirPath: String): Boolean {
        if (!ErrorReporter.isOreoOrLater()) return false
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
            ?: return false
        val shortCutIdMap = loadShortcutMap()
        val pinned = shortcutManager.pinnedShortcuts
        // A folder counts as pinned if a pinned shortcut carries its path as its id, or if the map
        // redirects a pinned id to that path.
        return pinned.any { it.id == dirPath || shortCutIdMap[it.id] == dirPath }
    }

    @SuppressLint("NewApi")
    fun isPinShortcutSupported(context: Context): Boolean {
        if (!ErrorReporter.isOreoOrLater()) return false
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        return shortcutManager?.isRequestPinShortcutSupported == true
    }

    fun loadShortcutMap(): HashMap<String, String> {
        return try {
            // An empty stored value makes Gson return null, which becomes an empty map. Malformed
            // JSON throws and also yields an empty map, so callers always get a mutable map.
            val json = prefs.value.getString("shortCut_id", "") ?: ""
            Gson().fromJson<HashMap<String, String>>(
                StringReader(json),
                object : TypeReference<HashMap<String, String>>() {}.type
            )
                ?: HashMap()
        } catch (e: Exception) {
            HashMap()
        }
    }

    fun loadShortcutIcon(context: Context, path: String): Bitmap {
        // mutate() gives this call its own copy of the drawable, so replacing a layer below does
        // not change the shared resource used elsewhere.
        val iconDrawable = context.resources.getDrawable(R.drawable.ic_new_shortcuts_border).mutate()

        val pathFile = if (path.isNotEmpty()) File(path) else null

        // The thumbnail is loaded only when the path names an existing regular file. Otherwise the
        // plain border drawable is rendered.
        if (pathFile?.isFile == true) {
            try {
                val px: Int = context.resources
                    .getDimension(R.dimen.shortcuts_icon_size).toInt()

                val options = ImageOptions().format(
                    DecodeFormat.PREFER_ARGB_8888
                ).skipMemoryCache(true).diskCacheStrategy(
                    DiskCachePolicy.NONE
                ).centerCrop()

                // get() blocks the calling thread until Glide has decoded the image at px by px.
                // Memory and disk caches are skipped, so every call decodes the file again.
                val futureTarget = Glide
                    .with(context)
                    .`as`(Drawable::class.java)
                    .load(path)
                    .apply(options)
                    .submit(px, px)
                    .get()

                // The decoded image replaces the iv_shortcut layer of the border drawable. Any
                // load failure is swallowed, and the drawable keeps its default layer.
                val loadedDrawable = futureTarget as Drawable?
                if (loadedDrawable != null) {
                    (iconDrawable as LayerDrawable).setDrawableByLayerId(
                        R.id.iv_shortcut,
                        loadedDrawable
                    )
                }
            } catch (e: Exception) {
            }
        }

        // A drawable with no intrinsic size (zero or negative) is drawn into a 1x1 bitmap, because
        // createBitmap rejects zero dimensions.
        val bitmap =
            if (iconDrawable.intrinsicWidth <= 0 || iconDrawable.intrinsicHeight <= 0) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(
                    iconDrawable.intrinsicWidth,
                    iconDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            }

        if (iconDrawable is BitmapDrawable) {
            val bmd = iconDrawable
            if (bmd.bitmap != null) {
                return bmd.bitmap
            }
        }

        // The drawable's bounds are stretched to the whole bitmap, so every layer is scaled to the
        // icon's intrinsic size.
        val canvas = Canvas(bitmap)
        iconDrawable.setBounds(0, 0, canvas.width, canvas.height)
        iconDrawable.draw(canvas)
        return bitmap
    }

    fun showShortcutHint(activity: Activity, actionViewBottom: Int) {
        // An existing snackbar with id sv_snack in the window is reused, and a new one is created
        // only when none is found.
        var snackView = activity.window.decorView.findViewById<SnackBarView>(R.id.sv_snack)
        if (snackView == null) {
            snackView = SnackBarView(activity)
        }

        snackView.setCompact(true)

        val actionText = activity.getString(R.string.ivu_tv_ok)
        snackView.setActionText(actionText)

        // The snackbar sits 78dp (140dp − 62dp) below the given bottom edge. For example, with a
        // bottom of 1000px at density 2 the result is 1000 + 280 − 124 = 1156px.
        val yPosition =
            actionViewBottom + DensityUtils.dpToPx(activity, 140f) - DensityUtils.dpToPx(activity, 62f)

        val message = activity.getString(R.string.cjt_tv_msg)
        // The snackbar is shown for 3000 ms, and tapping its action opens the system screen for
        // the shortcut permission.
        snackView.show(activity, message, yPosition, 3000L, false) {
            PermissionsRequest.openShortcutPermission(activity)
        }
    }

    fun showMessage(activity: Activity, message: String) {
        var snackView = activity.window.decorView.findViewById<SnackBarView>(R.id.sv_snack)
        if (snackView == null) {
            snackView = SnackBarView(activity)
        }

        snackView.setCompact(false)
        snackView.show(activity, message, 0, 3000L, true) { }
    }

    fun sendShortcutAnalytics(context: Context) {
        // The status is "y" when the shortcut op is not allowed and "n" when it is.
        var permissionStatus = if (checkAppOpsAllowed(context)) "n" else "y"
        var eventAction = "shortcut_click_$permissionStatus"

        var eventCategory = "shortcut"
        EventUtil.sendEvent(eventCategory, "action", eventAction, "SendGA: shortcut -> ", eventAction)

        // Once "y" has been stored, it stays: a later "n" never overwrites it.
        if (FileWriter.store.getString("shortcutNeedsAuth", "") == "y") {
            permissionStatus = "y"
        }

        FileWriter.save(permissionStatus, "shortcutNeedsAuth")
    }

    @SuppressLint("NewApi")
    fun updateShortcut(activity: Activity, folderItem: FolderItem?, id: String) {
        // The return statements inside runCatching leave updateShortcut itself, because
        // runCatching is inline.
        if (!ErrorReporter.isOreoOrLater()) return
        if (folderItem == null) return

        runCatching {
            val appContext = activity.applicationContext
            val bACtivity= appContext
            val shortcutManager: ShortcutManager = bACtivity.getSystemService(
                ShortcutManager::class.java
            )!!
            if (!shortcutManager.isRequestPinShortcutSupported) return
            val shortCutIdMap = loadShortcutMap()

            // Nothing happens unless at least one pinned shortcut belongs to the folder identified
            // by id.
            val pinnedIds = collectPinnedIds(shortcutManager, id, shortCutIdMap)
            if (pinnedIds.isEmpty()) return

            // Every map entry tied to the old id is removed, whether id is its key or its value.
            // Each pinned id is then pointed at the new path, except one whose id already equals
            // that path. Example: map {x: "/old"}, id "/old", pinned ["/old", "x"] and new path
            // "/new" give {"/old": "/new", x: "/new"}.
            val iterator = shortCutIdMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value == id || entry.key == id) {
                    iterator.remove()
                }
            }

            for (pinnedId in pinnedIds) {
                if (pinnedId != folderItem.path) {
                    shortCutIdMap[pinnedId] = folderItem.path
                }
            }

            prefs.value.edit()
                .putString("shortCut_id", Gson().toJson(shortCutIdMap))
                .apply()

            // A single icon, built from the album cover if one exists and otherwise from the
            // folder's thumbnail, is reused for every pinned id.
            val cachedLabel =
                getShortcutLabel(appContext, folderItem.path, folderItem.tmb)
            val bitmap = loadShortcutIcon(appContext, cachedLabel)

            for (pinnedId in pinnedIds) {
                val info = createShortcutInfo(
                    context = appContext,
                    shortcutId = pinnedId,
                    shortcutName = folderItem.name,
                    directory = folderItem.path,
                    directoryTmb = folderItem.tmb,
                    bitmap = bitmap
                )

                // Each rebuilt shortcut is added as dynamic and then updated, so pinned copies
                // pick up the new intent, label and icon while keeping their ids.
                ShortcutAddUtils.addDynamicShortcuts(shortcutManager, listOf(info))
                ShortcutUpdateUtils.updateShortcuts(shortcutManager, listOf(info))
            }

            Log.d("ShortCutUtil", "updateShortCut: done, ids=$pinnedIds, name=${folderItem.name}")
        }.onFailure { e ->
            Log.e("ShortCutUtil", "updateShortCut failed", e)
            CrashReporter.getInstance().recordException(e)
        }
    }
}
