/*
 * Builds a composable content lambda that watches an optional ad-state flow and draws the ad badge
 * only while the state is Badge or Text. The returned lambda runs inside a Box and receives a
 * render callback and the flow. For Badge or Text, the badge is wrapped in renderButtonState,
 * which sends the badge's measured position and size back through that callback. The caller's
 * modifier is applied before the tracking modifier.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.tracking.button.ButtonState
import kotlinx.coroutines.flow.StateFlow

// Renders the ad badge for the current ad state; badge and text states are tracked as an AD_BADGE button.
internal fun adStateContent(
    modifier: Modifier,
    onLabelChanged: (String) -> Unit
): @Composable BoxScope.((ButtonState) -> Unit, StateFlow<AdViewModel.AdState?>?) -> Unit =
    { onButtonRendered, adStateFlow ->
        if (adStateFlow != null) {
            // collectAsState subscribes to the flow and recomposes this lambda on each new state;
            // a null flow draws nothing at all.
            val adState = adStateFlow.collectAsState().value

            // Idle, Done and a null state render nothing, so no position report is made for them.
            when (adState) {
                is AdViewModel.AdState.Idle -> {
                }

                is AdViewModel.AdState.Badge -> {
                    renderButtonState(
                        buttonType = ButtonState.ButtonAction.AD_BADGE,
                        onButtonRendered = onButtonRendered,
                        content = { trackableModifier ->
                            renderTrackableBadge(modifier.then(trackableModifier), onLabelChanged)
                        }
                    )
                }

                is AdViewModel.AdState.Text -> {
                    renderButtonState(
                        buttonType = ButtonState.ButtonAction.AD_BADGE,
                        onButtonRendered = onButtonRendered,
                        content = { trackableModifier ->
                            renderTrackableBadge(modifier.then(trackableModifier), onLabelChanged)
                        }
                    )
                }

                is AdViewModel.AdState.Done -> {
                }

                null -> {
                }
            }
        }
    }
