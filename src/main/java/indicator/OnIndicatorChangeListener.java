package indicator;

import com.lanbetec.photo.component.video.seekbar.insight.InsightRangeSeekBar;

/**
 * Told about touches on the play-position indicator of an {@link InsightRangeSeekBar}: the touch
 * starts, the indicator moves to a fraction of the track, and the touch ends at a fraction.
 */
public interface OnIndicatorChangeListener {
    void onIndicatorTouchStart(InsightRangeSeekBar seekBar);

    void onIndicatorProgressChanged(InsightRangeSeekBar seekBar, float progress);

    void onIndicatorTouchEnd(InsightRangeSeekBar seekBar, float progress);
}
