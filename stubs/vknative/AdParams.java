// Stand-in for the VK (myTarget) SDK's request parameters of a native ad, which no registry
// serves. Only the members the app sets.
package vknative;

public class AdParams {
    public int format;
    public final RequestOptions requestOptions = new RequestOptions();

    public static class RequestOptions {
        public int format;
    }
}
