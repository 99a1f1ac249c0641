/*
 * Hooks the collage guide's pending queue into network monitoring when playback fails, and ignores
 * all other player events. Every Player.Listener callback except onPlayerError has an empty body.
 * On an error, the guide's activity supplies the lifecycle, and its pendingQueue is added to
 * NetworkMonitor's shared listener collection. A NetworkListenerObserver wrapping the queue is
 * then attached to that lifecycle.
 */
package com.bramerel.edit.collage.collage

import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup

import com.ga.editor.basecommon.baseUtil.NetworkMonitor as NetworkListenerManager
import com.ga.editor.basecommon.baseUtil.NetworkListenerObserver

/**
 * Holds the guide only to reach its activity and pendingQueue when an error arrives, and keeps no
 * state of its own.
 */
class PlayerListener(val guide: CollageGuideController) : Player.Listener {
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    /**
     * Runs on every player error but never inspects the error itself. Because of the contains
     * check, repeated errors register the queue at most once while it stays in the collection.
     */
    override fun onPlayerError(error: PlaybackException) {
        // The guide's activity must implement LifecycleOwner, or this cast throws
        // ClassCastException before anything is registered.
        val owner: LifecycleOwner = guide.activity as LifecycleOwner
        val listener = guide.pendingQueue
        val listeners = NetworkListenerManager.listeners
        // register the listener only once, bound to the owner's lifecycle
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // Added in the same branch as the collection entry, so a repeated error cannot stack a
            // second observer while the queue is still listed.
            owner.lifecycle.addObserver(NetworkListenerObserver(listener))
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

}
