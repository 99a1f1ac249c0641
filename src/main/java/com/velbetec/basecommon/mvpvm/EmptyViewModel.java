/*
 * A view model with no behavior of its own; its EmptyModel type argument is what lets initModel
 * create the model by reflection.
 */
package com.velbetec.basecommon.mvpvm;

import android.app.Application;

import androidx.annotation.NonNull;

import model.EmptyModel;

public final class EmptyViewModel extends BaseViewModel<EmptyModel> {
    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
