/*
 * Keeps a G1JunkItemBinding whose root becomes the holder's item view. The public listener field
 * is null until something assigns it.
 */
package app.junk.ui;

import viewholder.BaseChildViewHolder;

import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JunkItemViewHolder extends BaseChildViewHolder {
    @NotNull
    public final G1JunkItemBinding binding;
    @Nullable
    public JunkAdapter listener;

    public JunkItemViewHolder(@NotNull G1JunkItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
