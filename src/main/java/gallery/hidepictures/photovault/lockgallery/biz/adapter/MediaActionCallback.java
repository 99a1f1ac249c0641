/*
 * Contract for a provider of list actions: it handles a chosen ListAction, reports whether it is
 * enabled, builds its action entries for a given MediaBindingAdapter, and exposes label strings
 * and a pair of integers as a size range.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface MediaActionCallback {
    void onAction(@NotNull ListAction action);
    boolean isEnabled();
    @NotNull
    List<Object> buildActions(@NotNull MediaBindingAdapter adapter);
    @NotNull
    List<String> getLabels();
    @NotNull
    Pair<Integer, Integer> getSizeRange();
}
