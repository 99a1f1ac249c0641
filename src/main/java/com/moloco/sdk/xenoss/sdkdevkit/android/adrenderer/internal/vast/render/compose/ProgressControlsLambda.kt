/*
 * Adapts a five-argument content lambda to a seven-argument call shape for progress controls, and
 * does its own recomposition bookkeeping. It records per parameter whether the value changed and
 * skips the body when every slot reads unchanged and the composer is skipping. Otherwise it passes
 * content a remembered MuteToggleAction2 as the click action.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState2
import kotlin.jvm.functions.Function7

class ProgressControlsLambda(
    val content: (BoxScope, Boolean, () -> Unit, Composer, Int) -> Unit
) : Function7<BoxScope, Boolean, ProgressState2, (Boolean) -> Unit, () -> Unit, Composer, Int, Unit> {

    override fun invoke(
        box: BoxScope,
        visible: Boolean,
        progress: ProgressState2,
        onShouldPlay: (Boolean) -> Unit,
        onShouldReplay: () -> Unit,
        composer: Composer,
        flags: Int
    ) {
        // Compose change flags, two bits per parameter
        var bits = flags
        // A slot is probed only when the caller left both of its bits at zero; a change sets the
        // upper bit (4 here) and no change sets the lower bit (2).
        if (flags and 0b110 == 0) {
            bits = bits or (if (composer.changed(box)) 0b100 else 0b010)
        }
        if (flags and 0b110000 == 0) {
            bits = bits or (if (composer.changed(visible)) 32 else 16)
        }
        if (flags and 0b110000000 == 0) {
            bits = bits or (if (composer.changed(progress)) 256 else 128)
        }
        if (flags and 0b110000000000 == 0) {
            bits = bits or (if (composer.changedInstance(onShouldPlay)) 2048 else 1024)
        }
        if (flags and 0b110000000000000 == 0) {
            bits = bits or (if (composer.changedInstance(onShouldReplay)) 16384 else 8192)
        }
        // The body is skipped only if bits 1, 4, 7, 10, 13 and 16 are set and bit 0 is clear. With
        // flags = 0 and nothing changed, bits = 9362, bit 16 is missing, and the body runs.
        if (bits and 0b10010010010010011 != 0b10010010010010010 || !composer.skipping) {
            composer.startReplaceableGroup(263769922)
            var onMuteToggled = composer.rememberedValue()
            // The action is rebuilt when progress, onShouldReplay, onShouldPlay or visible is
            // reported changed, or when nothing has been remembered yet; a changed box alone keeps
            // the old action.
            if ((
                    bits and 896 == 256
                        ) || (
                        bits and 57344
                            == 16384
                        ) || (
                        bits and 7168
                            == 2048
                        ) || (
                        bits and 112
                            == 32
                        ) || onMuteToggled == Composer.Empty
            ) {
                onMuteToggled = MuteToggleAction2(progress, onShouldReplay, onShouldPlay, visible)
                composer.updateRememberedValue(onMuteToggled)
            }
            composer.endReplaceableGroup()

            // Masking with 126 forwards only the box and visible slots, which match content's
            // first two parameters.
            content(box, visible, onMuteToggled as () -> Unit, composer, (bits and 126))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
