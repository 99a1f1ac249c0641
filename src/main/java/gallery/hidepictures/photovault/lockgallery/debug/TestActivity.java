/*
 * Shows a two-column grid of 100 generated text items, each with its own button, plus a separate
 * button that asks the adapter to rebind every row. onCreate builds the list and sets it and the
 * activity on an ItemAdapter's fields. The adapter inflates each cell, binds the item text and
 * gives the row button a listener tied to that row's position.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;

import java.util.ArrayList;

import np.NPFog;

public class TestActivity extends SimpleActivity {
    public final class ItemAdapter extends RecyclerView.Adapter {
        /**
         * Both fields are assigned right after construction and must be set before the adapter is
         * attached, since getItemCount and onCreateViewHolder read them.
         */
        public TestActivity activity;
        public ArrayList items;

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public Button button;
            public TextView title;

            public ItemViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.title.setText((CharSequence) this.items.get(i));
            // The listener keeps the bind-time position until this row is bound again, for example
            // when the refresh button rebinds every row.
            itemViewHolder.button.setOnClickListener(new DebugRemoveItemListener(this, i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View viewInflate = LayoutInflater.from(this.activity).inflate(NPFog.d(2124732793), viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(viewInflate);
            itemViewHolder.title = (TextView) viewInflate.findViewById(NPFog.d(2124668395));
            itemViewHolder.button = (Button) viewInflate.findViewById(NPFog.d(2124667259));
            return itemViewHolder;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(NPFog.d(2124732505));
        RecyclerView recyclerView = (RecyclerView) findViewById(NPFog.d(2124668724));
        Button button = (Button) findViewById(NPFog.d(2124667200));
        // A span count of 2 lays the items out two per row, so 100 items fill 50 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList arrayList = new ArrayList();
        // Each label is a fixed prefix followed by its index, 0 to 99, so labels and positions
        // match at the start.
        for (int i = 0; i < 100; i++) {
            arrayList.add("药品" + i);
        }
        ItemAdapter itemAdapter = new ItemAdapter();
        itemAdapter.activity = this;
        itemAdapter.items = arrayList;
        recyclerView.setAdapter(itemAdapter);
        button.setOnClickListener(new AdapterRefreshListener(itemAdapter));
    }
}
