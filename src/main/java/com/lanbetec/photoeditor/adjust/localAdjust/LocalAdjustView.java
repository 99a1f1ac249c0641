/*
 * Lays adjustable control points over a zoomable image and lets the user add, select, drag and
 * copy them. Each LocalShape in shapes stores its position as ratios of the bitmap's visible
 * frame, so onDraw can place it again after every zoom or pan. onTouchEvent drives the editing:
 * ACTION_DOWN finds the topmost shape under the finger, ACTION_MOVE drags it through moveShapeTo,
 * and ACTION_UP adds a shape, opens the option popup placed by computePopupPosition and showArrow,
 * or dismisses it. copyShape, getCopyXY and findFreePoint copy the selected shape onto a free spot
 * around it. The touch path shares state through pressedShape, selectedShapeId, popupShapeId,
 * popupShape, dragging and shapeGrabbed, and reports changes to the LocalAdjustListener.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

import app.actions.ClickDispatcher;

import app.callbacks2.DispatchRunnable;

import app.editor.callbacks.ClickHandler;

import utils.DensityUtils;

import kotlin.ranges.RangesKt;

import com.lanbetec.photoeditor.util.BitmapCacheHelper;

import com.lanbetec.photoeditor.util.BitmapLruCache;

import android.annotation.SuppressLint;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

public class LocalAdjustView extends SubsamplingScaleImageView {



    /**
     * Option type for shapes added by addShapeAt when no shape is pressed; it is also the first
     * entry of adjustOptionTypes.
     */
    public final AdjustOptionType defaultOptionType = AdjustOptionType.BRIGHTNESS;
    /**
     * Read once, when the view is constructed; computePopupPosition compares it with the shape's
     * distance to the right edge to decide whether the popup must move to the left of the point.
     */
    public final int screenWidth = DensityUtils.getScreenWidth(getContext());

    /**
     * While true, the first pulse drawn for an active shape starts fadeAnimator. The animator sets
     * this to false when its fade reaches zero, so a shape pulses once until a caller sets it true
     * again.
     */
    public boolean pulseEnabled = true;

    /**
     * Raises the drag threshold in ACTION_MOVE from 8 to 16 px and turns on the pendingAdd path,
     * in which ACTION_UP adds a shape after a drag.
     */
    public boolean longPressMode = false;
    /**
     * Set in ACTION_MOVE once the finger passes the threshold, and cleared on ACTION_DOWN and in
     * finishShapeEdit; ACTION_UP uses it to tell a tap from a drag.
     */
    public boolean dragging;

    /**
     * -------------------- Constants and Resources --------------------
     */

    private static final int POINT_RADIUS_OFFSET = 20;

    /**
     * Side length in px of the square icon bitmaps; loadIcon scales to it and onDraw centres the
     * icon by subtracting half of it.
     */
    public final int iconSize = (int) DensityUtils.dpToPx(getContext(), 16);

    /**
     * Radius given to every shape that addShape creates. It is also the diagonal step that
     * getCopyXY uses in its last search stage.
     */
    public final int pointRadius = (int) DensityUtils.dpToPx(getContext(), 12);

    /**
     * Gap added to a shape's radius for both outer rings, so the rings sit just outside the white
     * disc.
     */
    public final int ringPadding = (int) DensityUtils.dpToPx(getContext(), 5);

    /**
     * Space kept between the popup and the anchor box around a point, in whichever of the four
     * directions the popup is placed.
     */
    public final int arrowOffset = (int) DensityUtils.dpToPx(getContext(), 4);

    /**
     * Touch and overlap distance around a point: pointRadius in px plus 20 raw px. With
     * pointRadius 24 px it is 44 px. findFreePoint treats a candidate as occupied when a centre
     * lies within it, and addShape stores it as dotRadius.
     */
    public final int hitRadius = pointRadius + POINT_RADIUS_OFFSET;

    /**
     * Centre colour of the pulse gradient; the gradient fades from it to fully transparent at
     * arrangeCircle.
     */
    public final int highlightColor = Color.parseColor("#80FF2645");

    /**
     * Created lazily in onDraw when a pulse is drawn, and set back to null by the fade animator at
     * the end, so the next pulse builds a fresh paint with full alpha.
     */
    public Paint gradientPaint;
    /**
     * Shared by all shapes for the white disc; onDraw sets its colour again for each shape before
     * drawing.
     */
    public final Paint fillPaint;

    /**
     * While true, setArrangeCircle stores the new radius but does not call invalidate, so the
     * pulse changes only at the next redraw.
     */
    public boolean arrangeSuspended = false;

    /**
     * While false, onTouchEvent fades the popup and passes every event to the zoom and pan
     * handling, so points cannot be pressed, added or dragged.
     */
    public boolean fixArrange = false;


    /**
     * -------------------- View States --------------------
     */
    public float downX, downY;

    /**
     * Radius in px of the pulse gradient drawn around an active shape; zero or less turns the
     * pulse off in onDraw.
     */
    public float arrangeCircle;
    /**
     * Receives shape events; every call in this class checks it for null first.
     */
    public LocalAdjustListener callback;

    /**
     * Set on ACTION_DOWN in longPressMode when the finger is inside the bitmap; ACTION_UP adds a
     * shape from it only if a drag happened in between.
     */
    public boolean pendingAdd;
    public boolean pointsEnabled;

    /**
     * Eight drawable ids in the order of adjustOptionTypes. The values equal those that onDraw
     * loads for a shape whose visible flag is true.
     */
    public int[] drawAbleIds = new int[]{
            2131231496,
            2131231505,
            2131231557,
            2131231569,
            2131231527,
            2131231562,
            2131231586,
            2131231579};

    /**
     * Eight drawable ids in the order of adjustOptionTypes. The values equal those that onDraw
     * loads for a shape whose visible flag is false.
     */
    public final int[] selectedDrawAbleIds = new int[]{
            2131231497,
            2131231506,
            2131231558,
            2131231570,
            2131231528,
            2131231563,
            2131231587,
            2131231580};

    /**
     * Option order shared by the two id arrays above, so the same index picks a type and its
     * icons.
     */
    public AdjustOptionType[] adjustOptionTypes = new AdjustOptionType[]{
            defaultOptionType,
            AdjustOptionType.CONTRAST,
            AdjustOptionType.SATURATION,
            AdjustOptionType.SHARPEN,
            AdjustOptionType.HIGHLIGHT,
            AdjustOptionType.SHADOW,
            AdjustOptionType.WARMTH,
            AdjustOptionType.TINT};

    /**
     * -------------------- Style & Resource Flags --------------------
     */
    public boolean shapeGrabbed;
    /**
     * Cap on the number of shapes. onTouchEvent blocks touch adds at or above it, copyShape
     * reports it to the listener, and getCopyXY returns early.
     */
    public int maxPoint = 8;

    /**
     * Drawn in list order, so the last entry appears on top. Hit tests scan from the end, and
     * ACTION_DOWN moves the pressed shape to the end so that it stays topmost.
     */
    public List<LocalShape> shapes = new ArrayList<>();

    /**
     * Shape whose pulse onDraw drew last; the fade animator clears its active flag when the fade
     * reaches zero.
     */
    public LocalShape pulsingShape = null;


    /**
     * Returns the bitmap's visible frame in view coordinates, the same rectangle that all ratio
     * and clamp maths in this class uses.
     */
    public RectF getRect(){
        return getBitmapVisibleFrame();
    }


    /**
     * While set, onDraw skips the point graphics and dismisses the popup, and onTouchEvent hands
     * events to the superclass. A touch with eyesAddPoint set clears it.
     */
    public boolean needHideAllPoint = false;

    /**
     * Has the same drawing and touch effect as needHideAllPoint, but no touch clears it.
     */
    public boolean hidePoints = false;


    /**
     * When true, the next touch clears needHideAllPoint so the points show and can be pressed
     * again.
     */
    public boolean eyesAddPoint = false;

    /**
     * shapeKey of the focused shape; getCopyXY looks up the shape to copy by this key.
     */
    public long selectedShapeId;

    /**
     * Non-null while a fade is running; onDraw creates a new animator only when this is null, so
     * redraws do not start overlapping fades.
     */
    public ValueAnimator fadeAnimator;




    /**
     * Current pulse alpha, from 255 down to 0; onDraw resets it to 255 for each shape and the
     * animator updates it on every frame.
     */
    public int fadeAlpha;

    /**
     * Fade length in milliseconds; it is read only when onDraw creates the animator, so a change
     * applies to the next pulse.
     */
    public long animalDuringTime = 2000;

    /**
     * Coordinates of the latest touch event in view px; the ACTION_UP and ACTION_MOVE branches
     * work from these rather than from the event.
     */
    public float touchX = 0;
    public float touchY = 0;

    // Popup State
    public LocalShape popupShape = null;


    /**
     * Callbacks from touch handling, copying and the pulse fade to the screen that hosts the view.
     */
    public interface LocalAdjustListener {
        void onPulseFinished();

        /**
         * Sent on ACTION_DOWN only while there are no shapes, with the count and whether the touch
         * was inside the bitmap.
         */
        void onCanvasTap(int shapesSize, boolean b);

        void onShapeOptionChanged(AdjustKey adjustKey);

        void onShapeFocused(LocalShape pressedShape, boolean dragging);

        void onEmptyTap();

        void onShapeRemoved(LocalShape pressShape);

        void onShapeCopied(LocalShape copy, long shapeId);

        /**
         * Sent by addShapeAt with the popup shape's key first and the new shape's key second.
         */
        void onShapeIdChanged(long popShapeId, long shapeId);

        void onShapeAdded(LocalShape shape);

        void onDragStart();

        void onShapeMoved();

        void onShapesUpdated(List<LocalShape> shapes);

        /**
         * Sent when a touch add or a copy is attempted with shapes.size() at or above maxPoint.
         */
        void onMaxPointsReached();

    }


    /**
     * Sets up the paints and the bitmap cache for icons. The new cache is assigned to the static
     * BitmapCacheHelper.cache, so each new view replaces the cache that earlier instances used.
     */
    public LocalAdjustView(Context context) {
        super(context, null);

        // 黑色(描边)
        borderPaint.setColor(Color.BLACK);
        // The border paint draws 4 px black outlines with no fill.
        borderPaint.setStrokeWidth(4f);
        borderPaint.setStyle(Paint.Style.STROKE);

        // 白色(填充)
        fillPaint = new Paint();
        // Fill style, because the white disc is drawn solid; onDraw sets the colour per shape.
        fillPaint.setStyle(Paint.Style.FILL);
        // 设置颜色
        fillPaint.setColor(Color.WHITE);

        // The cast binds before the division, so this is maxMemory() truncated to int and then
        // divided by 8; a 268435456-byte heap gives 33554432.
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        cacheHelper = new BitmapCacheHelper();
        // A freshly created cache reports size zero, and in that case DispatchRunnable runs with
        // this view on a new background thread instead of the UI thread.
        if ((BitmapCacheHelper.cache = new BitmapLruCache(cacheSize)).size() == 0) {
            new Thread(new DispatchRunnable(this, 9)).start();
        }

    }

    /**
     * 复制当前选中的点；点数已满时通知回调
     */
    public static void copyShape(LocalAdjustView view) {
        // The popup is faded first, so it does not stay over the point that is about to be copied.
        view.fadeOutPopup(view.popupWindow);
        // The limit is maxPoint, the same cap that onTouchEvent uses.
        if (view.callback != null && view.shapes.size() >= view.maxPoint) {
            view.callback.onMaxPointsReached();
        } else {
            view.getCopyXY();
        }
    }

    /**
     * Takes effect only for the next animator created in onDraw; a fade already running keeps its
     * duration.
     */
    public void setAnimalDuringTime(long animalDuringTime) {
        this.animalDuringTime = animalDuringTime;
    }


    public int[] getDrawAbleIds() {
        return drawAbleIds;
    }

    public void setDrawAbleIds(int[] drawAbleIds) {
        this.drawAbleIds = drawAbleIds;
    }

    public AdjustOptionType[] getAdjustOptionTypes() {
        return adjustOptionTypes;
    }

    public void setAdjustOptionTypes(AdjustOptionType[] adjustOptionTypes) {
        this.adjustOptionTypes = adjustOptionTypes;
    }

    public long getAnimalDuringTime() {
        return animalDuringTime;
    }

    /**
     * When true, the next ACTION_UP that is not a drag inside the bitmap adds a shape. addShape
     * resets it to false, so each enable allows one add.
     */
    public void setAddRectWithTouch(boolean addRectWithTouch) {
        this.addRectWithTouch = addRectWithTouch;
    }

    /**
     * Also read at the top of onTouchEvent, where it turns on the maxPoint check before an add.
     */
    public boolean addRectWithTouch;

    public void setCallback(LocalAdjustListener callback) {
        this.callback = callback;
    }

    public LocalAdjustListener getCallback() {
        return callback;
    }

    /**
     * Switches touch editing of points on or off; see fixArrange.
     */
    public void setFixArrange(boolean fixArrange){
        this.fixArrange = fixArrange;
    }

    /**
     * Created on the first tap on a visible shape and reused after that; it is dismissed, never
     * cleared, by the paths in this class.
     */
    public PopupWindow popupWindow;
    /**
     * Key of the shape that the popup was opened for; 0 means no popup owner has been recorded
     * yet.
     */
    public long popupShapeId;


    /**
     * Called with changing radii to animate the pulse; each call redraws unless arrangeSuspended
     * is set.
     */
    public void setArrangeCircle(float arrangeCircle) {
        this.arrangeCircle = arrangeCircle;

        if (!arrangeSuspended) {
            invalidate();
        }

    }

    public float getArrangeCircle() {
        return arrangeCircle;
    }

    /**
     * Places a copy of the selected shape in three stages. First findFreePoint tries eight
     * directions at 3 × hitRadius, then at 5 × hitRadius; with hitRadius 44 px those rings are 132
     * and 220 px away. findFreePoint adds the shape itself when it succeeds. If both rings fail,
     * the loop below tries up to ten more spots.
     */
    private void getCopyXY() {
        // This uses the same maxPoint cap as copyShape.
        if (shapes.size() >= maxPoint) {
            return;
        }

        // Any Throwable, including the one thrown when no shape has selectedShapeId, is printed
        // here and the copy ends with no shape added.
        try {
            // 获取目标点的形状
            RectF visibleRect = getBitmapVisibleFrame();
            LocalShape originShape = null;
            for (LocalShape shape : shapes) {
                if (shape.shapeKey == selectedShapeId) {
                    originShape = shape;
                    break;
                }
            }

            // originShape stays null if no key matches; dereferencing it then throws into the
            // catch at the end of the method.
            double cx = originShape.centerX;
            double cy = originShape.centerY;

            // 八个方向的偏移量
            double[] angles0 = {315, 270, 225, 180, 135, 90, 45, 360};
            int hitR = hitRadius;
            double[] arr1;
            double [] arr0;
            // 第一次检测：步长为3 * hitR
            arr0 = findFreePoint(angles0, cx, cy, hitR, 3, visibleRect);
            // findFreePoint returns y first and x second. These hold the last candidate that lay
            // inside the visible frame, or -1 if none did.
            double y5 = arr0[0];
            double x5 = arr0[1];
            // 1 means findFreePoint already added and focused the copy; -1 means every direction
            // was outside the frame or occupied.
            double hasShape5 = arr0[2]; // 是否已添加

            if (!(hasShape5 == 1)) {
                // 没有找到可用点，尝试步长为5 * hitR
                arr1 = findFreePoint(angles0, cx, cy, hitR, 5, visibleRect);
                double hasShape3 = arr1[2]; // 是否已添加

                if (!(hasShape3 == 1)) {
                    // 仍未找到时，从第一次检测的点起每次偏移pointRadius，最多尝试10次
                    int iterations = 0;
                    // A cap of ten passes keeps the search bounded.
                    int maxIterations = 10; // 防止无限循环，最大迭代次数
                    // Only a pass that finds a free spot adds a shape, and it then returns;
                    // otherwise the candidate is shifted and checked again on the next pass.
                    while (++iterations <= maxIterations) {
                        // 检查坐标是否在可见区域内
                        if (x5 < visibleRect.left || x5 > visibleRect.right ||
                            y5 < visibleRect.top || y5 > visibleRect.bottom) {
                            continue;
                        }

                        // 检查这个点是否已存在形状
                        float finalX51 = (float) x5;
                        float finalY51 = (float) y5;
                        // This check compares exact centre values, not the hitRadius distance that
                        // findFreePoint uses, so only a shape at exactly this position blocks the
                        // spot.
                        boolean alreadyExists = shapes.stream().anyMatch(shape ->
                                (shape.centerX == finalX51 && shape.centerY == finalY51));
                        if (!alreadyExists) {
                            // addShapeAt copies the popup shape's settings onto the new shape, and
                            // finishShapeEdit then makes it the selected shape.
                            LocalShape localShape = addShapeAt(x5, y5);
                            finishShapeEdit(localShape);
                            return;
                        }

                        // Each failed pass moves the candidate pointRadius down and right; with
                        // pointRadius 24 px, a start at (300, 200) moves to (324, 224).
                        x5 = x5 + pointRadius;
                        y5 = y5 + pointRadius;

                    }
                }
            }


        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }

    }

    /**
     * Clears visible on every shape except the one with this key; it does not set that shape's
     * visible flag.
     */
    private void setShapeUnselect(long shapeKey) {
        for (LocalShape shape : shapes) {
            if (shape.shapeKey != shapeKey) {
                shape.visible = false;
            }
        }
    }

    /**
     * Loads the icon for a drawable id through the shared cache. On a hit the stored bitmap is
     * returned; on a miss the resource is decoded, scaled to iconSize by iconSize and stored with
     * putBitmapIfAbsent.
     */
    public final Bitmap loadIcon(int resId) {

        int size = iconSize;
        Bitmap bitmap = null;
        try {
            bitmap = (Bitmap) BitmapCacheHelper.cache.get(resId);
            if (bitmap != null) {
                return bitmap;
            }
            // 创建一个新的缩放后的Bitmap（保持宽高相等）
            Bitmap scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(), resId), size, size, true);
            BitmapCacheHelper.putBitmapIfAbsent(resId, scaled);
            return scaled;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }finally {
            if(bitmap == null){
                // 创建一个新的缩放后的Bitmap（保持宽高相等）
                Bitmap scaled = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(), resId), size, size, true);
                BitmapCacheHelper.putBitmapIfAbsent(resId, scaled);
                return scaled;
            }
        }
    }


    /**
     * Runs a 300 ms fade from opaque to transparent on the popup content and gives
     * PopupDismissListener this view and the window. Nothing happens if the window is null, not
     * showing, or suppressPopupFade is set.
     */
    public final void fadeOutPopup(PopupWindow window) {
        try {
            if (window != null && window.isShowing() && !suppressPopupFade) {
                AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setDuration(300);


                fadeOut.setAnimationListener(new PopupDismissListener(this, window));

                window.getContentView().startAnimation(fadeOut);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 选中某一个形状
     *
     * @param shapeKey   形状key
     * @param isDragging 是否正在拖动
     */
    public final void selectShape(long shapeKey, boolean isDragging) {
        // Acts only during a drag with a listener set. Then the shape with this key becomes the
        // only visible one, and the listener receives the whole list.
        if (!isDragging || callback == null) {
            return;
        }
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).shapeKey == shapeKey) {
                shapes.get(i).visible = true;
            } else {
                shapes.get(i).visible = false;
            }

        }
        callback.onShapesUpdated(shapes);

    }


    /**
     * popup位置确定
     */
    public final float[] computePopupPosition(LocalShape shape, PopupWindow popupWindow) {
        // Returns the popup's x and y in window coordinates. The popup is measured unconstrained,
        // and a box of half-size hitRadius around the shape's dot centre serves as the anchor. The
        // vertical choice depends on the space above that box. A shape too near either side edge
        // puts the popup beside the box instead. A null shape gives {0, 0}.
        try {
            if (shape == null) {
                return new float[]{0F, 0F};
            }
            float[] result = new float[2];

            View content = popupWindow.getContentView();
            // The popup has not been laid out yet, so measuring with UNSPECIFIED gives its natural
            // size for the placement maths.
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupWidth = content.getMeasuredWidth();
            int popupHeight = content.getMeasuredHeight();

            Rect r = new Rect();
            Point p = new Point();
            // p receives this view's offset in window coordinates. Only y is shifted by it, so the
            // result's y suits showAtLocation while x stays in view space.
            getGlobalVisibleRect(r, p);
            // This local value equals the hitRadius field: pointRadius plus the 20 px offset.
            float hitRadius = pointRadius + POINT_RADIUS_OFFSET;
            float shapeCenterY = shape.dotCenterY + p.y;
            float shapeCenterX = shape.dotCenterX;
            float anchorTop = shapeCenterY - hitRadius;
            float anchorBottom = shapeCenterY + hitRadius;
            float anchorLeft = shapeCenterX - hitRadius;
            float anchorRight = shapeCenterX + hitRadius;

            // Space in px between the view's top and the top of the anchor box.
            float anchorTopRelative = anchorTop - p.y;  // 目标上方在控件内的剩余空间
            // Height the popup needs above the box, including the gap. With a 100 px popup and an
            // 8 px gap, a box top 90 px below the view top does not fit, so the popup goes below.
            int topSpace = arrowOffset + popupHeight;     // 上方空间小于popup高度时置于目标下方，否则置于目标上方（左右空间不足时放在左右）
            int screenWidth = this.screenWidth;

            if (anchorTopRelative < topSpace) {
                // Half the popup width minus hitRadius equals the space needed to centre the popup
                // over the dot. With a 300 px popup, hitRadius 44 and dot x 100, anchorLeft is 56
                // and 106 > 56, so the popup goes right of the box with the arrow on its left.
                if (popupWidth / 2f - hitRadius > anchorLeft) {
                    result[0] = (anchorRight) + arrowOffset;
                    result[1] = shapeCenterY - popupHeight / 2f;
                    showArrow(3, popupWindow.getContentView());

                } else if (screenWidth - anchorRight + hitRadius < popupWidth / 2f) {
                    // The condition above simplifies to screenWidth − dot x < half the popup
                    // width. With 1080 px, dot x 1000 and a 300 px popup, 80 < 150, so the popup
                    // goes left of the box with the arrow on its right.
                    result[0] = anchorLeft - popupWidth - arrowOffset;
                    result[1] = shapeCenterY - popupHeight / 2f;
                    showArrow(4, popupWindow.getContentView());

                } else {
                    // There is room on both sides, so the popup is centred on the dot and placed
                    // below the box, with the arrow pointing up.
                    result[0] = shapeCenterX - popupWidth / 2f;
                    result[1] = anchorBottom + arrowOffset;
                    showArrow(1, popupWindow.getContentView());
                }
            } else {// 上方空间足够
                // Same side-edge rules as the branch above, checked before the default
                // above-placement.
                if (popupWidth / 2f - hitRadius > anchorLeft) {
                    result[0] = anchorRight + arrowOffset;
                    result[1] = shapeCenterY - popupHeight / 2f;
                    showArrow(3, popupWindow.getContentView());

                } else if (screenWidth - anchorRight + hitRadius < popupWidth / 2f) {

                    result[0] = anchorLeft - popupWidth - arrowOffset;
                    result[1] = shapeCenterY - popupHeight / 2f;
                    showArrow(4, popupWindow.getContentView());

                } else {
                    // There is room above and on both sides, so the popup is centred on the dot
                    // above the box, with the arrow pointing down.
                    result[0] = shapeCenterX - popupWidth / 2f;
                    result[1] = anchorTop - popupHeight - arrowOffset;
                    showArrow(2, popupWindow.getContentView());
                }
            }
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been printed; the popup then opens at the window
        // origin.
        return new float[]{0F, 0F};
    }

    /**
     * 设置箭头指向
     *
     * @param whereArrow 1：目标在popup上方，2：目标在popup下方，3：目标在popup左边，4：目标在popup右边
     */
    public static void showArrow(int whereArrow, View view) {

        // Shows one of four arrow views in the popup layout and hides the other three. INVISIBLE
        // keeps their layout space, so the popup size stays the same for every direction. A value
        // outside 1 to 4 changes nothing.
        if (view == null) {
            return;
        }
        View showArrow = view.findViewById(NPFog.d(2124665181));
        View hideArrow = view.findViewById(NPFog.d(2124665122));
        View leftArrow = view.findViewById(NPFog.d(2124665123));
        View rightArrow = view.findViewById(NPFog.d(2124665180));
        switch (whereArrow) {
            case 1:// 目标在popup上方
                showArrow.setVisibility(View.VISIBLE);
                hideArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                break;
            case 2:// 目标在popup下方

                showArrow.setVisibility(View.INVISIBLE);
                hideArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);

                break;
            case 3:// 目标在popup左边
                showArrow.setVisibility(View.INVISIBLE);
                hideArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
                break;
            case 4:// 目标在popup右边

                showArrow.setVisibility(View.INVISIBLE);
                hideArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * 换算为相对坐标
     */
    public static float[] toRelative(RectF visibleRect, float x, float y) {
        // Maps a view point to fractions of the frame. With left 100 and width 800, x 500 gives
        // 0.5. Points outside the frame give values below 0 or above 1.
        float relativeX = (x - visibleRect.left) / visibleRect.width();
        float relativeY = (y - visibleRect.top) / visibleRect.height();
        return new float[]{relativeX, relativeY};
    }

    /**
     * 判断坐标是否在可见区域内
     *
     * @param x px绝对坐标
     * @param y py绝对坐标
     * @return true 在 / false 不在
     */
    public final boolean isInsideBitmap(float x, float y) {

        // RectF.contains counts the left and top edges as inside and the right and bottom edges as
        // outside, and an empty frame contains nothing.
        RectF visibleRect = getBitmapVisibleFrame();
        return visibleRect.contains(x, y);
    }

    /**
     * 将形状移动到指定坐标（限制在可见区域内）
     *
     * @param shape 形状
     * @param x     x坐标
     * @param y     y坐标
     */
    public final void moveShapeTo(LocalShape shape, float x, float y) {
        // Clamps the target into the visible frame, then stores both the ratios that onDraw uses
        // and the absolute centre that the copy search uses. With frame left 100, right 900 and
        // width 800, x 950 is clamped to 900 and gives ratio 1.0.
        RectF visibleRect = getBitmapVisibleFrame();
        // Returns without moving the shape if there is no visible frame.
        if (visibleRect == null) return;
        float relativeX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(x, visibleRect.left), visibleRect.right);
        float relativeY = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(y, visibleRect.top), visibleRect.bottom);
        // 换算为相对坐标
        shape.relativeXRatio = toRelative(visibleRect, relativeX, relativeY)[0];
        shape.relativeYRatio = toRelative(visibleRect, relativeX, relativeY)[1];
        shape.centerX = relativeX;
        shape.centerY = relativeY;
    }


    /**
     * 查找未使用的坐标点，找到时直接添加
     *
     * @return {y, x, 是否已添加(1 / -1)}
     */
    public final double[] findFreePoint(double[] angles, double cx, double cy, float hitR, int step, RectF visibleRect) {

        // Tries each angle at step × hitR from (cx, cy). The first candidate inside the frame with
        // no shape centre within hitRadius is added and focused at once, and the result is {y, x,
        // 1}. Otherwise the result is {y, x, -1}, holding the last in-frame candidate, or -1
        // coordinates if none was in frame.
        double[] arr = new double[]{-1, -1, -1};
        double x = -1;
        double y = -1;
        double hasShape = -1;

        for (double angle : angles) {
            double rad = Math.toRadians(angle);
            // With step 3 and hitR 44 the offset is 132 px; angle 315 gives cos 0.7071 and sin
            // −0.7071, so the candidate is (cx + 93.3, cy − 93.3).
            double candidateX = cx + Math.cos(rad) * (step * hitR); // 用 hitR 放大偏移
            double candidateY = cy + Math.sin(rad) * (step * hitR);

            // 判断坐标是否在可见区域内
            if (candidateX < visibleRect.left || candidateX > visibleRect.right || candidateY < visibleRect.top || candidateY > visibleRect.bottom)
                continue;

            boolean occupied = false;
            for (LocalShape shape1 : shapes) {
                double dx = shape1.centerX - candidateX;
                double dy = shape1.centerY - candidateY;
                double dist = Math.sqrt(dy * dy + dx * dx);
                // Overlap uses the hitRadius field rather than the hitR argument; both hold the
                // same value when getCopyXY calls this.
                if (dist <= hitRadius) { // 判断是否重叠
                    occupied = true;
                    break;
                }
            }
            // Occupied candidates are recorded too, so the fallback in getCopyXY starts from the
            // last spot tried.
            x = candidateX;
            y = candidateY;
            if (!occupied) {
                finishShapeEdit(addShapeAt(x, y));
                hasShape = 1;
                break;
            }
        }
        arr[0] = y;
        arr[1] = x;
        arr[2] = hasShape;
        return arr;
    }

    /**
     * 添加图形
     *
     * @param x          x坐标
     * @param y          y坐标
     * @param optionType 形状操作类型
     */
    public final LocalShape addShape(float x, float y, AdjustOptionType optionType) {
        // Clears visible and enabled on all existing shapes, so the new shape ends up as the only
        // one that is visible and enabled. The defaults set just after construction are
        // overwritten further down. The new shape is appended, so it draws on top.
        for (LocalShape shape : shapes) {
            if (shape.visible) {
                shape.visible = false;
            }
        }
        clearFocusFlags();
        LocalShape s = new LocalShape(0);
        s.partRangeProgress = 50;
        s.radius = 25;
        s.optionType = AdjustOptionType.BRIGHTNESS;
        s.visible = false;
        s.enabled = false;
        s.centerX = x;
        s.centerY = y;
        s.radius = pointRadius;
        RectF visibleRect = getBitmapVisibleFrame();
        s.visible = true;
        s.enabled = true;
        s.leftRect = visibleRect.left;
        // Bottom minus height equals the frame's top edge.
        s.topRect = getBitmapVisibleFrame().bottom - getBitmapVisibleFrame().height();
        s.relativeWidth = visibleRect.width();
        s.relativeHeight = visibleRect.height();
        s.dotRadius = hitRadius;
        // The ratios fix the point to the image: onDraw rebuilds the centre from them each frame,
        // whatever the zoom.
        s.relativeXRatio = toRelative(visibleRect, s.centerX, s.centerY)[0];
        s.relativeYRatio = toRelative(visibleRect, s.centerX, s.centerY)[1];
        // Provisional dot centre only; the next onDraw replaces it with the clamped drawn centre.
        s.dotCenterX = x - hitRadius;
        s.dotCenterY = y + hitRadius;
        s.optionType = optionType;
        // The millisecond clock is the key; it is moved past any existing key so that shapes
        // added in the same millisecond do not share a shapeKey.
        long key = System.currentTimeMillis();
        for (LocalShape other : shapes) {
            if (other.shapeKey >= key) {
                key = other.shapeKey + 1;
            }
        }
        s.shapeKey = key;
        shapes.add(s);
        // One add per enable: a caller must call setAddRectWithTouch(true) again before a tap adds
        // the next shape.
        addRectWithTouch = false;
        invalidate();
        return s;
    }

    /**
     * Adds a copy at (x, y). The option comes from pressedShape, or defaultOptionType if nothing
     * is pressed. If popupShape is set, its option, every progress value, feather, range and
     * dotRadius replace the new shape's values. The listener then receives the key change, the
     * copy and a move notice.
     */
    public final LocalShape addShapeAt(double x, double y) {
        LocalShape add;
        if (pressedShape == null) {
            add = addShape((float) x, (float) y, defaultOptionType);
        } else {
            add = addShape((float) x, (float) y, pressedShape.optionType);
        }
        if (popupShape != null) {
            add.optionType = popupShape.optionType;
            add.brightnessProgress = popupShape.brightnessProgress;
            add.contrastProgress = popupShape.contrastProgress;
            add.saturationProgress = popupShape.saturationProgress;
            add.hueProgress = popupShape.hueProgress;
            add.shadowProgress = popupShape.shadowProgress;
            add.warmthProgress = popupShape.warmthProgress;
            add.sharpenProgress = popupShape.sharpenProgress;
            add.highlightsProgress = popupShape.highlightsProgress;
            add.feather = popupShape.feather;
            add.partRangeProgress = popupShape.partRangeProgress;
            add.dotRadius = popupShape.dotRadius;
        }
        if (callback != null) {

            callback.onShapeIdChanged(popupShape.shapeKey, add.shapeKey);   // 同步popupShapeId
            callback.onShapeCopied(add, popupShape.shapeKey);
            callback.onShapeMoved();
        }
        return add;
    }

    /**
     * Makes the shape the selected one and ends any grab or drag. The popup is dismissed and
     * onShapeOptionChanged is sent only when a listener is set.
     */
    public final void finishShapeEdit(LocalShape shape) {
        selectedShapeId = shape.shapeKey;
        shapeGrabbed = false;
        dragging = false;
        if (callback != null) {
            callback.onShapeFocused(shape, false);
        }
        if (callback != null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            callback.onShapeOptionChanged(new AdjustKey(shape.shapeKey, shape.optionType));
        }
    }



    /**
     * While true, fadeOutPopup does nothing; crossing the drag threshold in ACTION_MOVE sets it
     * back to false.
     */
    public boolean suppressPopupFade;



    /**
     * The superclass draws the bitmap first, then each shape in list order. Each shape gets an
     * optional pulse gradient, then, unless points are hidden, an outer ring, a feather arc, a
     * white disc and its icon. Positions come from the stored ratios, not centerX and centerY, so
     * after zoom or pan each point stays on the same spot of the image.
     */
    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = fillPaint;
        super.onDraw(canvas);

        if (shapes.size() == 0) {
            return;
        }

        RectF visibleRect = getBitmapVisibleFrame();
        // The returned matrix is not used here; the positions depend only on
        // getBitmapVisibleFrame.
        getCurrentMatrix();

        for (int i = 0; i < shapes.size(); i++) {
            LocalShape shape = shapes.get(i);
            float relativeXRatio = shape.relativeXRatio;
            float relativeYRatio = shape.relativeYRatio;


            // With frame top 50, height 1000 and ratio 0.3, the y is 350. The clamp below keeps
            // points on the frame edge when a ratio falls outside 0 to 1.
            float centerY = visibleRect.top + visibleRect.height() * relativeYRatio;
            float centerX = visibleRect.left + visibleRect.width() * relativeXRatio;
            centerX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(centerX, visibleRect.left), visibleRect.right);
            centerY = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(centerY, visibleRect.top), visibleRect.bottom);
            float[] center = new float[]{centerX, centerY};
            // Stores the drawn centre, which computePopupPosition reads when it anchors the popup.
            shape.dotCenterY = center[1];
            shape.dotCenterX = center[0];

            fadeAlpha = 255;


            // 径向渐变高亮圆
            if (shape.active && arrangeCircle > 0) {
                pulsingShape = shape;

                if (gradientPaint == null) {
                    gradientPaint = new Paint();
                    gradientPaint.setAntiAlias(true);
                    // The gradient is rebuilt on every frame because the centre moves with zoom
                    // and the radius changes through setArrangeCircle.
                    RadialGradient gradient = new RadialGradient(
                            center[0],
                            center[1],
                            arrangeCircle,   // 外圈半径
                            highlightColor,    // 中心颜色
                            0, // 边缘透明
                            Shader.TileMode.CLAMP
                    );
                    gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    gradientPaint.setShader(gradient);
                } else {
                    RadialGradient gradient = new RadialGradient(
                            center[0],
                            center[1],
                            arrangeCircle,   // 外圈半径
                            highlightColor,    // 中心颜色
                            0, // 边缘透明
                            Shader.TileMode.CLAMP
                    );
                    gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    gradientPaint.setShader(gradient);
                }

                canvas.save();
                // Clipping to the visible frame keeps the glow off the empty area around the
                // bitmap.
                canvas.clipRect(visibleRect);
                canvas.drawCircle(
                        center[0],
                        center[1],
                        arrangeCircle, // 半径
                        gradientPaint
                );
                canvas.restore();


                // Without pulsing, the active flag is cleared after one draw, so the glow shows
                // for this frame only.
                if (!pulseEnabled) {
                    shape.active = false;
                }
                if (shape.active && pulseEnabled) {
                    if (fadeAnimator == null) {
                        // Fades from 255 to 0 over animalDuringTime. Each update sets the paint's
                        // alpha and redraws; at zero the pulse ends, the listener is told, and the
                        // animator and paint are dropped so that the next pulse starts fresh.
                        fadeAnimator = ValueAnimator.ofInt(255, 0); // 反向淡出
                        fadeAnimator.setDuration(animalDuringTime); // 一次淡出动画时长
                        fadeAnimator.addUpdateListener(animation -> {

                            fadeAlpha = (int) animation.getAnimatedValue();
                            gradientPaint.setAlpha(fadeAlpha);
                            // 通知 View 重绘
                            invalidate();

                            if (fadeAlpha == 0) {
                                // 动画结束，取消脉冲状态
                                if (pulsingShape != null) {
                                    pulsingShape.active = false;
                                    if (callback != null) {
                                        callback.onPulseFinished();  // 动画结束回调
                                    }
                                    pulseEnabled = false;
                                    fadeAnimator = null;
                                    gradientPaint = null;

                                }

                            }


                        });

                        fadeAnimator.start();
                    }
                }
            }

            // Hidden points are skipped after the pulse, so a pulse can still show while all
            // points are hidden.
            if (hidePoints || needHideAllPoint) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                continue;
            }
            // 外圈
            Paint blurPaint = new Paint();
            blurPaint.setAntiAlias(true);
            // The lighter translucent ring marks a shape whose visible flag is set; the darker one
            // marks the rest.
            int blurColor = shape.visible ? Color.parseColor("#4DF1F1F1") : Color.parseColor("#33393C40");
            blurPaint.setColor(blurColor);

            float blurRadius = shape.radius + ringPadding;
            RectF blurRingRect = new RectF(
                    centerX - blurRadius,
                    centerY - blurRadius,
                    centerX + blurRadius,
                    centerY + blurRadius
            );
            blurPaint.setStyle(Paint.Style.STROKE);
            blurPaint.setStrokeWidth(10);
            // A 360-degree sweep from 180 draws the full ring; with STROKE style, useCenter does
            // not fill the middle.
            canvas.drawArc(blurRingRect, 180, 360, true, blurPaint);


            // 进度环
            Paint ringPaint = new Paint();
            ringPaint.setAntiAlias(true);
            int ringColor = shape.visible ? Color.parseColor("#F1F1F1") : Color.parseColor("#33393C40");
            ringPaint.setColor(ringColor);

            float bigRadius = shape.radius + ringPadding;
            RectF ringRect = new RectF(
                    centerX - bigRadius,
                    centerY - bigRadius,
                    centerX + bigRadius,
                    centerY + bigRadius
            );
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(10);
            // The denominator maps feather to degrees: 360 × feather / sweep in integer maths.
            // Feather 50 gives 90 degrees, or 180 for sharpen and scope, whose sweep is 100.
            int sweep = 200;
            if (shape.optionType == AdjustOptionType.SHARPEN || shape.optionType == AdjustOptionType.SCOPE) {
                sweep = 100;
            }
            int feather = shape.feather;
            if (feather > 0) {
                // Positive feather draws clockwise from 12 o'clock; the else branch draws
                // counter-clockwise, so −30 gives −54 degrees, and 0 draws nothing.
                canvas.drawArc(ringRect, -90, 360 * feather / sweep, false, ringPaint);
            } else {
                canvas.drawArc(ringRect, -90, -360 * Math.abs(feather) / sweep, false, ringPaint);
            }

            {
                // 白圈
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColor(Color.parseColor(shape.visible ? "#f1f1f1" : "#99393C40"));
                canvas.drawCircle(centerX, centerY, shape.radius, paint);


                // 绘制图标（从位图池）
                try {

                    Paint iconPaint = new Paint();
                    iconPaint.setAntiAlias(true);
                    iconPaint.setDither(true);
                    if (shape.visible) {
                        iconPaint.setAlpha(255);
                    } else {
                        // Alpha 204 of 255 draws icons of shapes that are not visible at 80 %
                        // opacity.
                        iconPaint.setAlpha(204);
                    }
                    iconPaint.setFilterBitmap(true);

                    Bitmap arrowBitmap = null;
                    // Each option has two drawable ids: the first is used when the shape is
                    // visible, the second otherwise.
                    switch (shape.optionType) {
                        case BRIGHTNESS:
                            arrowBitmap = loadIcon(shape.visible ? 2131231496 : 2131231497);
                            break;
                        case CONTRAST:
                            arrowBitmap = loadIcon(shape.visible ? 2131231505 : 2131231506);
                            break;
                        case SATURATION:
                            arrowBitmap = loadIcon(shape.visible ? 2131231557 : 2131231558);
                            break;
                        case SHARPEN:
                            arrowBitmap = loadIcon(shape.visible ? 2131231569 : 2131231570);
                            break;
                        case HIGHLIGHT:
                            arrowBitmap = loadIcon(shape.visible ? 2131231527 : 2131231528);
                            break;
                        case SHADOW:
                            arrowBitmap = loadIcon(shape.visible ? 2131231562 : 2131231563);
                            break;
                        case WARMTH:
                            arrowBitmap = loadIcon(shape.visible ? 2131231586 : 2131231587);
                            break;
                        case TINT:
                            arrowBitmap = loadIcon(shape.visible ? 2131231579 : 2131231580);
                            break;
                        case SCOPE:
                            arrowBitmap = loadIcon(shape.visible ? 2131231524 : 2131231525);
                            break;
                    }

                    // 居中绘制图标
                    int drawSize = iconSize;
                    // Integer half of iconSize offsets the icon so it is centred; with iconSize 32
                    // the top-left is 16 px up and left of the centre.
                    canvas.drawBitmap(arrowBitmap, centerX - drawSize / 2, centerY - drawSize / 2, iconPaint);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }


    }

    /**
     * Shape under the finger on ACTION_DOWN, or null. ACTION_MOVE drags it, ACTION_UP finalises
     * it, and addShapeAt takes its option type.
     */
    public LocalShape pressedShape;

    /**
     * Clears the enabled flag on every shape; callers then set it on the one shape they focus.
     */
    public final void clearFocusFlags() {
        for (LocalShape shape : shapes) {
            if (shape.enabled) {
                shape.enabled = false;
            }
        }
    }

    public final BitmapCacheHelper cacheHelper;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Sets the same field as setTypeface; the typeface is applied to the popup buttons when the
     * popup is first shown.
     */
    public void setTypeFace(Typeface typeFace){
        this.typeface = typeFace;
    }
    public Typeface typeface;

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Returns the live list, so the caller's changes show at the next redraw.
     */
    public List<LocalShape> getShapes() {
        return shapes;
    }


    /** Back to the plain state: the fitted bitmap with no zoom and no point pressed or pulsing. */
    public void t() {
        reset(false);
        pressedShape = null;
        pulsingShape = null;
        invalidate();
    }

    /** The last value given to {@link #setRestNormal}. */
    private boolean restNormal;

    /**
     * Returns the last value passed to setRestNormal.
     */
    public boolean getRestNormal() {
        return restNormal;
    }

    /**
     * Only true clears the shapes; false clears nothing.
     */
    public void setRestNormal(boolean reset) {
        // Only true clears the shapes, and it also dismisses the popup because its shape no longer
        // exists.
        restNormal = reset;
        if (reset) {
            shapes.clear();
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public void setTypeface(Typeface typeface1) {
        this.typeface = typeface1;
    }

    public void setFilter(int colorfulProgress) {
    }

    /**
     * Stores the caller's list itself, so later adds and reorders here change that list.
     */
    public void setShapes(List<LocalShape> shapes1) {
        this.shapes = shapes1;
    }


    public void setEyesAddPoint(boolean addPoint) {
        this.eyesAddPoint = addPoint;
    }

    /**
     * Also dismisses a showing popup, since hidden points leave the popup with nothing to point
     * at.
     */
    public void setNeedHideAllPoint(boolean needHide) {
        needHideAllPoint = needHide;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Dismisses the popup and cancels the fade so that the animator stops redrawing a view that is
     * off screen.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * Lowering the cap below the current count removes nothing; it only blocks further adds.
     */
    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     * @return true: 消费事件; false: 不消费
     */
    @SuppressLint("InflateParams")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 未固定时关闭popupWindow，交给父类处理
        if (!fixArrange) {
            // Without fixArrange, the popup is faded and the event goes straight to the
            // superclass.
            fadeOutPopup(popupWindow);
            return super.onTouchEvent(event);
        }

        // Clearing the hide flag here lets the same touch reach the point editing below.
        if (eyesAddPoint) {
            needHideAllPoint = false;
        }
        // While points are hidden, every event goes to the superclass.
        if (needHideAllPoint || hidePoints) {
            return super.onTouchEvent(event);
        }

        // 点数已达到最大值，拦截添加事件
        if (addRectWithTouch) {
            // The cap applies only while adds by touch are enabled; at or above maxPoint the event
            // goes to the superclass.
            int shapesSize = shapes.size();
            // The cap comes from maxPoint. At or above it, adding is blocked,
            // and only ACTION_DOWN reports it to the listener.
            boolean isAdd = shapesSize >= maxPoint;
            // Only ACTION_DOWN reports the limit, so a single gesture reports it once rather than
            // on every move.
            if (isAdd && event.getAction() == MotionEvent.ACTION_DOWN) {
                if (callback != null) {
                    callback.onMaxPointsReached();
                }
                return super.onTouchEvent(event);
            }
            if (isAdd) {
                return super.onTouchEvent(event);
            }
        }

        // 记录触摸坐标
        touchX = event.getX();
        touchY = event.getY();

        // The returned matrix is not used; hit tests and moves use the visible frame.
        getCurrentMatrix();

        int action = event.getAction();

        switch (action) {
            // Resets the press state, then looks for the topmost shape under the finger.
            case MotionEvent.ACTION_DOWN: {
                pressedShape = null;
                dragging = false;
                // Arms a possible add after a drag; ACTION_UP consumes it.
                if (longPressMode && isInsideBitmap(touchX, touchY)) {
                    pendingAdd = true; // 记录长按准备添加
                }

                // Reports taps only while the canvas has no points; an outside tap then consumes
                // the event.
                if (callback != null && shapes.size() == 0) {
                    if (isInsideBitmap(touchX, touchY)) {
                        callback.onCanvasTap(shapes.size(), true);
                    } else {
                        // fixArrange is always true at this point, so this returns true and the
                        // listener is not told about the outside tap.
                        if(fixArrange){
                            return true;
                        }
                        callback.onCanvasTap(shapes.size(), false);
                    }
                }

                // 记录所有点击的点中最顶层的
                for (int i = shapes.size() - 1; i >= 0; i--) {
                    LocalShape s = shapes.get(i);
                    if (s.containsPoint(touchX, touchY)) {
                        pressedShape = s;
                        downX = touchX;
                        downY = touchY;
                        shapeGrabbed = true;
                         selectedShapeId = s.shapeKey; // 重要标识

                        // Moving the pressed shape to the end makes it draw on top and makes it
                        // the first to be hit next time.
                        boolean remove = shapes.remove(s);
                        if (remove) {
                            shapes.add(shapes.size(), pressedShape);
                        }

                        if (callback != null) {
                            callback.onShapeFocused(pressedShape, false);
                        }
                        // Only the first shape pressed becomes the popup owner here; ACTION_UP
                        // updates the owner later.
                        if (popupShapeId == 0) {
                            popupShapeId = s.shapeKey;
                        }
                        break;
                    }

                }

                // The popup fades unless this touch grabbed the shape that owns it.
                boolean propertyShow = !shapeGrabbed || popupShapeId != selectedShapeId;

                if (propertyShow) {
                    fadeOutPopup(popupWindow);
                }

                break;
            }

            // Handles, in order: an add by touch, a tap or drag end on a shape, a tap on empty
            // space, and clean-up of the pressed shape.
            case MotionEvent.ACTION_UP: {
                // 结束拖拽
                if (!longPressMode) {
                    // In normal mode, a tap-up outside the bitmap with adding enabled is consumed
                    // without adding.
                    if (addRectWithTouch) {
                        if (!isInsideBitmap(touchX, touchY)) {

                            invalidate();
                            return true;
                        }
                    }

                } else {

                    // In longPressMode, a drag that began inside the bitmap adds a shape where the
                    // finger lifts.
                    if (dragging && pendingAdd) {
                        pendingAdd = false;
                        // 处理长按添加逻辑
                        if (addRectWithTouch) {
                            // moveShapeTo clamps the new point into the frame and updates its
                            // ratios after addShape.
                            LocalShape newShape = addShape(touchX, touchY, AdjustOptionType.BRIGHTNESS);
                            moveShapeTo(newShape, touchX, touchY);
                            if (callback != null) {
                                callback.onShapeAdded(newShape);
                            }
                            longPressMode = false;
                            finishShapeEdit(newShape);
                            return true;
                        }

                    } else {
                        if (addRectWithTouch) {
                            if (!isInsideBitmap(touchX, touchY)) {
                                return true;
                            }
                        }
                    }

                }

                // A tap-up inside the bitmap adds a brightness point and focuses it.
                if (addRectWithTouch) {
                    // 点击行为（添加新图形）
                    LocalShape localShape = addShape(touchX, touchY, AdjustOptionType.BRIGHTNESS);
                    if (callback != null) {
                        callback.onShapeAdded(localShape);
                    }
                    longPressMode = false;
                    finishShapeEdit(localShape);
                    return true;
                }

                if (pressedShape != null) {
                    selectedShapeId = pressedShape.shapeKey;
                }

                boolean inside = false;
                // Finds the topmost shape under the lift point; the break below stops at the first
                // match.
                for (int i = shapes.size() - 1; i >= 0; i--) {
                    LocalShape localShape = shapes.get(i);
                    if (localShape.containsPoint(touchX, touchY)) {
                        // A tap without a drag moves the popup to this shape, after dismissing it
                        // if it belonged to another shape.
                        if (!dragging) {
                            if (popupShapeId != selectedShapeId) {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                popupShapeId = selectedShapeId;
                            }

                            try {
                                if (localShape.visible) {
                                    //加载布局文件
                                    View view = LayoutInflater.from(getContext()).inflate(2131558499, null);
                                    if (popupWindow == null) {
                                        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    }
                                    // Buttons, typeface, size and position are set up only when
                                    // the popup is not already showing.
                                    if (!popupWindow.isShowing()) {
                                        int resetId = NPFog.d(2124665064);
                                        View resetView = view.findViewById(resetId);
                                        int completionId = NPFog.d(2124667398);
                                        View completionView = view.findViewById(completionId);


                                        final TextView pointHslResetTv = (TextView) resetView;
                                        final TextView pointHslComplete = (TextView) completionView;


                                        if (typeface != null) {
                                            pointHslResetTv.setTypeface(typeface);
                                            pointHslComplete.setTypeface(typeface);
                                        }
                                        // 53 × 36 dp minimum sizes keep the two buttons the same
                                        // size whatever their text.
                                        pointHslResetTv.setMinimumWidth((int) DensityUtils.dpToPx(getContext(), 53));
                                        pointHslResetTv.setMinimumHeight((int) DensityUtils.dpToPx(getContext(), 36));
                                        pointHslComplete.setMinimumWidth((int) DensityUtils.dpToPx(getContext(), 53));
                                        pointHslComplete.setMinimumHeight((int) DensityUtils.dpToPx(getContext(), 36));
                                        //两个按钮
                                        view.findViewById(resetId).setOnClickListener(new ClickDispatcher(this, 2));
                                        view.findViewById(completionId).setOnClickListener(new ClickHandler(this, 4));

                                        // Places the popup from pressedShape, whose dot centre
                                        // onDraw last updated.
                                        float[] dimens = computePopupPosition(pressedShape, popupWindow);
                                        // The snapshot is what addShapeAt later copies settings
                                        // from when this shape is duplicated.
                                        popupShape = pressedShape.clone();
                                        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, (int) dimens[0], (int) dimens[1]);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Makes this shape the focused one: the only one that is enabled and,
                        // through setShapeUnselect, the only one visible.
                        localShape.visible = true;
                        clearFocusFlags();
                        localShape.enabled = true;
                        boolean isDragging = dragging;
                        selectShape(localShape.shapeKey, isDragging);
                        shapeGrabbed = false;
                        dragging = false;
                        if (pressedShape != null) {
                            setShapeUnselect(pressedShape.shapeKey);
                        }
                        inside = true;
                        invalidate();
                        break;

                    }

                }
                // A pressed shape stays visible even when the finger lifted elsewhere.
                if (pressedShape != null) {
                    pressedShape.visible = true;
                }

                // Lifting away from every shape dismisses the popup.
                if (!inside) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }

                }

                // A drag that ended off any shape still focuses the dragged shape, because
                // moveShapeTo clamped it under the edge instead of the finger.
                if (!inside && dragging) {
                    if (pressedShape != null) {
                        pressedShape.visible = true;
                        pressedShape.enabled = true;
                        if (dragging) {
                            selectShape(pressedShape.shapeKey, dragging);
                        }
                        clearFocusFlags();
                        setShapeUnselect(pressedShape.shapeKey);
                        invalidate();
                    }
                }

                // A pressed shape lifted away from its own area ends the switch, and the event
                // then goes to the superclass.
                if (pressedShape == null) {
                    break;
                }

                if (!pressedShape.containsPoint(touchX, touchY)) {
                    break;
                }
                // A press and release on the same shape clears the press state and consumes the
                // event.
                pressedShape = null;
                dragging = false;


                return true;

            }
            // A drag begins once the finger moves more than 16 px in longPressMode, or 8 px
            // otherwise, along either axis from the ACTION_DOWN point; the popup is dismissed at
            // that moment.
            case MotionEvent.ACTION_MOVE:

                if (longPressMode) {
                    if (Math.abs(touchX - downX) > 16f || Math.abs(touchY - downY) > 16f) {
                        // 移动超过阈值，视为拖动
                        dragging = true;
                        suppressPopupFade = false;

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                } else {
                    if (Math.abs(touchX - downX) > 8f || Math.abs(touchY - downY) > 8f) {
                        // 移动超过阈值，视为拖动
                        dragging = true;
                        suppressPopupFade = false;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }

                }

                // A pressed shape follows the finger while dragging, and the event is consumed so
                // the image does not pan.
                if (pressedShape != null && dragging) {

                    moveShapeTo(pressedShape, touchX, touchY); // 使用实时触摸坐标
                    if (callback != null) {
                        callback.onShapeMoved();
                    }
                    invalidate();
                    return true;
                }
                break;
        }


        // In longPressMode, events outside the bitmap are consumed instead of zooming or panning.
        if (!isInsideBitmap(touchX, touchY) && longPressMode) {
            return true;
        }

        // All remaining events go to the superclass for zoom and pan.
        return super.onTouchEvent(event);
    }

}
