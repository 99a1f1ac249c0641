/*
 * Click listener that picks its action from kind. Kind 0 cycles the play mode of a PlayListView
 * target. Any other kind passes the target, as a FilterPredicate, and the clicked view to Xg.b.
 */
package app.playback2;

import android.view.View;

import com.inmobi.media.Xg;

import functions.FilterPredicate;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;

        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        // The target is cast only at click time, so a target that does not match its kind throws
        // ClassCastException when clicked, not when the listener is built.
        switch (this.kind) {
            case 0:
                PlayListView.cyclePlayMode((PlayListView)this.target);
                break;
            default:
                Xg.b((FilterPredicate)this.target, v);
                
        }
    }
}
