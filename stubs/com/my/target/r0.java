package com.my.target;

/**
 * Stand-in for r0, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class r0 {
    public Object e;

    public Hook g = new Hook();

    public VideoPlayback o = new VideoPlayback();

    /** The SDK's click and close hook; with no ad shown, nothing happens. */
    public static class Hook {
        /** The hook's listener; none is set while no ad is shown. */
        public Object a;

        public void a(Object a0, Object a1) {
        }

        public void c() {
        }
    }

    /**
     * The SDK's video playback state of a media ad view (r0.o): the context it was shown in (x),
     * its audio focus listener (d), whether it plays in place (A), its play state (s) and whether
     * its dialog is open (n). The stand-in plays nothing.
     */
    public static class VideoPlayback {
        public java.lang.ref.WeakReference<Object> x;
        public android.media.AudioManager.OnAudioFocusChangeListener d;
        public boolean A;
        public int s;
        public boolean n;

        /** Called when the video dialog cannot be shown; nothing is playing, so nothing to undo. */
        public void h() {
        }
    }
}
