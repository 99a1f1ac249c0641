/*
 * Callback pair for rendering: onRender gets context, frame data and options, and onRelease gets
 * frame info.
 */
package callbacks2;

import render.FrameInfo;
import render.RenderContext;
import options.RenderOptions;
import frame.FrameData;

public interface RenderListener {
    void onRender(RenderContext renderContext, FrameData frameData, RenderOptions renderOptions);

    void onRelease(FrameInfo frameInfo);
}
