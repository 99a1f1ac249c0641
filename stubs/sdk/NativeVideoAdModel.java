// Stand-in for the VK (myTarget) SDK's loaded native video ad, which no registry serves. Only the
// members the app calls.
package sdk;

import nativecontent.AdContent;

public class NativeVideoAdModel {
    private final AdContent content;

    public NativeVideoAdModel(AdContent content) {
        this.content = content;
    }

    public AdContent getContent() {
        return content;
    }
}
