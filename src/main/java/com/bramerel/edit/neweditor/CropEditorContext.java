/*
 * Gives crop editing code the editor activity, a layout inflater and a lifecycle coroutine scope
 * through one interface, without tying it to a concrete host.
 */
package com.bramerel.edit.neweditor;

import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bramerel.edit.EditorActivity;

import org.jetbrains.annotations.NotNull;

public interface CropEditorContext {

    @NotNull
    EditorActivity getEditorActivity();

    @NotNull
    LayoutInflater getLayoutInflater2();

    @NotNull
    LifecycleCoroutineScope getLifecycleScope();
}
