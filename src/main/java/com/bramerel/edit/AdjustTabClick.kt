/*
 * Handles a tap on the adjust tab. It logs two analytics events and, if no edit type is active,
 * runs first-entry bookkeeping. It then opens the adjust panel with adjust and blur factories,
 * applies an ADJUST step to the photo editor and refreshes the adjust list. Any exception is
 * printed and swallowed, so a failure partway leaves the later steps undone.
 */
package com.bramerel.edit

import app.list.ItemAdapter
import android.content.Context
import android.content.pm.PackageInfo
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import app.events.Analytics
import messaging2.FixRangeFlags
import prefs.PreferenceStore

internal suspend fun adjustTabClick(activity: EditorActivity) {
    try {
        Analytics.logEvent("edit_home", "edit_adjust")
        Analytics.logEvent("edit_adjust", "adjust_show")

        // The text step call, the stored flag, the version record and the deselection run only
        // while no edit type is active.
        if (activity.currentEditType == EditType.NONE) {
           activity.addTextStepBeforeEdit()
            val p = FixRangeFlags.enabled
            PreferenceStore.put(
                java.lang.Boolean.FALSE as Boolean,
                "editor_adjust_new_tag_need_show"
            )
            val context: Context = activity
            val currentVersion = run {
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = context.packageManager.getPackageInfo(
                        context.packageName,
                        16384
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (packageInfo != null) {
                    String.format("%s", packageInfo.versionName)
                } else "1.0.0.0"
            }
            PreferenceStore.put(
                currentVersion,
                "version_previous"
            )
            // Clears the selected flag of the ADJUST entry in panelItems. notifyDataSetChanged
            // redraws the whole list because no item position is tracked here.
            activity.panelItems.firstOrNull { item -> item.editType == EditType.ADJUST }?.selected = false
            (activity.listAdapter as ItemAdapter).notifyDataSetChanged()
        }
        activity.showThisPanel(
            activity.adjustPanelBinding,
            true,
            com.bramerel.edit.EditorAdjustFactory(
                activity, 2
            ),
            com.bramerel.edit.EditorBlurFactory(
                activity, 3
            ))
        (activity.photoEditor as RealPhotoEditor)
            .applyEditStep(EditType.ADJUST, null)
        // The list and its selection are rebuilt from the editor's current adjust step.
        activity.adjustRvHelper.refresh(null)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
