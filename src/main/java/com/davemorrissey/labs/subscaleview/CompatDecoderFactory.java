/*
 * Produces objects by reflection: each call to a() builds a fresh instance of the stored class
 * through its no-argument constructor, and failures surface as the declared exceptions.
 */
package com.davemorrissey.labs.subscaleview;

public final class CompatDecoderFactory<T> implements com.davemorrissey.labs.subscaleview.DecoderFactory<T> {
    @org.jetbrains.annotations.NotNull
    public final java.lang.Class<? extends T> a;
    
    public CompatDecoderFactory(@org.jetbrains.annotations.NotNull
    java.lang.Class<? extends T> clazz) {
        super();
        this.a = clazz;
    }
    
    @java.lang.Override
    public final T a() throws java.lang.IllegalAccessException, java.lang.InstantiationException {
        return a.newInstance();
    }
}
