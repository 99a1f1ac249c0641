/*
 * Contract that builds a Controller from a Context; both are annotated not-null.
 */
package me.selnotec.imaging;

import android.content.Context;

import callbacks.Controller;

import org.jetbrains.annotations.NotNull;

public interface ControllerFactory {
    @NotNull
    Controller createController(@NotNull Context context);
}
