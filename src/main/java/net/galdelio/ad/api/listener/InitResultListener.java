package net.galdelio.ad.api.listener;

/** Told on the main thread whether SomaSdk.initSdk succeeded. */
public interface InitResultListener {
    void onInitSuccess();

    void onInitFailed(String message);
}
