/*
 * Wraps a G1JunkAppFileItemBinding and gives its root view to BaseChildViewHolder as the item
 * view. The JunkAdapter listener is a public field that starts out null.
 */
package app.junk.ui;

import viewholder.BaseChildViewHolder;

import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkAppFileItemBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JunkAppFileViewHolder extends BaseChildViewHolder {
    @NotNull
    public final G1JunkAppFileItemBinding binding;
    @Nullable
    public JunkAdapter listener;

    public JunkAppFileViewHolder(@NotNull G1JunkAppFileItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
