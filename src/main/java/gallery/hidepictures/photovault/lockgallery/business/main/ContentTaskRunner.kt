/*
 * Runs one of several unrelated jobs chosen by the constructor's mode, from a no-argument
 * callback. The two object fields carry that job's inputs, and their meaning and type depend
 * entirely on mode. Each branch casts them with unchecked casts, so a mismatched pair throws
 * ClassCastException when the callback runs, not when it is built. Modes 0 to 2 return Unit, modes
 * 3 and above return whatever their delegated call returns, and mode 4 returns a name-to-index
 * map.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import app.actions.StartAction
import android.content.Context
import com.inmobi.media.Kl
import extensions.getInternalStoragePath
import extensions.getOtgPaths
import extensions.getSdCardPath
import extensions.hasOtgConnected
import extensions.hasPermission
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeRecycleBinActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityOrganizeRecycleBinBinding
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.SerializationException as JsonException
import org.xmlpull.v1.XmlPullParser
import app.settings.PinnedFolders
import storage.FileWriter
import java.util.HashSet

/**
 * Callback without arguments; the work it does is selected by [mode].
 */
class ContentTaskRunner(
    val mode: Int,
    val objectField2: Any?,
    val objectField1: Any?
) : () -> Any? {
    /**
     * Any mode other than 0 to 4, including negative values, falls through to the final branch.
     */
    override fun invoke(): Any? = when (mode) {
        // Mode 0 expects objectField2 to be an optional no-argument function and objectField1 to
        // be a ContentFragment.
        0 -> {
            // Runs the pending action if present, otherwise posts to the UI thread
            val pendingAction = objectField2 as (() -> Any?)?
            if (pendingAction != null) {
                // The pending action's own return value is discarded, because the branch always
                // yields Unit.
                pendingAction.invoke()
            } else {
                val fragment = objectField1 as ContentFragment
                // requireActivity throws if the fragment is not attached at this point.
                fragment.requireActivity().runOnUiThread(StartAction(fragment, 11))
            }
            Unit
        }
        1 -> { // Records the first connected OTG storage path and adds it to the included folders
            // The whole branch is skipped once the settings flag is true, so the OTG path is
            // recorded at most until that flag is set.
            val settings = objectField2 as AppSettings
            if (!settings.getBoolean2("was_otg_handled_2", false)) {
                val context = objectField1 as Context
                // All four guards must pass: the flag is unset, permission 2 is granted, OTG
                // storage is connected and no OTG path is stored yet.
                val permissionChecker = hasPermission(2, context)
                if (permissionChecker) {
                    if (hasOtgConnected(context)) {
                        if (settings.getOtgRealPath().length == 0) {
                            val otgPathArray = getOtgPaths(context)
                            var usbOtgPath: String? = null
                            var i = 0
                            // Picks the first OTG path that is neither internal storage nor the SD
                            // card. Trailing slashes are ignored in the comparison. For example,
                            // with paths ["/a/", "/usb/"] and internal storage "/a", the loop
                            // skips "/a/" and picks "/usb/".
                            while (i < otgPathArray.size) {
                                val path = otgPathArray[i]
                                if (path.trimEnd('/') == getInternalStoragePath(context) || path.trimEnd('/') == getSdCardPath(context)) {
                                    i++
                                    continue
                                } else {
                                    usbOtgPath = path
                                    break
                                }
                            }
                            // If every listed path matches internal or SD storage, nothing is
                            // written and the flag stays unset, so the check runs again on the
                            // next call.
                            if (usbOtgPath != null) {
                                PinnedFolders.putBoolean(
                                    "was_otg_handled_2",
                                    true
                                )
                                // The stored path has its trailing slashes removed, so "/usb/"
                                // becomes "/usb".
                                val realPath = usbOtgPath.trimEnd('/')
                                FileWriter.putString(realPath, "otg_real_path_2")
                                val includedFolders =
                                    HashSet<String>(settings.getIncludedFolders())
                                includedFolders.add(realPath)
                                FileWriter.store.putStringSet(
                                    "included_folders",
                                    includedFolders
                                )
                                // This runs after the new set has been written through
                                // FileWriter.store, and it removes the key only from the settings
                                // object's own preferences.
                                settings
                                    .getPrefs()
                                    .edit()
                                    .remove("included_folders")
                                    .apply()
                            }
                        }
                    }
                }
            }
            Unit
        }
        2 -> { // Passes the measured height of deleteRestoreView to the callback
            val activity = objectField1 as OrganizeRecycleBinActivity
            // The callback receives the height as an Int boxed in Any?.
            val callback = objectField2 as (Any?) -> Any?
            val v = activity.requireViewBinding().deleteRestoreView
            // measuredHeight is 0 if the view has not been measured yet.
            callback.invoke(v.measuredHeight)
            Unit
        }
        3 -> {
            // The view holder comes from objectField2 and the argument from objectField1, and the
            // call's result becomes the return value.
            CollageMediaFileViewHolder.onCheckClick(objectField2 as CollageMediaFileViewHolder, objectField1)
        }
        4 -> { // Maps every JsonNames alternative name to its element index
            // LinkedHashMap keeps the names in insertion order, which follows element index order.
            val result = LinkedHashMap<String, Int>()
            val json = objectField1 as Json
            val originalDescriptor = objectField2 as SerialDescriptor
            // The library's internal namingStrategy(json) read, through its public config; unused here as decompiled.
            json.configuration.namingStrategy
            val elementsCount = originalDescriptor.elementsCount
            for (i in 0 until elementsCount) {
                val fieldAnnotations = originalDescriptor.getElementAnnotations(i)
                var jsonNamesAnnotation: JsonNames? = null
                // Only the first JsonNames annotation on each element is used.
                for (index in fieldAnnotations.indices) {
                    val element = fieldAnnotations.get(index)
                    if (element is JsonNames) {
                        jsonNamesAnnotation = element
                        break
                    }
                }
                if (jsonNamesAnnotation != null) {
                    val names = jsonNamesAnnotation.names
                    for (element in names) {
                        val enumOrProperty = if (originalDescriptor.kind == SerialKind.ENUM) "enum value" else "property"
                        // A name claimed by two elements throws. For example, if element 0 has
                        // names "a" and "b" and element 1 has name "b", the map becomes {a=0,
                        // b=0}, and adding element 1's "b" fails. The message says "enum value"
                        // for enum descriptors and "property" otherwise.
                        if (result.containsKey(element)) {
                            throw JsonException(
                                "The suggested name '" + element + "' for " + enumOrProperty + ' ' +
                                    originalDescriptor.getElementName(i) + " is already one of the names for " +
                                    enumOrProperty + ' ' +
                                    originalDescriptor.getElementName(result.getValue(element)) + " in " + originalDescriptor
                            )
                        }
                        result.put(element, i)
                    }
                }
            }
            // When no element has alternative names, an empty map is returned instead of the empty
            // LinkedHashMap.
            if (result.isEmpty()) emptyMap<String, Int>() else result
        }
        else -> {
            // The parser is taken from objectField2 and the second argument from objectField1, and
            // the call's result is returned.
            Kl.b(objectField2 as XmlPullParser, objectField1 as Kl)
        }
    }
}
