/*
 * Resets the Media3 video-trim threshold. It writes 20000 ms under debugVideoTrimMedia3MaxDuration
 * in the held preferences, updates editText10's hint to show that default as the current value,
 * and shows a bottom toast saying the reset succeeded.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

import android.view.View;

import app.util5.ContextKt;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import app.settings.PrefsHolder;

public final class DebugVideoTrimClickListener implements View.OnClickListener {
    public final PrefsHolder prefsHolder;
    public final FragmentFeatureDebugBinding binding;
    public final FeatureDebugFragment owner;

    public DebugVideoTrimClickListener(FragmentFeatureDebugBinding fragmentFeatureDebugBinding, FeatureDebugFragment debugFeatureFragment, PrefsHolder prefsHolder) {
        this.prefsHolder = prefsHolder;
        this.binding = fragmentFeatureDebugBinding;
        this.owner = debugFeatureFragment;
    }

    public final void onClick(View view) {
        // The key holds a long, so the literal is 20000L, and the hint text below repeats the same
        // number.
        this.prefsHolder.prefs.edit().putLong("debugVideoTrimMedia3MaxDuration", 20000L);
        // Only the hint changes, and any text already typed into the field stays.
        this.binding.editText10.setHint("视频裁剪 Media3 阈值(ms)，默认20000,\nnow=20000ms");
        ContextKt.showBottomToast(this.owner.requireActivity(), "重置成功");
    }
}
