package app.junk.ui;

import app.recycler.BaseViewHolder;

import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the junk item binding, whose root becomes the item view. listener starts null and is set
 * later.
 */
public final class JunkItemViewHolder extends BaseViewHolder {
    @NotNull
    public final G1JunkItemBinding binding;
    @Nullable
    public JunkAdapter listener;

    public JunkItemViewHolder(@NotNull G1JunkItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
