/*
 * Injection entry point that CollageInjectionListener casts the generated component to.
 */
package com.bramerel.edit.collage;

public interface CollageInjector {
    void inject(CollageActivity activity);
}
