/*
 * Declares two requests, check by code and confirm with flags, a prompt and a cover flag, each
 * answering through a Boolean callback.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public abstract interface ResultCallback {

    public abstract void check(int code, @NotNull Function1<? super Boolean, Unit> callback);


    public abstract void confirm(int targetFlags, @NotNull String prompt, boolean cover, @NotNull Function1<? super Boolean, Unit> callback);
}
