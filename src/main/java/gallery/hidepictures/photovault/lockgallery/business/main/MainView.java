/*
 * Contract for the home content list: adding items, selection, data reloads, scrolling, change
 * notifications and a listener for item counts.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.ArrayList;
import java.util.List;

import app.gallery.model.FolderItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainView {
    /**
     * Adds the given list, which may be null, and returns a boolean result.
     */
    boolean addItems(@Nullable ArrayList arrayList, boolean z);

    void clearSelection();

    @NotNull
    MediaListParams getListAdapter();

    @Nullable
    View getView();

    boolean handleAction(@NotNull FolderItem folderItem);

    boolean isMediumSelectable(@NotNull Medium medium);

    void notifyDataChanged();

    void notifyItemsChanged(int i, @Nullable List<? extends Object> list);

    void refreshList();

    void reloadData();

    void scrollToTop();

    /**
     * The listener takes the count as an Integer and returns Unit, so a Kotlin lambda can be
     * passed as is.
     */
    void setOnItemCountListener(@NotNull Function1<? super Integer, Unit> listener);

    void getData();
}
