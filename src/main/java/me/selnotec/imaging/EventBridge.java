/*
 * Static shared state for text events: the current text, two size limits, a replaceable change
 * listener, and an optional handler that dispatchMessage forwards to.
 */
package me.selnotec.imaging;

import kotlin.Unit;

import app.dispatch7.CallbackDispatcher;

import functions.FilterPredicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.tasks2.ActionDispatcher;

public final class EventBridge {
    @NotNull
    public static String currentText = "";
    /**
     * Both stay at 0 until some code assigns them.
     */
    public static int maxMemory;
    public static int maxTextureSize;

    @NotNull
    public static kotlin.jvm.functions.Function1<Object, Object> textChangeListener = new ActionDispatcher(17);

    @Nullable
    public static CallbackDispatcher textHandler;

    public static final void dispatchMessage(@NotNull String message) {
        CallbackDispatcher callbackDispatcher = textHandler;
        if (callbackDispatcher != null) {
            // The second argument is always an empty string; with no handler set, the message is
            // dropped.
            callbackDispatcher.invoke(message, "");
        }
    }
}
