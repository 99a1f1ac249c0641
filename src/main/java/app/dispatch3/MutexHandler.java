/*
 * Three-argument callback whose behaviour is fixed by kind at construction. Kind 0 ignores its
 * arguments and releases the mutex held in target. Any other kind treats the first argument as an
 * adapter position, refreshes that row, and then sends the labels of every selected item to the
 * fragment's selection listener as a set.
 */
package app.dispatch3;

import kotlin.Unit;

import app.list.ItemAdapter;

import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditFeaturesFragment;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.sync.Mutex;

import app.functions.Callback2;

/**
 * Kind 0 expects a MutexImpl target. Any other kind expects an ItemAdapter target and a
 * EditFeaturesFragment payload.
 */
public final class MutexHandler implements Callback2 {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                // Cancellation of a resumed waiter: drop the owner and unlock again
                payload.getClass();
                Mutex mutex = (Mutex) target;
                // unlock(null) skips the owner check and clears the owner itself.
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
            default: {
                // The arguments must be an Integer and two Booleans, or the casts throw
                // ClassCastException.
                int intValue = (Integer) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();

                ItemAdapter adapter = (ItemAdapter) target;
                adapter.notifyItemChanged(intValue);
                ArrayList items = (ArrayList) adapter.getItems();
                EditFeaturesFragment featuresFragment = (EditFeaturesFragment) payload;
                // For a collection this reserves exactly items.size() slots; 10 is only the
                // fallback for non-collections.
                ArrayList selected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                // Selection is checked by index, so isSelected(i) must index the same list as
                // getItems; with three items and 0 and 2 selected, two labels are collected.
                for (int i = 0; i < items.size(); i++) {
                    if (adapter.isSelected(i)) {
                        // Each item is a Pair whose first value is a string resource id, turned
                        // into text through the fragment.
                        selected.add(featuresFragment.getString(((Number) ((Pair) items.get(i)).getFirst()).intValue()));
                    }
                }
                // toSet drops duplicate labels before the listener sees them.
                featuresFragment.getOnSelectionChanged().invoke(CollectionsKt.toSet(selected));
                return Unit.INSTANCE;
            }
        }
    }

    public MutexHandler(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }
}
