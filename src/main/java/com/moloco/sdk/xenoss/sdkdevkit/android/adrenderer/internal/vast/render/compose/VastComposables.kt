/*
 * Builds the Compose UI that shows a VAST video ad. createVastConfig bundles each slot into a
 * ComposeViewFactory, with defaults for any slot left out, a black background and an end-card
 * close button that falls back to the close button. createMuteButtonContent and
 * createProgressBarContent return BoxScope lambdas that the screen calls with live visibility and
 * state. renderAdScreen collects the AdViewModel state flows and stacks the ad content, the
 * overlay, the optional playback control and the privacy button in one full-screen Box. Through
 * onButtonReplaced, the mute button reports its on-screen bounds as a pair of old and new
 * placements.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.SdkEventSender
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.SdkEventSenderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.privacyButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.UiConstants
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventTracker.UserInteraction

/**
 * Creates a view factory for Vast player.
 */
@Suppress("LongParameterList")
fun createVastConfig(
    muteButton: @Composable () -> @Composable BoxScope.(Boolean, Boolean, (UserInteraction.Button, UserInteraction.Button) -> Unit, (Boolean) -> Unit) -> Unit = { createMuteButtonContent() },
    skipButton: @Composable () -> AdButtonContent = { defaultSkipButton() },
    closeButton: @Composable () -> AdButtonContent = { defaultCloseButton() },
    endCardCloseButton: @Composable () -> AdButtonContent = closeButton,
    playbackControl: @Composable () -> PlaybackControlContent? = { defaultPlaybackControl() },
    playerCallbacks: PlayerCallbacks? = null,
    progressBar: @Composable () -> @Composable BoxScope.(Boolean, ProgressState) -> Unit = { createProgressBarContent() },
    playerContent: @Composable () -> PlayerContent = { defaultPlayerContent() },
): ComposeViewFactory = ComposeViewFactory(
    Color.Black,
    muteButton,
    skipButton,
    closeButton,
    endCardCloseButton,
    playbackControl,
    playerCallbacks,
    progressBar,
    playerContent,
    { defaultOverlayContent() },
    SdkEventSenderImpl(),
)


/**
 * Content to display on top of the video player to allow toggle mute on/off.
 *
 * @param backgroundColor Background color of the button area.
 * */
@Composable
fun createMuteButtonContent(
    backgroundColor: Color = UiConstants.backgroundColor,
    borderColor: Color = backgroundColor,
    iconTint: Color = UiConstants.overlayColor,
    alignment: Alignment = Alignment.TopStart,
    padding: PaddingValues = PaddingValues(UiConstants.defaultPadding),
    accentColor: Color = MaterialTheme.colors.primary,
    mutedPainter: Painter = painterResource(id = R.drawable.xcom_ic_sound_off),
    unmutedPainter: Painter = painterResource(id = R.drawable.xcom_ic_sound_on),
): @Composable BoxScope.(Boolean, Boolean, (UserInteraction.Button, UserInteraction.Button) -> Unit, (Boolean) -> Unit) -> Unit =
    { isVisible, isMuted, onButtonReplaced, onMuteChange ->
        // Last reported on-screen placement of the mute button.
        val lastButton = remember {
            // The first placement is a zero position and size, so the first layout report pairs a
            // zero entry with the real bounds. remember keeps this value across recompositions, so
            // each later report sees the bounds from the one before.
            mutableStateOf(
                UserInteraction.Button(
                    UserInteraction.Button.ButtonType.MUTE,
                    UserInteraction.Position(0f, 0f),
                    UserInteraction.Size(0f, 0f),
                )
            )
        }
        val shape = UiConstants.defaultShape
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.align(alignment).displayCutoutPadding().padding(padding),
        ) {
            // onGloballyPositioned comes before clip, background and border, so it measures this
            // Box's own bounds. Clicks are enabled only while isVisible is true, so taps during
            // the exit animation do not toggle mute.
            Box(
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        val position = coordinates.positionInRoot()
                        // The position is in root coordinates and the size comes from the integer
                        // pixel size. For example, a 48 by 48 box at root offset (16, 40) yields
                        // Position(16f, 40f) and Size(48f, 48f).
                        val button = UserInteraction.Button(
                            UserInteraction.Button.ButtonType.MUTE,
                            UserInteraction.Position(position.x, position.y),
                            UserInteraction.Size(
                                coordinates.size.width.toFloat(),
                                coordinates.size.height.toFloat(),
                            ),
                        )
                        // The callback runs before lastButton is updated, so the receiver gets the
                        // previous and the new placement. If the two lines were swapped, both
                        // arguments would be the same button.
                        onButtonReplaced(lastButton.value, button)
                        // Writing to this state object does not cause the Box to lay out again.
                        lastButton.value = button
                    }
                    .clip(shape)
                    .background(backgroundColor)
                    .border(Dp.Hairline, borderColor, shape)
                    .clickable(enabled = isVisible) { onMuteChange(!isMuted) },
            ) {
                // The icon shows the sound-off image in the accent colour when muted, and the
                // sound-on image in iconTint otherwise. Tapping passes the inverted flag to
                // onMuteChange, so a muted button requests false.
                Icon(
                    painter = if (isMuted) mutedPainter else unmutedPainter,
                    contentDescription = null,
                    tint = if (isMuted) accentColor else iconTint,
                )
            }
        }
    }

/**
 * Content to display on top of the video player to show progress bar.
 *
 * @param color Color of the progress bar.
 * */
@Composable
fun createProgressBarContent(
    alignment: Alignment = Alignment.BottomCenter,
    padding: PaddingValues = PaddingValues(0.dp),
    color: Color = MaterialTheme.colors.primary,
): @Composable BoxScope.(Boolean, ProgressState) -> Unit = { isVisible, progress ->
    AnimatedVisibility(
        visible = isVisible || progress is ProgressState.Elapsed && progress.elapsedMillis > 0L,
        modifier = Modifier.fillMaxWidth().align(alignment).padding(padding),
    ) {
        // Because && binds tighter than ||, the bar stays shown when isVisible is false as long as
        // progress is Elapsed with more than zero milliseconds. For example, Elapsed at 1500 ms
        // keeps it visible, while Elapsed at 0 ms with isVisible false hides it.
        ProgressIndicator(isVisible, progress, null, color)
    }
}

/**
 * Unlike createVastConfig, this takes slot contents that are already resolved rather than
 * composable factories, and it passes them straight to the children.
 */
@Suppress("LongParameterList")
@Composable
fun renderAdScreen(
    adViewModel: AdViewModel,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    muteButton: @Composable BoxScope.(Boolean, Boolean, (UserInteraction.Button, UserInteraction.Button) -> Unit, (Boolean) -> Unit) -> Unit,
    skipButton: AdButtonContent,
    closeButton: AdButtonContent,
    endCardCloseButton: AdButtonContent = closeButton,
    playbackControl: PlaybackControlContent?,
    playerCallbacks: PlayerCallbacks?,
    progressBar: @Composable BoxScope.(Boolean, ProgressState) -> Unit,
    playerContent: PlayerContent = defaultPlayerContent(),
    overlayContent: OverlayContent,
    sdkEventSender: SdkEventSender,
) {
    // Box children are drawn in order, so the layers stack from ad content up through overlay and
    // playback control to the privacy button on top.
    Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
        // collectAsState recomposes this Box on each new state. The same snapshot feeds both
        // Crossfade and AdOverlay, so the two layers agree on the current state.
        val adState by adViewModel.state.collectAsState()
        // Crossfade animates only when the target state changes, and it keeps composing the
        // outgoing state's content until its fade completes.
        Crossfade(targetState = adState) { state ->
            AdStateContent(
                state,
                playerCallbacks,
                muteButton,
                progressBar,
                playerContent,
                overlayContent,
                sdkEventSender,
                adViewModel,
            )
        }
        // The overlay is drawn above the ad content, so its close and skip buttons stay reachable
        // whatever the state.
        AdOverlay(adViewModel, adState, closeButton, skipButton, endCardCloseButton)
        // When playbackControl is null, the isPlaying flow is never collected and no control is
        // composed.
        if (playbackControl != null) {
            val isPlaying by adViewModel.isPlaying.collectAsState()
            // The control gets the state flow itself, not the collected snapshot, along with
            // method references that route play and pause to the view model.
            playbackControl(isPlaying, adViewModel.state, adViewModel::onPlay, adViewModel::onPause)
        }
        // privacyButton returns a BoxScope lambda, so it is invoked with this Box as receiver to
        // align it at the bottom start. Render reports go to onButtonRendered.
        privacyButton(Modifier.align(Alignment.BottomStart).padding(12.dp))
            .invoke(this, adViewModel::onButtonRendered, adViewModel.state)
    }
}
