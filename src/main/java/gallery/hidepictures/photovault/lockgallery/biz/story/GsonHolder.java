/*
 * Shares one Gson instance, built on first access through a Kotlin lazy, which synchronizes
 * initialization by default.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class GsonHolder {
    @NotNull
    public static final Lazy<com.google.gson.Gson> GSON = kotlin.LazyKt.lazy(com.google.gson.Gson::new);
}
