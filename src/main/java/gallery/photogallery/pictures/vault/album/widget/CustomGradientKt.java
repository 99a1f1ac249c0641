/*
 * A ProgressSeekBar subclass that holds one ProgressChangeListener slot and a long interval value.
 * Its constructor registers a SeekBarListenerAdapter built around this instance as the seek-bar
 * change listener. setMListener and setOnProgressChangedListener both overwrite the same listener
 * field, so only the most recently set listener is kept.
 */
package gallery.photogallery.pictures.vault.album.widget;

import android.content.Context;
import android.util.AttributeSet;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import lib.editor.widget.ProgressSeekBar;

/**
 * Adds a ProgressChangeListener and an interval value on top of ProgressSeekBar. Nothing in
 * this class reads intervalTime.
 */
public final class CustomGradientKt extends ProgressSeekBar {
    public CustomGradientKt.ProgressChangeListener listener;
    public long intervalTime;

    /**
     * Callback contract: start, change and end each receive the integer progress value.
     */
    public interface ProgressChangeListener {
        void onProgressStart(int progress);

        void onProgressChanged(int progress);

        void onProgressEnd(int progress);
    }

    public CustomGradientKt(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        // The interval defaults to 50 and is set before the adapter is registered.
        this.intervalTime = 50L;
        // The adapter receives this view, so any callbacks it makes can reach the listener field
        // set later through the setters.
        this.setOnSeekBarChangeListener(new SeekBarListenerAdapter(this));
    }

    public final long getIntervalTime() {
        return this.intervalTime;
    }

    public final void setIntervalTime(long value) {
        this.intervalTime = value;
    }

    public final CustomGradientKt.ProgressChangeListener getMListener() {
        return this.listener;
    }

    public final void setMListener(CustomGradientKt.ProgressChangeListener listener) {
        this.listener = listener;
    }

    public final void setOnProgressChangedListener(CustomGradientKt.ProgressChangeListener listener) {
        this.listener = listener;
    }
}
