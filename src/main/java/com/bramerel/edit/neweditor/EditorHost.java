/*
 * Contract for something that hosts the editor, giving access to its coroutine scope, its
 * EditorActivity and a layout inflater.
 */
package com.bramerel.edit.neweditor;

import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.bramerel.edit.EditorActivity;

public interface EditorHost {
    /**
     * Work launched here is cancelled with the host's lifecycle.
     */
    LifecycleCoroutineScope getLifecycleCoroutineScope();

    EditorActivity getEditorActivity();

    LayoutInflater getLayoutInflater2();
}
