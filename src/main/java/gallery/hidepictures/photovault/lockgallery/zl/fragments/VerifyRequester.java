/*
 * Turns an encrypted verification-code response into a result code and value, and delivers it on
 * the main thread to the VerifyResultHandler in activityRef. handleResponse decrypts the body with
 * ReminderCipher and parses the JSON; each of its branches ends in one postResult call. postResult
 * posts to mainHandler, and the result is dropped if activityRef has been cleared by then. As a
 * lifecycle observer it only acts in onDestroy, where it cancels any activeCall and clears
 * activityRef.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.notification.ReminderCipher;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.HttpVerifyResponse;

import resources.Strings;

import okhttp3.internal.connection.RealCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码请求：解密响应并解析 code/statuscode/vcode/message，结果投递到主线程；onDestroy 时取消未完成的请求。
 * 日志均带 [req=] + [Tag]。
 */
public final class VerifyRequester implements DefaultLifecycleObserver {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Target for results; postResult reads it on the main thread at delivery time, not at posting
     * time.
     */
    public ActivityHolder activityRef;
    public RealCall activeCall;
    /**
     * Request label included in every log line; it stays "-" until assigned.
     */
    public String requestId = "-";

    public final void log(String stage, String msg) {
        LogUtils.log("[Verify][req=" + requestId + "][" + stage + "] " + msg);
    }

    /**
     * 解析加密的响应体；响应中缺少 code 时使用 responseCode。
     */
    public final void handleResponse(int responseCode, String body) {
        try {
            App appClass = App.instance;
            Context context = App.AppUtils.getAppContext();
            String encryptedBody = body;
            String plain = ReminderCipher.decrypt(context, encryptedBody);
            // An empty plaintext is treated as a decryption failure and reported as 407 with a
            // fixed string resource, without parsing.
            if (plain.isEmpty()) {
                log("DecryptFail", "plainEmpty(密钥/联调开关不匹配?)");
                postResult(407,
                        Strings.getString(2131886520));
                return;
            }
            // 明文中含验证码，只记录长度
            log("Decrypt", "plainLen=" + plain.length());
            JSONObject obj = new JSONObject(plain);
            // Missing values fall back: code defaults to the HTTP responseCode, and statuscode
            // defaults to code.
            int code = obj.optInt("code", responseCode);
            JSONObject vc = obj.optJSONObject("data");
            if (vc != null) {
                int statuscode = vc.optInt("statuscode", code);
                String msg = vc.optString("message");
                String vcode = vc.optString("vcode", "");
                log("Response", "code=" + code + " statuscode=" + statuscode + " vcodeLen=" + vcode.length()
                        + (msg != null && !msg.isEmpty() ? " msg=" + msg : ""));
                // Success needs all three: code 200, statuscode 200 and a non-empty vcode, which
                // becomes the posted value.
                if (code == 200 && statuscode == 200 && !vcode.isEmpty()) {
                    log("Success", "vcodeLen=" + vcode.length());
                    postResult(200, vcode);
                } else {
                    // A failure keeps a non-200 statuscode. If statuscode is 200, the failure came
                    // from code or an empty vcode and is reported as -1. For example, code 200
                    // with statuscode 1032 posts 1032, while code 500 with statuscode 200 posts
                    // -1.
                    int finalCode = statuscode != 200 ? statuscode : -1;
                    log("BizFail", "code=" + code + " statuscode=" + statuscode + " → finalCode=" + finalCode + " (1032=cooldown, 2004=invalidEmail)");
                    postResult(finalCode, msg);
                }
            } else {
                String msg2 = obj.optString("message");
                // Without a data object the outer code is used, and 200 maps to -1 because it
                // cannot mean success here.
                int finalCode2 = code != 200 ? code : -1;
                log("OuterFail", "code=" + code + " (400=参数错 401=未登录 407=解密错) → finalCode=" + finalCode2 + (msg2 != null && !msg2.isEmpty() ? " msg=" + msg2 : ""));
                postResult(finalCode2, msg2);
            }
        } catch (JSONException e) {
            log("ParseFail", "msg=" + e.getMessage());
            // Malformed JSON is reported as 500 with the same string resource as a decryption
            // failure.
            postResult(500,
                    Strings.getString(2131886520));
        }
    }

    public final void postResult(int code, String value) {
        // The result goes to the holder's VerifyResultHandler as an HttpVerifyResponse (AdEventTask
        // kind 0's job); it is dropped once onDestroy has cleared the holder.
        mainHandler.post(() -> {
            ActivityHolder holder = activityRef;
            if (holder != null) {
                holder.activity.invoke(new HttpVerifyResponse(code, value));
            }
        });
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Once the call is cancelled and activityRef is cleared, any result posted afterwards
        // finds no holder and is dropped.
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
            log("Cancel", "onDestroy");
        }
        activityRef = null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
