/*
 * Displays an image with crop selections drawn over it, and lets the user move or resize a
 * selection by touch. Each CropState keeps its own matrix, copied or translated from the image
 * matrix, and its drawRect is recomputed from that matrix whenever the image moves, scales or is
 * laid out. ACTION_DOWN picks the first state that reports a hit and records its mode. ACTION_MOVE
 * turns the pointer delta into selection coordinates and edits selectionRect, and ACTION_UP clears
 * the active state. After each move, clampToBounds scrolls the image so the selection stays on
 * screen, and recenter runs on every move and up.
 */
package com.bramerel.edit.crop;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cropview.CropBaseView;
import cropview.CropController;
import cropview.CropState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import util.DimensionUtils;

public class CropImageView extends CropBaseView {

    /**
     * Order matters: onTouchEvent makes the earliest state that reports a hit the active one, and
     * onDraw paints the states in this order.
     */
    public final ArrayList<CropState> cropRects = new ArrayList<>();

    /**
     * Hit code from the last ACTION_DOWN; in ACTION_MOVE it decides whether the selection is moved
     * or which edges are resized.
     */
    public int touchMode;
    public CropState activeRect = null;
    /**
     * Pointer position of the previous event, reset after every move, so each move applies only
     * the delta since the last event.
     */
    public float touchDownX, touchDownY;
    /**
     * Must be set through setCropImage before any touch arrives, since onTouchEvent reads
     * touchEnabled from it.
     */
    public CropController cropConfig;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Switches the view to a software layer, which the clipPath call in onDraw relies on where
        // hardware canvases lack path clipping; calling through reflection lets a missing or
        // failing method be skipped quietly.
        try {
            Method method = this.getClass().getMethod("setLayerType", Integer.TYPE, Paint.class);
            method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            // setLayerType is missing or cannot be called. Do nothing.
        } catch (UnsupportedOperationException e){
            e.printStackTrace();
        }
    }

    @Override
    public final void translateImage(float dx, float dy) {
        // Each selection gets the same post-translation as the image, so its drawRect stays
        // aligned with the pixels it covers.
        super.translateImage(dx, dy);
        for (int i = 0; i < cropRects.size(); i++) {
            CropState rect = cropRects.get(i);
            rect.matrix.postTranslate(dx, dy);
            rect.updateDrawRect();
        }
    }

    @Override
    public final void updateMatrix(float scale, float rotate) {
        super.updateMatrix(scale, rotate);
        for (CropState rect : cropRects) {
            // Scale and rotation are not applied step by step; the whole image matrix is copied,
            // so the states cannot drift from it.
            rect.matrix.set(getImageMatrix());
            rect.updateDrawRect();
        }
    }

    public final void clampToBounds(CropState sr) {
        Rect rect = sr.drawRect;
        // Positive max values push the image right or down when the rect sticks out left or top;
        // negative min values pull it back when it passes the right or bottom edge. If both sides
        // overflow, the left or top shift wins.
        int maxScrolldx = Math.max(0, -rect.left);
        int minScrolldx = Math.min(0, getRight() - getLeft() - rect.right);

        int maxScrolldy = Math.max(0, -rect.top);
        int minScrolldy = Math.min(0, getBottom() - getTop() - rect.bottom);

        // Example: view width 1000, rect left 100 and right 1020 give max 0 and min -20, so the
        // image moves 20 px left.
        if (maxScrolldx == 0) maxScrolldx = minScrolldx;
        if (maxScrolldy == 0) maxScrolldy = minScrolldy;

        if (maxScrolldx != 0 || maxScrolldy != 0) {
            translateImage(maxScrolldx, maxScrolldy);
            // translateImage only changes the internal matrices, so the result must be pushed back
            // to the view.
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The drawable is cast to BitmapDrawable, so it must be one; nothing is drawn while its
        // bitmap is absent or recycled.
        if (getDrawable() == null || ((BitmapDrawable) getDrawable()).getBitmap() == null || ((BitmapDrawable) getDrawable()).getBitmap().isRecycled()){
            return;
        }
        super.onDraw(canvas);
        for (int i = 0; i < cropRects.size(); i++) {
            CropState state = cropRects.get(i);
            canvas.save();
            Path path = new Path();
            Paint outlinePaint = state.outlinePaint;
            // Unfocused selections get only a plain outline, with no shading, border or grid.
            if (!state.focused) {
                outlinePaint.setColor(-16777216);
                canvas.drawRect(state.drawRect, outlinePaint);
            } else {
                Rect viewDrawingRect = new Rect();
                state.view.getDrawingRect(viewDrawingRect);
                if (state.circle) {
                    float width = state.drawRect.width();
                    float height = state.drawRect.height();
                    float radius = width / 2.0F;
                    // The radius is half the width, so the circle is centred horizontally and
                    // vertically in drawRect and fits it when the rect is square.
                    path.addCircle(state.drawRect.left + radius, height / 2.0F + state.drawRect.top, radius, Path.Direction.CW);
                    outlinePaint.setColor(-1112874);
                } else {
                    path.addRect(new RectF(state.drawRect), Path.Direction.CW);
                    outlinePaint.setColor(-30208);
                }
                // Shade everything outside the selection.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                // With the selection cut out of the clip, this fills the rest of the view's
                // drawing rect with the shading paint; focused is always true in this branch.
                canvas.drawRect(viewDrawingRect, state.focused ? state.focusPaint : state.noFocusPaint);
                // Restoring here lets the border and grid below draw inside the selection, which
                // the clip would otherwise hide.
                canvas.restore();

                Drawable borderDrawable = state.borderDrawable;
                Rect drawRect = state.drawRect;
                int padding = state.borderPadding;
                // The border drawable extends borderPadding beyond drawRect on every side.
                borderDrawable.setBounds(drawRect.left - padding, drawRect.top - padding, drawRect.right + padding, drawRect.bottom + padding);
                state.borderDrawable.draw(canvas);
                // State 4 lasts for one draw only and then falls back to 1.
                if (state.selectState == 4) {
                    state.selectState = 1;
                }

                // Grid lines splitting the selection into thirds.
                int thirdWidth = state.drawRect.width() / 3;
                int thirdHeight = state.drawRect.height() / 3;
                // Four segments of (x1, y1, x2, y2): two horizontal lines at one and two thirds of
                // the height, two vertical at one and two thirds of the width, each pulled in by
                // lineInset at its ends. Example: rect 0,0,300,150 with inset 4 gives lines at y
                // 50 and 100 from x 4 to 296, and at x 100 and 200 from y 4 to 146.
                float[] gridLines = new float[16];
                Rect gridRect = state.drawRect;
                float inset = state.lineInset;
                gridLines[0] = gridRect.left + inset;
                gridLines[1] = gridRect.top + thirdHeight;
                gridLines[2] = gridRect.right - inset;
                gridLines[3] = gridLines[1];
                gridLines[4] = gridLines[0];
                gridLines[5] = thirdHeight * 2 + gridRect.top;
                gridLines[6] = gridLines[2];
                gridLines[7] = gridLines[5];
                gridLines[8] = gridRect.left + thirdWidth;
                gridLines[9] = gridRect.top + inset;
                gridLines[10] = gridLines[8];
                gridLines[11] = gridRect.bottom - inset;
                gridLines[12] = thirdWidth * 2 + gridRect.left;
                gridLines[13] = gridLines[9];
                gridLines[14] = gridLines[12];
                gridLines[15] = gridLines[11];
                canvas.drawLines(gridLines, state.gridPaint);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without an image there is no matrix worth syncing, so the states are left untouched.
        if (CropBaseView.image == null){
            return;
        }
        for (CropState cropRect : cropRects) {
            // Layout can change the image matrix, so each state is re-synced and a focused one is
            // scrolled back on screen.
            cropRect.matrix.set(getImageMatrix());
            cropRect.updateDrawRect();
            if (cropRect.focused) {
                Rect r = cropRect.drawRect;
                float width = r.width();
                float height = r.height();
                float initialZoom = Math.min(((getWidth() / width) * 0.6F), (getHeight() / height) * 0.6F);
                float targetZoom = Math.max(1, initialZoom * getScale());
                clampToBounds(cropRect);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it can go to other handlers.
        if (!cropConfig.touchEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int maxCount = cropRects.size();
            for (int i = 0; i < maxCount; i++) {
                CropState cropRect = cropRects.get(i);
                // 1: nothing hit, 32: move the whole selection
                int tempMode = cropRect.getHit(event.getX(), event.getY());
                if (tempMode != 1) {
                    touchMode = tempMode;
                    activeRect = cropRect;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Moving shows select state 2 and resizing shows 3; the view is repainted only
                    // when this changes.
                    int selectIntensity = (tempMode == 32) ? 2 : 3;
                    if (selectIntensity != activeRect.selectState) {
                        activeRect.selectState = selectIntensity;
                        activeRect.view.invalidate();
                    }
                    // Stops at the first hit, so later states in cropRects cannot take the touch.
                    break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activeRect != null) {
                if (1 != activeRect.selectState) {
                    activeRect.selectState = 1;
                    activeRect.view.invalidate();
                }
            }
            // Clearing this makes later moves do nothing until another ACTION_DOWN hits a state.
            activeRect = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activeRect != null) {
                int m = touchMode;
                float x = event.getX() - touchDownX;
                float y = event.getY() - touchDownY;
                // The on-screen layout of the selection; the ratio of selectionRect size to its
                // size converts screen pixels into selection units. Example: a selection 500 wide
                // drawn 250 px wide makes a 10 px drag move it 20 units.
                Rect rect = activeRect.computeLayout();
                if (m != 1) {
                    View v = activeRect.view;
                    if (m == 32) {
                        float n = x * (activeRect.selectionRect.width() / (float) rect.width());
                        float u =  y * (activeRect.selectionRect.height() / (float) rect.height());
                        Rect invalRect = new Rect(activeRect.drawRect);
                        activeRect.selectionRect.offset(n, u);
                        // After offsetting, the selection is pushed back inside imageRect: first
                        // right or down if it passed the left or top edge, then left or up if it
                        // passed the right or bottom edge.
                        activeRect.selectionRect.offset(Math.max(0, activeRect.imageRect.left - activeRect.selectionRect.left), Math.max(0,  activeRect.imageRect.top - activeRect.selectionRect.top));
                        activeRect.selectionRect.offset(Math.min(0, activeRect.imageRect.right - activeRect.selectionRect.right), Math.min(0, activeRect.imageRect.bottom - activeRect.selectionRect.bottom));
                        activeRect.drawRect = activeRect.computeLayout();
                        invalRect.union(activeRect.drawRect);
                        // The old and new draw rects, widened by the border padding, are repainted
                        // so no trace of the border remains.
                        invalRect.inset(-activeRect.borderPadding, -activeRect.borderPadding);
                        v.invalidate(invalRect);
                    } else {
                        // Bits 2 and 4 are the left and right edges, 8 and 16 the top and bottom edges.
                        boolean horizontalMotionOnly = (m & 6) != 0;
                        boolean verticalMotionOnly = (m & 0x18) != 0;
                        float hDiff = (horizontalMotionOnly) ? x : 0;
                        float vDiff = (verticalMotionOnly) ? y : 0;
                        hDiff *= (activeRect.selectionRect.width() / (float) rect.width());
                        vDiff *= (activeRect.selectionRect.height() / (float) rect.height());
                        // The sign is flipped for the left and top edges so that dragging outward
                        // always gives a positive change. Example: left edge with x = -10 and
                        // factor 1 gives hChange 10, a growth of 10.
                        float hChange = hDiff * (((m & 2) != 0) ? -1 : 1);
                        float vChange = vDiff * (((m & 8) == 0) ? 1 : -1);

                        if (activeRect.keepAspectRatio) {
                            // With a locked ratio, the horizontal change takes priority and the
                            // vertical one is derived from it.
                            if (hChange != 0) {
                                vChange = hChange / activeRect.aspectRatio;
                            } else if (vChange != 0) {
                                hChange = vChange * activeRect.aspectRatio;
                            }
                        }

                        RectF tempRect = new RectF(activeRect.selectionRect);
                        // Changes are doubled because a symmetric inset grows both sides. Example:
                        // image width 1000, selection 900, hChange 80 gives 1060, so hChange
                        // becomes 50.
                        if (hChange > 0 && hChange * 2 + tempRect.width() > activeRect.imageRect.width()) {
                            hChange = (activeRect.imageRect.width() - tempRect.width()) / 2;
                            if (activeRect.keepAspectRatio) vChange = hChange / activeRect.aspectRatio;
                        }
                        if (vChange > 0 && vChange * 2 + tempRect.height() > activeRect.imageRect.height()) {
                            vChange = (activeRect.imageRect.height() - tempRect.height()) / 2;
                            if (activeRect.keepAspectRatio) hChange = vChange * activeRect.aspectRatio;
                        }

                        // Each code is bit 1 plus edge bits: 11, 13, 19 and 21 are corners and
                        // move their two edges; 9, 3, 5 and 17 are single edges and move only that
                        // edge when singleEdgeResize is set, otherwise growing both sides.
                        if (m == 11) {
                            tempRect.left += (-hChange);
                            tempRect.top += (-vChange);
                        } else if (m == 9) {
                            if (activeRect.singleEdgeResize) {
                                tempRect.top += (-vChange);
                            } else {
                                tempRect.inset((-hChange), -vChange);
                            }
                        } else if (m == 13) {
                            tempRect.right -= (-hChange);
                            tempRect.top += (-vChange);
                        } else if (m == 3) {
                            if (activeRect.singleEdgeResize) {
                                tempRect.left += (-hChange);
                            } else {
                                tempRect.inset((-hChange), -vChange);
                            }
                        } else if (m == 33) {
                            tempRect.inset((-hChange), (-vChange));
                        } else if (m == 5) {
                            if (activeRect.singleEdgeResize) {
                                tempRect.right -= (-hChange);
                            } else {
                                tempRect.inset((-hChange), (-vChange));
                            }
                        } else if (m == 19) {
                            tempRect.left += (-hChange);
                            tempRect.bottom -= (-vChange);
                        } else if (m == 17) {
                            if (activeRect.singleEdgeResize) {
                                tempRect.bottom -= (-vChange);
                            } else {
                                tempRect.inset((-hChange), (-vChange));
                            }
                        } else if (m == 21) {
                            tempRect.right -= (-hChange);
                            tempRect.bottom -= (-vChange);
                        }

                        // The minimum of 66 dp is converted to pixels and then divided by the
                        // matrix x scale, giving it in selection units. Example: 132 px at scale
                        // 0.5 gives 264.
                        float minWidth = DimensionUtils.dpToPx(v.getContext(), 66.0F);
                        float[] matrixValues = new float[9];
                        activeRect.matrix.getValues(matrixValues);
                        int minCropSizeResized = (int) Math.floor(minWidth / matrixValues[0]);
                        float minHeight = minCropSizeResized;
                        if (activeRect.keepAspectRatio) minHeight = minCropSizeResized / activeRect.aspectRatio;

                        // A selection that is too small is widened evenly on both sides up to the
                        // minimum.
                        if (tempRect.width() < minCropSizeResized) {
                            tempRect.inset(-(minCropSizeResized - tempRect.width()) / 2, 0);
                        }
                        if (tempRect.height() < minHeight) {
                            tempRect.inset(0, -(minHeight - tempRect.height()) / 2);
                        }

                        // The left and top overflows are corrected by shifting, so the size is
                        // kept; a right overflow is cut off, and a bottom overflow shifts the rect
                        // up unless the top already had to be shifted.
                        if (tempRect.left < activeRect.imageRect.left) {
                            tempRect.offset(activeRect.imageRect.left - tempRect.left, 0);
                        }
                        if (tempRect.right > activeRect.imageRect.right) {
                            tempRect.right = activeRect.imageRect.right;
                        }
                        if (tempRect.top < activeRect.imageRect.top) {
                            tempRect.offset(0, activeRect.imageRect.top - tempRect.top);
                        } else if (tempRect.bottom > activeRect.imageRect.bottom) {
                            tempRect.offset(0, -(tempRect.bottom - activeRect.imageRect.bottom));
                        }
                        activeRect.selectionRect.set(tempRect);
                        activeRect.drawRect = activeRect.computeLayout();
                        v.invalidate();
                    }
                }
                // The deltas are incremental, so the reference point is moved to the current
                // pointer.
                touchDownX = event.getX();
                touchDownY = event.getY();
                clampToBounds(activeRect);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // recenter is defined in the base class and runs after every move and up, even when
            // nothing was active.
            recenter();
        }
        return true;
    }

    public void setCropImage(CropController config) {
        // Stores the controller whose touchEnabled flag onTouchEvent checks first.
        this.cropConfig = config;
    }

}
