/*
 * Final class with no members, so it carries no state or behavior.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

public final class WebViewStub {

}
