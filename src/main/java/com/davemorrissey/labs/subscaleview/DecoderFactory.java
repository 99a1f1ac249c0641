/*
 * Declares one factory method that returns a T and may throw reflection instantiation exceptions.
 */
package com.davemorrissey.labs.subscaleview;

public abstract interface DecoderFactory<T extends java.lang.Object> {
    
    public abstract T a() throws java.lang.IllegalAccessException, java.lang.InstantiationException;
}
