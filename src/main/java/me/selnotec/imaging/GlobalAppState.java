/*
 * Static slots for size, color and font change listeners, all nullable, and for the App instance,
 * which stays null until some code assigns it.
 */
package me.selnotec.imaging;

import gallery.hidepictures.photovault.lockgallery.App;

import listeners.ColorChangeListener;
import listeners.FontChangeListener;
import listeners.SizeChangeListener;

import org.jetbrains.annotations.Nullable;

public final class GlobalAppState {
    @Nullable
    public static SizeChangeListener sizeListener;
    @Nullable
    public static ColorChangeListener colorListener;
    @Nullable
    public static FontChangeListener fontListener;
    public static App app;
}
