// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk, which no registry serves): it loads no ad
// and reports nothing. Loads answer on the main looper with the no-fill error; init reports success.
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** An image of a native ad: its URL and size. */
public class PAGImageItem {
    private final int height;
    private final int width;
    private final String imageUrl;

    public PAGImageItem(int height, int width, String imageUrl) {
        this.height = height;
        this.width = width;
        this.imageUrl = imageUrl;
    }

    public int getHeight() { return height; }

    public int getWidth() { return width; }

    public String getImageUrl() { return imageUrl; }
}
