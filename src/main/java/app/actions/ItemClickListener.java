/*
 * Carries a list holder and a fixed index, so that a click selects the item at that index through
 * the holder's listener.
 */
package app.actions;

import android.view.View;

import com.my.target.D_2;

import items.ItemData;
import items.ItemSelectListener;

import java.util.ArrayList;

/**
 * Listener used to pass view position info to onClick action
 */
public final class ItemClickListener implements View.OnClickListener {
	public final D_2.a_2 data;
	public final int position;

	public ItemClickListener(D_2.a_2 data, int position) {
		this.data = data;
		this.position = position;
	}
	@Override
	public final void onClick(View view) {
		D_2.a_2 holder = data;
		int index = position;
		ItemData item;

		// A negative or out-of-range index, or a null listener from b, makes the click do nothing.
		if (index >= 0) {
			ArrayList items = holder.a;
			if (index < items.size()) {
				item = (ItemData) items.get(index);
				ItemSelectListener listener = (ItemSelectListener) holder.b.get();
				if (listener != null) {
					listener.select(item);
				}
			}
		}
	}

}
