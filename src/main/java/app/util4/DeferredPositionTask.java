/*
 * Runnable that carries a receiver, an index, a kind code and an argument, all fixed at
 * construction and typed loosely so one class serves two deferred calls. run casts the receiver
 * and the argument according to the kind, so a mismatched pairing fails with ClassCastException
 * when it runs. Kind 0 needs an ImageStoryLookup receiver and a ListViewHolder argument; other
 * kinds need an a2_2 receiver and a gi argument.
 */
package app.util4;

import app.dispatch4.ImageStoryLookup;

import android.view.View;
import android.widget.ListView;

import com.inmobi.media.a2_2;
import com.inmobi.media.gi;

public final class DeferredPositionTask implements Runnable {
    public final int internal_index_id;
    public final Object external_id_ref;
    public final Object internal_type_ref;
    public final int internal_sequence_id;

    public DeferredPositionTask(Object receiver, int index, int kind, Object argument) {
        this.internal_sequence_id = kind;
        this.external_id_ref = receiver;
        this.internal_type_ref = argument;
        this.internal_index_id = index;
    }

    @Override
    public final void run() {
        // 0: resolve the visible row view at the index; any other kind forwards to a2_2.a
        switch (this.internal_sequence_id) {
            case 0:
                ListViewHolder holder = (ListViewHolder) this.internal_type_ref;
                ListView lv = holder.listView;
                int firstVisible = lv.getFirstVisiblePosition();
                int targetId = this.internal_index_id;
                View resultView = null;
                // Only rows on screen have child views. With first visible 10 and last 15, index
                // 12 gives child 2, while index 9 or 16 sends null to the receiver.
                if (firstVisible <= targetId && targetId <= lv.getLastVisiblePosition()) {
                    int offset = targetId - firstVisible;
                    resultView = lv.getChildAt(offset);
                }
                ((ImageStoryLookup) this.external_id_ref).invoke(resultView);
                return;
            default:
                a2_2.a((a2_2) this.external_id_ref, (gi) this.internal_type_ref, this.internal_index_id);
                return;
        }
    }
}
