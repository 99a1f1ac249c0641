/*
 * Decides the next save step from a Boolean result. False re-enables the activity's save button.
 * True builds a SaveOnConfirmCallback and runs it at once with TRUE for a private medium. For any
 * other medium, it first asks the model's activity to check access to the medium's path, handing
 * over a wrapper around that callback and the model.
 */
package com.bramerel.edit.neweditor;

import com.bramerel.edit.EditorActivity;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacyCheckCallback implements Function1 {
    public final EditorActivity activity;
    public final SaveFileHelper model;

    public PrivacyCheckCallback(EditorActivity activity, SaveFileHelper model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a non-null Boolean; null fails unboxing and other types fail the
        // cast.
        boolean cleared = ((Boolean) arg).booleanValue();

        Unit result;
        if (!cleared) {
            activity.getBinding().saveButton.setEnabled(true);
            result = Unit.INSTANCE;
        } else {
            SaveOnConfirmCallback callback = new SaveOnConfirmCallback(activity, model);
            Medium medium = model.getMedium();

            // Private media skip the path access check and go straight to the save callback.
            if (medium.isPrivate()) {
                callback.invoke(Boolean.TRUE);
            } else {
                String path = medium.getPath();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i_2 persistedCallback =
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i_2(1,
                                callback, model);
                model.getActivity().checkPathAccess(path, persistedCallback);
            }

            result = Unit.INSTANCE;
        }

        return result;
    }
}
