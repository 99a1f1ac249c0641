/*
 * View holder that keeps one G1JunkApkItemBinding and passes its root to the base holder. Its
 * nullable listener is unset at construction and stays null until assigned.
 */
package app.junk.ui;

import viewholder.BaseChildViewHolder;

import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkApkItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JunkApkViewHolder extends BaseChildViewHolder {
    @NotNull
    public final G1JunkApkItemBinding binding;
    @Nullable
    public JunkAdapter listener;

    public JunkApkViewHolder(@NotNull G1JunkApkItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
