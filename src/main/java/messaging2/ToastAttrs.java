/*
 * Order sets the TypedArray indexes: 0 max height, 1 max width.
 */
package messaging2;

public final class ToastAttrs {
    public static final int[] toastStyleAttrs = {
            R.attr.qmui_toast_maxHeight,
            R.attr.qmui_toast_maxWidth
    };
}
