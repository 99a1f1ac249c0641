/*
 * Copies a debug switch's state into the debugFmmrGlideDecoder boolean of the held preferences. It
 * then shows a bottom toast on the fragment's activity saying the option is on or off, that it
 * takes effect at once, and that cached thumbnails need clearing.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.widget.CompoundButton;

import app.util5.ContextKt;
import app.settings.PrefsHolder;

public final class DebugGlideDecoderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PrefsHolder prefsHolder;
    public final FeatureDebugFragment owner;

    public DebugGlideDecoderCheckListener(PrefsHolder prefsHolder, FeatureDebugFragment debugFeatureFragment) {
        this.prefsHolder = prefsHolder;
        this.owner = debugFeatureFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new checked state is written directly, and the prior value is never read.
        this.prefsHolder.prefs.edit().putBoolean("debugFmmrGlideDecoder", isChecked);
        String message = isChecked ? "已开启（即时生效，缩略图有缓存需清）" : "已关闭（即时生效，缩略图有缓存需清）";
        ContextKt.showBottomToast(this.owner.requireActivity(), message);
    }
}
