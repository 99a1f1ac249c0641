/*
 * Handles a finished pattern-lock drawing in one of two flows, chosen by gestureMode. In unlock
 * mode the drawing's text is compared with the bound manager's stored password. In any other mode
 * except NORMAL, the first drawing is recorded in recordedPattern and the next is compared against
 * it. Each outcome is reported through the manager's shared state: the indicator listener stored
 * under key 1 and the result callback. NORMAL mode ignores both input and touches. Until
 * onBindManager has run, no manager exists, so drawings are still judged but nothing is reported.
 */
package android.ac.be.core.component;

import android.ac.be.core.GestureContains;
import android.ac.be.core.GestureViewManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import callback.PinIndicatorListener;
import callback.PinResultCallback;
import dispatch.ResetPatternTask;
import listener.PatternStateListener;
import pattern.BasePatternView;
import pattern.PatternListener;
import pattern.PatternUtils;
import app.dispatch5.TaskDispatcher;

import java.util.ArrayList;

public class PatternViewComponent extends BasePatternView implements
        PatternListener, PatternStateListener, GestureViewManager.GestureView {

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Holds the first drawing of the setting flow, and its emptiness marks whether the next
     * drawing is that first one. It is cleared on unlock success and in onDestroy. A failed
     * confirmation keeps it, so later drawings are still compared with the same first drawing.
     */
    public final ArrayList recordedPattern = new ArrayList();

    /**
     * May be null; every use below checks for null first, so an unbound view reports nothing.
     */
    public GestureViewManager gestureViewManager;

    /**
     * NORMAL ignores input and UNLOCK checks the stored password; any other value, including null
     * before binding, takes the setting path.
     */
    public GestureContains.GestureMode gestureMode;


    public PatternViewComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onPatternInput(ArrayList pattern) {

        if (GestureContains.GestureMode.NORMAL == this.gestureMode) {
            return;
        }

        // Patterns with fewer than four points are rejected
        if (pattern.size() < 4) {
            setViewMode(2);
            // Too-short input counts as an error during confirmation or unlock; for example, a
            // three-point first drawing while setting passes false to the indicator and never
            // reaches the callback.
            boolean showError = !this.recordedPattern.isEmpty() || GestureContains.GestureMode.UNLOCK == this.gestureMode;
            GestureViewManager manager = this.gestureViewManager;
            if (manager != null) {
                GestureViewManager.GestureState state = manager.state;
                PinIndicatorListener indicator = state.indicatorListeners.get(1);
                if (indicator != null) {
                    indicator.onPatternTooShort(showError);
                }
                // The callback branch checks the manager state's mode, not this view's
                // gestureMode, so both must be UNLOCK for onResult(1, 1) to fire.
                if (state.mode == GestureContains.GestureMode.UNLOCK && showError) {
                    PinResultCallback callback = state.resultCallback;
                    if (callback != null) {
                        callback.onResult(1, 1);
                    }
                }
            }

        } else {
            // The view mode is reset to 0 before branching, so a correct drawing clears any error
            // mode left by an earlier attempt.
            setViewMode(0);
            GestureViewManager manager;
            if (GestureContains.GestureMode.UNLOCK == this.gestureMode) {
                manager = this.gestureViewManager;
                String password;
                if (manager != null) {
                    password = manager.getPassword();
                } else {
                    password = "";
                }
                // With no manager or an empty stored password, a long-enough unlock drawing is
                // dropped without any callback.
                if (!TextUtils.isEmpty(password)) {
                    if (TextUtils.equals(PatternUtils.getPatternText(this, pattern), password)) {
                        // The pattern and recorded state are cleared before the task is posted, so
                        // both are already empty when the task later runs from the view's message
                        // queue.
                        clearPattern();
                        this.recordedPattern.clear();
                        this.post(new TaskDispatcher(this, 2, password, false));
                    } else {
                        // A wrong unlock drawing resets the indicator and reports onResult(1, 2).
                        this.setViewMode(2);
                        if (this.gestureViewManager != null) {
                            GestureViewManager.GestureState state = gestureViewManager.state;
                            PinIndicatorListener indicator =  state.indicatorListeners.get(1);
                            if (indicator != null) {
                                indicator.reset();
                            }
                            PinResultCallback callback = state.resultCallback;
                            if (callback != null) {
                                callback.onResult(1, 2);
                            }
                        }
                            }
                }

            } else if (this.recordedPattern.isEmpty()) {
                // First drawing while setting a pattern: remember it and ask for confirmation
                this.recordedPattern.addAll(pattern);
                // The reset task is queued 10 ms later, after the first drawing has been copied
                // and the manager has been asked to show step 1.
                this.postDelayed(new ResetPatternTask(this, 4), 10L);
                manager = this.gestureViewManager;
                if (manager != null) {
                    manager.showStep(1);
                }
            } else if (TextUtils.equals(PatternUtils.getPatternKey(this, pattern), PatternUtils.getPatternKey(this, this.recordedPattern))) {
                String str = PatternUtils.getPatternText(this, pattern);
                manager = this.gestureViewManager;
                if (manager != null) {
                    manager.verifyStep(1, str, this.gestureMode);
                }
            } else {
                // A mismatched confirmation is reported exactly like a wrong unlock, with an
                // indicator reset and onResult(1, 2), and recordedPattern is kept.
                this.setViewMode(2);
                if (this.gestureViewManager != null) {
                    GestureViewManager.GestureState state = gestureViewManager.state;
                    PinIndicatorListener indicator =  state.indicatorListeners.get(1);
                    if (indicator != null) {
                        indicator.reset();
                    }
                    PinResultCallback callback = state.resultCallback;
                    if (callback != null) {
                        callback.onResult(1, 2);
                    }
                }
                    }
        }
    }

    @Override
    public final void onPatternCleared() {
        GestureViewManager manager = this.gestureViewManager;
        if (manager != null) {
            // Forwards a cleared pattern only to the listener under key 1; the result callback is
            // not told.
            PinIndicatorListener indicator = manager.state.indicatorListeners.get(1);
            if (indicator != null) {
                indicator.onCleared();
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false in NORMAL mode means touches are neither consumed nor passed to the base
        // view.
        if (this.gestureMode == GestureContains.GestureMode.NORMAL) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean isPatternEnabled() {
        GestureViewManager manager = this.gestureViewManager;
        // Without a manager, the base class's defaultEnabled decides.
        return manager != null ? manager.isEnabled() : defaultEnabled;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The inherited attachedViews registry holds this view only while it is attached;
        // detaching removes it before the superclass call.
        attachedViews.add(this);
    }

    @Override
    public final void onDestroy() {
        // Clearing here makes the next setting session start again at the first drawing.
        this.recordedPattern.clear();
    }

    @Override
    public final void onDetachedFromWindow() {
        attachedViews.remove(this);
        super.onDetachedFromWindow();
    }

    public void setCurrentMode(GestureContains.GestureMode mode) {
        // Only the mode changes; a first drawing already recorded survives a mode switch.
        this.gestureMode = mode;
    }

    /** The manager of the lock screen binds this view on build, and lets go of it on destroy. */
    @Override
    public void onBindManager(GestureViewManager manager, GestureContains.GestureMode mode) {
        this.gestureViewManager = manager;
        this.gestureMode = mode;
    }
}
