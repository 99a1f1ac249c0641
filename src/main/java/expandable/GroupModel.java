/*
 * A recycler view holder that stores a start and an end index.
 */
package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupModel extends RecyclerView.ViewHolder {

    public GroupModel(View v) {
        super(v);
    }

    public int startIndex;
    public int endIndex;
}
