package gallery.photogallery.pictures.vault.album.widget;

import lib.editor.widget.ProgressSeekBar;

/**
 * Passes the slider's touch callbacks on to the CustomGradientKt's ProgressChangeListener, if one
 * is set: touch down to onProgressStart, drag to onProgressChanged, release to onProgressEnd.
 */
public final class SeekBarListenerAdapter implements ProgressSeekBar.ProgressListener {
    public final CustomGradientKt seekBar;

    public SeekBarListenerAdapter(CustomGradientKt seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onStartTrackingTouch(int progress) {
        CustomGradientKt.ProgressChangeListener listener = seekBar.listener;
        if (listener != null) {
            listener.onProgressStart(progress);
        }
    }

    @Override
    public void onProgressChanged(ProgressSeekBar bar, int progress) {
        CustomGradientKt.ProgressChangeListener listener = seekBar.listener;
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(int progress) {
        CustomGradientKt.ProgressChangeListener listener = seekBar.listener;
        if (listener != null) {
            listener.onProgressEnd(progress);
        }
    }
}
