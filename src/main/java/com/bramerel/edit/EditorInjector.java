/*
 * Injection contract that EditorInjectionListener casts the generated component to and calls once.
 */
package com.bramerel.edit;

public interface EditorInjector {
    void inject(EditorActivity activity);
}
