/*
 * Opens the blur effect panel. It prepares the blur helper, awaits the root view, then shows the
 * panel with effect and dispatch factories. After that it applies a BLUR2 edit step and starts the
 * helper.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.FilterUtils2

internal suspend fun blurEffectAction(activity: EditorActivity) {
     activity.blurEffectHelper.prepare()
    FilterUtils2.awaitViewPost(activity.binding.root)
    activity.showThisPanel(
        activity.blurEffectPanelBinding,
        true,
        EditorEffectFactory(
            activity, 3
        ),
        EditorDispatchTask(
            activity, 3
        )
    )
    activity.photoEditor
        .applyEditStep(EditType.BLUR2, null)
    // The helper starts only after the BLUR2 step has been applied.
    activity.blurEffectHelper.start()

}
