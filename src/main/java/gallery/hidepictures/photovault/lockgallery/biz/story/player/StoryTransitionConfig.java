/*
 * Mutable settings record for a story transition. Until a caller assigns values, it holds an empty
 * label, zero timings and scales, TransitionType.NONE and Orientation.LEFT.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import org.jetbrains.annotations.NotNull;

public final class StoryTransitionConfig {
    @NotNull
    public String label = "";
    public long delayMs;
    public long durationMs;
    public long offsetMs;
    public long pauseMs;
    public long startTimeMs;
    public float startScale;
    public float endScale;
    @NotNull
    public TransitionType transitionType = TransitionType.NONE;
    @NotNull
    public Orientation orientation = Orientation.LEFT;
}
