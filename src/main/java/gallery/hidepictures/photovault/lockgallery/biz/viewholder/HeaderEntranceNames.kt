package gallery.hidepictures.photovault.lockgallery.biz.viewholder

import app.events.CompatChecks
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.DeviceAbiChecker

/**
 * The device check of HeaderEntranceViewHolder's editor icons. NEAREST FIT, marked: CompatChecks
 * holds only version gates, and the tree's one device check for the editor is the ARM ABI check
 * that BottomActionHelper.editFile applies before opening the video editor.
 */
internal fun CompatChecks.VersionChecks.isSupported(): Boolean = DeviceAbiChecker.isArmAbiSupported()
