// Stand-in for the VK (myTarget) SDK's loaded native ad, which no registry serves. Only the
// members the app calls.
package sdk;

import nativecontent.AdContent;

public class NativeAdModel {
    private final AdContent content;

    public NativeAdModel(AdContent content) {
        this.content = content;
    }

    public AdContent getContent() {
        return content;
    }
}
