/*
 * Declares decoding of an image in parts: c reads the source named by a URI string and returns a
 * Point, and d produces a non-null bitmap for one rectangle at a sample size.
 */
package com.davemorrissey.labs.subscaleview;

public abstract interface ImageRegionDecoder {
    
    @org.jetbrains.annotations.NotNull
    public abstract android.graphics.Point c(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    java.lang.String uri) throws java.io.IOException;
    
    @org.jetbrains.annotations.NotNull
    public abstract android.graphics.Bitmap d(int sampleSize, @org.jetbrains.annotations.NotNull
    android.graphics.Rect sRect);
    
    public abstract boolean a();
    
    public abstract void b();
}
