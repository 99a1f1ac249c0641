package me.selnotec.imaging.fragment

import android.view.View
import com.inmobi.media.A3_2
import com.inmobi.media.M3_2
import com.inmobi.media.Xg
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortStoryView
import app.util5.ViewUtils

/**
 * kind decides which type target is cast to. A target of any other type throws ClassCastException.
 * Kind 0 clears the StickerTextFragment input; any value above 4 does nothing (the merged case over
 * ExoPlayer UI internals, com.google.android.exoplayer2.ui.d_2, which no app code passes, is gone).
 */
class ClickActionListener(private val target : Any, private val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (target as StickerTextFragment).viewBinding.etText.setText("");
            }
            1 -> {
                A3_2.a(target as A3_2, view);
            }
            2 -> {
                M3_2.a(target as M3_2, view);
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                Xg.c(target as (View) -> Unit, view);
            }
            4 -> {
                DragSortStoryView.DEFAULT_VALUE;
                ViewUtils.hide(target as DragSortStoryView);
                target.block.invoke();
            }
        }
    }
}
