// Stand-in for the VK (myTarget) SDK's ad loading error, which no registry serves. Only the
// members the app calls.
package ads.request;

public class AdRequestError {
    public static final int NO_FILL = 1000;

    private final int code;
    private final String msg;

    public AdRequestError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
