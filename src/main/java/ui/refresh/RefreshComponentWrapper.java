/*
 * Adapts any view into a SmartRefreshLayout header or footer by wrapping it. When the wrapped view
 * is itself a refresh component, most callbacks are forwarded to it, guarded so the wrapper never
 * forwards to itself; otherwise they do nothing or return defaults. Subclasses take a role by
 * implementing RefreshHeader or RefreshFooter. When that role differs from the wrapped
 * component's, the view may be flipped and states are translated between header and footer forms.
 * A spinner style derived from layout params, or the default, is cached in modeFlags.
 */
package ui.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.levels.ModeFlags;
import app.refresh.api.RefreshComponent;
import app.refresh.api.RefreshFooter;
import app.refresh.api.RefreshHeader;
import app.refresh.api.RefreshLayoutProvider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {

    /**
     * Null when the wrapped view is not a refresh component or the three-argument constructor was
     * used. Every forwarding method checks for both null and self.
     */
    public RefreshComponent componentDelegate;
    /**
     * The view given to the wrapping constructor. While null, getView returns the wrapper itself.
     */
    public View viewDelegate;

    /**
     * Cached spinner style. Once non-null, getSpinnerStyle returns it without asking the delegate.
     */
    public ModeFlags modeFlags;

    /**
     * Leaves both delegates null, so the wrapper is its own view and forwards nothing.
     */
    public RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Wraps an existing view; when that view is itself a refresh component, calls are forwarded to it
    public RefreshComponentWrapper(View wrappedView) {
        this(wrappedView.getContext(), null, 0);
        this.viewDelegate = wrappedView;
        this.componentDelegate = (wrappedView instanceof RefreshComponent) ? (RefreshComponent) wrappedView : null;

        // A header placed as a footer, or a footer placed as a header, is mirrored vertically
        // through setScaleY(-1), but only when its spinner style is FOURTH.
        if (this instanceof RefreshFooter
                && componentDelegate instanceof RefreshHeader
                && componentDelegate.getSpinnerStyle() == ModeFlags.FOURTH) {
            componentDelegate.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader
                && componentDelegate instanceof RefreshFooter
                && componentDelegate.getSpinnerStyle() == ModeFlags.FOURTH) {
            componentDelegate.getView().setScaleY(-1);
        }
    }

    @SuppressLint("RestrictedApi")
    public final boolean setNoMoreData(boolean enabled) {
        // Returns false and does nothing unless the delegate is a footer; otherwise returns that
        // footer's own answer.
        return componentDelegate instanceof RefreshFooter
                && ((RefreshFooter) componentDelegate).setNoMoreData(enabled);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The self check stops a delegate that is this wrapper from calling back into itself
        // without end.
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.setPrimaryColors(colors);
        }
    }

    @Override
    public View getView() {
        return viewDelegate == null ? this : viewDelegate;
    }

    @Override
    public ModeFlags getSpinnerStyle() {
        // Resolution order: cached value, the delegate's style, the style in SmartRefreshLayout
        // layout params, the first flagged style for full or zero height, then FIRST.
        if (modeFlags != null) {
            return modeFlags;
        }
        if (componentDelegate != null && componentDelegate != this) {
            return componentDelegate.getSpinnerStyle();
        }

        if (viewDelegate != null) {
            ViewGroup.LayoutParams params = viewDelegate.getLayoutParams();
            // A null style in the params falls through to the height checks.
            if (params instanceof SmartRefreshLayout.g_2) {
                modeFlags = ((SmartRefreshLayout.g_2) params).b;
                if (modeFlags != null) {
                    return modeFlags;
                }
            }

            if (params != null) {
                // Match-parent or zero height: take the first style whose flag is set
                if (params.height == ViewGroup.LayoutParams.MATCH_PARENT || params.height == 0) {
                    ModeFlags[] flagsArr = ModeFlags.ALL;
                    // Exactly five entries are read, so ModeFlags.ALL must hold at least five. If
                    // none has secure set, the FIRST default below applies.
                    for (int i = 0; i < 5; i++) {
                        ModeFlags flag = flagsArr[i];
                        if (flag.secure) {
                            modeFlags = flag;
                            return modeFlags;
                        }
                    }
                }
            }
        }
        // Cached, so later calls skip every step above.
        modeFlags = ModeFlags.FIRST;
        return modeFlags;
    }

    @Override
    public final void setRefreshKernel(SmartRefreshLayout.h_2 kernel, int cFrom, int cTo) {
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.setRefreshKernel(kernel, cFrom, cTo);
        } else if (viewDelegate != null) {
            ViewGroup.LayoutParams params = viewDelegate.getLayoutParams();
            if (params instanceof SmartRefreshLayout.g_2) {
                int backgroundColor = ((SmartRefreshLayout.g_2) params).a;
                SmartRefreshLayout layout = (SmartRefreshLayout) kernel.getRefreshLayout();
                // A Paint is created in u0 only when none exists and the color is nonzero.
                if (layout.u0 == null && backgroundColor != 0) {
                    layout.u0 = new Paint();
                }
                // The color goes to A0 when this equals r0 and to B0 when it equals s0. If neither
                // matches, both stay unchanged.
                if (equals(layout.r0)) {
                    layout.A0 = backgroundColor;
                } else if (equals(layout.s0)) {
                    layout.B0 = backgroundColor;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Components also count as equal when they report the same view, so a wrapper can equal
        // another component exposing that view.
        if (!super.equals(obj)) {
            if (obj instanceof RefreshComponent) {
                RefreshComponent component = (RefreshComponent) obj;
                return getView() == component.getView();
            }
            return false;
        }
        return true;
    }

    @Override
    public int onFinished(RefreshLayoutProvider layout, boolean success) {
        if (componentDelegate != null && componentDelegate != this) {
            return componentDelegate.onFinished(layout, success);
        }
        // Without a delegate to ask, the result is 0.
        return 0;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        // False without a delegate.
        return componentDelegate != null && componentDelegate != this && componentDelegate.isSupportHorizontalDrag();
    }

    @Override
    public final void onInitialized(SmartRefreshLayout layout, int height, int maxDragHeight) {
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.onInitialized(layout, height, maxDragHeight);
        }
    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public final void onStartAnimator(RefreshLayoutProvider layout, int offset, int max) {
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.onStartAnimator(layout, offset, max);
        }
    }

    @Override
    public void onStateChanged(SmartRefreshLayout layout, RefreshState prevState, RefreshState newState) {
        if (componentDelegate != null && componentDelegate != this) {
            RefreshState modPrevState = prevState;
            RefreshState modNewState = newState;

            // States are converted to the delegate's own role. A header wrapped as a footer gets
            // footer states in header form, and a footer wrapped as a header gets header states in
            // footer form. For example, a new state with isFooter set reaches a wrapped header as
            // newState.toHeader(). States already of the right kind pass through unchanged.
            if (this instanceof RefreshFooter && componentDelegate instanceof RefreshHeader) {
                if (prevState.isFooter) {
                    modPrevState = prevState.toHeader();
                }
                if (newState.isFooter) {
                    modNewState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && componentDelegate instanceof RefreshFooter) {
                if (prevState.isHeader) {
                    modPrevState = prevState.toFooter();
                }
                if (newState.isHeader) {
                    modNewState = newState.toFooter();
                }
            }

            componentDelegate.onStateChanged(layout, modPrevState, modNewState);
        }
    }

    @Override
    public void onReleased(boolean hasTriggered, float scale, int offset, int threshold, int topLimit) {
        if (componentDelegate != null && componentDelegate != this) {
            componentDelegate.onReleased(hasTriggered, scale, offset, threshold, topLimit);
        }
    }
}
