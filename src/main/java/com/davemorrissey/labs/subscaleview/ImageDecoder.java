/*
 * Declares decoding of a whole image, named by a URI string, into a bitmap that may be null.
 */
package com.davemorrissey.labs.subscaleview;

public abstract interface ImageDecoder {
    
    @org.jetbrains.annotations.Nullable
    public abstract android.graphics.Bitmap a(@org.jetbrains.annotations.NotNull
    android.content.Context context, @org.jetbrains.annotations.NotNull
    java.lang.String uri) throws java.io.IOException;
}
