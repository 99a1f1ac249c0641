package androidx.media3.exoplayer;

import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import extensions.PathsKt;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding;

/**
 * Runs on the UI thread with what MetadataLoader read for an image in the properties dialog
 * (kind 1): the size fills the resolution row and the album (the retriever's key 1) the album row,
 * which were added with a "…" placeholder. A value that could not be read hides its row, as the
 * video branch does; no artist is read, so the artist row is hidden.
 */
public final class S_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object target;
    public final int kind;

    public S_2(Object first, Object second, Object third, Object target, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind 1, the only one constructed: first is the size, second the duration in seconds
        // (no row of the image branch shows it), third the album, target the dialog's binding.
        Point size = (Point) first;
        String album = (String) third;
        DialogPropertiesBinding binding = (DialogPropertiesBinding) ((kotlin.Lazy) target).getValue();
        View root = binding.getRoot();
        fillRow(root, R.id.propertyResolutionLabel, size != null ? PathsKt.getFormattedResolution(size) : null);
        fillRow(root, R.id.propertyAlbumLabel, album);
        fillRow(root, R.id.propertyArtistLabel, null);
    }

    private static void fillRow(View root, int rowId, String value) {
        View row = root.findViewById(rowId);
        if (row == null) {
            return;
        }
        if (value == null || value.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        TextView valueView = row.findViewById(R.id.property_value);
        if (valueView != null) {
            valueView.setText(value);
        }
    }
}
