// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.open;

/** An app open ad request: how long the load may take, in milliseconds. */
public class PAGAppOpenRequest {
    private int timeout = 3500;

    public PAGAppOpenRequest() {}

    public int getTimeout() { return timeout; }

    public void setTimeout(int timeout) { this.timeout = timeout; }
}
