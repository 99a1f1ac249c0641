/*
 * Draws a star bitmap and, while checked, a check bitmap on top of it, and can animate the switch
 * to checked with a glow ripple, a shrinking star and a check that grows in. applyCheck (or
 * setCheck, which never animates) stores the checked flag and then either starts three
 * ValueAnimators or cancels them. onDraw reads each running animator's current value, and whether
 * each animator field is null decides which effect is drawn. End listeners clear the fields, and
 * the ripple's end calls the listener given to setOnAnimationEnd.
 */
package com.obrobex.rate.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.rate.res.RateDrawables;

public class StarCheckView extends View {

    /**
     * Decoded once in the constructor; the star is drawn on every frame and the check only while
     * checked is true.
     */
    private Bitmap starBitmap;
    private Bitmap checkBitmap;

    /**
     * Each field is non-null only while its animation runs, because its end listener sets it back
     * to null; onDraw relies on this to pick the effects to draw.
     */
    private ValueAnimator scaleInAnimator;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator rippleAnimator;
    private Paint bitmapPaint;
    private Paint glowPaint;
    private boolean checked = false;
    private AnimationEndListener animationEndListener;

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public void setPosition(int position) {
        // no-op
    }

    public void setOnAnimationEnd(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    /**
     * Centres the bitmap in the view and caps alpha at 255, because the overshooting scale-in can
     * give values above 1: 1.05 becomes 255*1.05 = 267, which is drawn at 255.
     */
    private void drawBitmapWithAlpha(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap == null || canvas == null) return;
        int a = Math.min(alpha, 255);
        int x = (getWidth() - bitmap.getWidth()) / 2;
        int y = (getHeight() - bitmap.getHeight()) / 2;
        bitmapPaint.setAlpha(a);
        canvas.drawBitmap(bitmap, x, y, bitmapPaint);
    }

    private void initResources() {
        starBitmap = BitmapFactory.decodeResource(getContext().getResources(), RateDrawables.star);
        checkBitmap = BitmapFactory.decodeResource(getContext().getResources(), RateDrawables.starChecked);
        bitmapPaint = new Paint();
        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void startAnimations() {
        // All three animators start together. The 400 ms shrink ends first and the 1200 ms
        // scale-in and ripple end together. Only the ripple end notifies the listener, so a
        // cancelled ripple still reports an end through its listener, unless a restart replaces it.
        stopAnimator(scaleInAnimator);
        stopAnimator(shrinkAnimator);
        stopAnimator(rippleAnimator);
        scaleInAnimator = ValueAnimator.ofFloat(0.4f, 1f);
        // Only the scale-in animator invalidates the view; the shrink and ripple effects are drawn
        // on the frames this listener requests.
        scaleInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
        scaleInAnimator.setDuration(1200);
        scaleInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once cleared, onDraw draws the check at full scale and alpha.
                scaleInAnimator = null;
            }
        });
        scaleInAnimator.setInterpolator(new OvershootInterpolator(2f));
        scaleInAnimator.start();

        shrinkAnimator = ValueAnimator.ofFloat(1f, 0.4f);
        shrinkAnimator.setDuration(400);
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                shrinkAnimator = null;
            }
        });
        shrinkAnimator.setInterpolator(new OvershootInterpolator(2f));
        shrinkAnimator.start();

        rippleAnimator = ValueAnimator.ofFloat(0.4f, 1.2f);
        rippleAnimator.setDuration(1200);
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(animation);
                }
                rippleAnimator = null;
            }
        });
        rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rippleAnimator.start();
    }

    private void stopAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    /**
     * With animation, startAnimations runs only when checking. Unchecking, or checking without
     * animation, cancels every running animator and redraws the final state at once.
     */
    public void applyCheck(boolean drawCheck, boolean shouldAnimate) {
        this.checked = drawCheck;
        if (drawCheck && shouldAnimate) {
            startAnimations();
        } else {
            // cancel() runs the end listener of an animator that has started, so cancelling the
            // ripple here still calls animationEndListener.
            if (scaleInAnimator != null) {
                scaleInAnimator.cancel();
                scaleInAnimator = null;
            }
            if (shrinkAnimator != null) {
                shrinkAnimator.cancel();
                shrinkAnimator = null;
            }
            if (rippleAnimator != null) {
                rippleAnimator.cancel();
                rippleAnimator = null;
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) return;

        // The division is done in integers, so for a width of 101 the centre is 50, not 50.5.
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        if (rippleAnimator != null) {
            float rf = (Float) rippleAnimator.getAnimatedValue();
            // The radius is half the smaller side scaled by rf: in a 200x100 view it grows from
            // 50*0.4 = 20 to 50*1.2 = 60.
            float rad = (getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2) * rf;
            // Alpha fades as the ripple grows and is doubled, so at rf 0.4 it is 170*2 = 340 and
            // at rf 1.2 it is 0. Paint.setAlpha keeps only the low byte, so values are capped at
            // 255 before it is called.
            int globalAlpha = (int) ((1.2f - rf) / 1.2f * 255f) * 2;
            glowPaint.setAlpha(Math.min(globalAlpha, 255));
            int startColor = 0x66FFDA21;
            int middleColor = 0x66FFDA21;
            int endColor = 0xCCFFDA21;
            int[] colors = new int[]{startColor, middleColor, endColor};
            // Null positions spread the three colours evenly from the centre to rad, and CLAMP
            // fills everything beyond rad with the end colour, though only the circle is drawn.
            Shader rs = new RadialGradient(centerX, centerY, rad, colors, null, Shader.TileMode.CLAMP);
            glowPaint.setShader(rs);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, rad, glowPaint);
        }

        boolean saved = false;
        int starAlpha = 255;
        // While shrinking, both scale and alpha follow sv, so at sv 0.4 the star is drawn at 40
        // percent size with alpha 102.
        if (shrinkAnimator != null) {
            float sv = (Float) shrinkAnimator.getAnimatedValue();
            starAlpha = (int) (255 * sv);
            // The save and restore keep the star's scale from affecting the check drawn next.
            canvas.save();
            canvas.scale(sv, sv, centerX, centerY);
            saved = true;
        }
        drawBitmapWithAlpha(canvas, starBitmap, starAlpha);
        if (saved) {
            canvas.restore();
        }

        int checkAlpha = 255;
        if (scaleInAnimator != null) {
            float sv = (Float) scaleInAnimator.getAnimatedValue();
            checkAlpha = (int) (255 * sv);
            // No save is needed because the check is the last thing drawn on this canvas.
            canvas.scale(sv, sv, centerX, centerY);
        }
        if (checked) {
            drawBitmapWithAlpha(canvas, checkBitmap, checkAlpha);
        }
    }

    /**
     * Sets the state without animation and cancels any animation that is running.
     */
    public void setCheck(boolean checked) {
        applyCheck(checked, false);
    }

    public interface AnimationEndListener {
        void onAnimationEnd(Animator animator);
    }
}
