package messaging2;

/**
 * Told when a toast whose handler {@link ToastUtil#hookToastCallback} wrapped in a
 * {@link SafeHandler} is shown and when it is hidden or cancelled.
 */
public interface ToastCallback {
    void onShown();

    void onHidden();
}
