/*
 * Gathers single-call static wrappers for image decoding, hardware buffers, text layout,
 * accessibility and WebView tracing. Each method passes its arguments straight to one framework
 * API and returns that API's result. No state is kept, so they can be called in any order.
 */
package platform.compat;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.hardware.HardwareBuffer;
import android.media.AudioManager;
import android.media.Image;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.TracingController;

import com.lanbetec.photo.component.artificial.story.process.processor.DownsampleHeaderListener;

import java.io.IOException;

public final class ImageDecodeCompat {
    /**
     * Asks for the minimum volume of the stream whose constant is 3.
     */
    public static int getMinVolume(AudioManager am) { return am.getStreamMinVolume(3); }
    /**
     * The listener is handed to ImageDecoder as its header callback, and any decode failure
     * surfaces as the IOException declared here.
     */
    public static Bitmap decodeBitmap(ImageDecoder.Source src, DownsampleHeaderListener listener) throws IOException { return ImageDecoder.decodeBitmap(src, listener); }
    public static HardwareBuffer getHardwareBuffer(Image i) { return i.getHardwareBuffer(); }
    public static TextPaint getTextPaint(PrecomputedText.Params p) { return p.getTextPaint(); }
    public static TypefaceSpan newTypefaceSpan(Typeface t) { return new TypefaceSpan(t); }
    public static void setTargetColorSpace(ImageDecoder dec, ColorSpace cs) { dec.setTargetColorSpace(cs); }
    /**
     * Starts the drawable's animation. Nothing here stops it.
     */
    public static void start(AnimatedImageDrawable d) { d.start(); }
    public static void setScreenReaderFocusable(AccessibilityNodeInfo n, boolean f) { n.setScreenReaderFocusable(f); }
    /**
     * Reports whether the given TracingController is currently recording a trace.
     */
    public static boolean isTracing(TracingController c) { return c.isTracing(); }
}
