package net.galdelio.ad.api.utils;

/** A callback that receives one value. */
public interface SomaCallbackOne<T> {
    void run(T value);
}
