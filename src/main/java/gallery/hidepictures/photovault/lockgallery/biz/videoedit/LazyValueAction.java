/*
 * Callback whose result depends on kind. Kind 0 reads the video width from a VideoFrameRetriever's
 * metadata retriever. Any other kind returns the trim range from the VideoEditorActivity's current
 * edit state.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import of.Callback;

import kotlin.text.StringsKt;

public final class LazyValueAction implements Callback {
    public final Object target;
    public final int kind;

    public LazyValueAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                VideoFrameRetriever frameRetriever = (VideoFrameRetriever) obj;
                frameRetriever.getClass();
                int width = 0;
                // A missing value, a non-numeric value or a throwing read all yield 0. For
                // example, "1920" gives 1920 and "abc" gives 0.
                try {
                    String extractMetadata = frameRetriever.getRetriever().extractMetadata("video_width");
                    if (extractMetadata != null) {
                        Integer intOrNull = StringsKt.toIntOrNull(extractMetadata);
                        if (intOrNull != null) {
                            width = intOrNull.intValue();
                        }
                    }
                    return Integer.valueOf(width);
                } catch (Throwable unused) {
                    return 0;
                }
            default:
                int stable = VideoEditorActivity.$stable;
                VideoEditState videoEditState = (VideoEditState) ((VideoEditorActivity) obj).getViewModel().getEditState().getValue();
                // Returns null when the edit state holds no value yet.
                return videoEditState != null ? videoEditState.getRange() : null;
        }
    }
}
