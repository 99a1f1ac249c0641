/*
 * Runs the screen that asks the user for all-files storage access and then sends them on to the
 * main activity. onCreate picks a themed layout, records in AppConfig that the page was shown and
 * opened, sets the tip text from the "sources" extra and App.abTestGroup, and wires four click
 * targets that log events, start the access request with code 1013 or leave for the main screen.
 * It also starts StorageCheckHandler, which checks the access every 200 ms and opens the main
 * screen once it is granted. onStoragePermissionResult is a second way out, and onDestroy stops
 * the polling.
 */
package gallery.hidepictures.photovault.lockgallery.zl.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import events.FinishEvent;
import gallery.hidepictures.photovault.lockgallery.common.ui.toast.Toaster;
import gallery.hidepictures.photovault.lockgallery.zl.helpers.AppConfig;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog;
import gallery.hidepictures.photovault.lockgallery.lib.mm.activities.ActivityHelper;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.VersionUtils;
import gallery.hidepictures.photovault.lockgallery.zl.ZLMainActivity;
import gallery.hidepictures.photovault.lockgallery.zl.helpers.ActivityRouter;
import gallery.hidepictures.photovault.lockgallery.zl.helpers.DebugLog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ManagerOpenActivity extends ActivityHelper {
    /**
     * Set to true only by tapping grant_explain or rl_manager_open_grant. The close button reads
     * it: when false on Android R or later with access still missing, it goes through the
     * explanation dialog before opening the main screen.
     */
    private boolean permissionGranted;
    /**
     * Created in onCreate before the first poll is posted, and set to null in onDestroy after its
     * queue is cleared.
     */
    private StorageCheckHandler handler;
    
    /**
     * 轮询检查是否已获得所有文件访问权限
     */
    public final class StorageCheckHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep it reachable through this
         * field, and a message that arrives after it is collected does nothing.
         */
        private WeakReference<Context> contextRef;
        
        public StorageCheckHandler(Context context) {
            super();
            contextRef = new WeakReference<Context>(context);
        }
        
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            WeakReference<Context> weakReference = contextRef;
            if (weakReference != null) {
                if (weakReference.get() != null) {
                    int what = message.what;
                    // Only message code 1014 drives the poll; any other code is ignored and not
                    // re-posted.
                    if (what == 1014) {
                        // Below Android R the first check is false, so the poll keeps re-posting
                        // itself every 200 ms until onDestroy clears it.
                        if (VersionUtils.isAndroidR() && Environment.isExternalStorageManager()) {
                            launchMainScreens();
                            // Ends the loop. This branch posts nothing new, so without this line
                            // any poll already queued could launch the screens a second time.
                            removeCallbacksAndMessages(null);
                        } else {
                            sendMessageDelayed(obtainMessage(1014), 200L);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Brings this page back to the front (over the system settings, without a fresh copy), opens
     * the main activity on top of it and closes this page.
     */
    private void launchMainScreens() {
        Intent managerIntent = new Intent(this, ManagerOpenActivity.class);
        managerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(managerIntent);
        
        Intent mainIntent = new Intent(this, ZLMainActivity.class);
        startActivity(mainIntent);
        finish();
    }
    
    @Override
    protected void onDestroy() {
        // Pending polls are dropped before the activity is torn down, so none runs against a
        // finished page.
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(null);
        this.handler = null;
        super.onDestroy();
    }
    
    /**
     * The back key is ignored. The page is left only through the close button, a granted access or
     * a FinishEvent.
     */
    @Override
    public void onBackPressed() {}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.get(this).isDarkTheme()) {
            setContentView(R.layout.activity_manager_open_dark);
        } else {
            setContentView(R.layout.activity_manager_open);
        }
        AppConfig.get(this).setManagePermissionPageShown(true);
        AppConfig.get(this).setManagePermissionPageOpened(true);
        handler = new StorageCheckHandler(this);
        // A missing or zero "sources" extra shows the close button and the tip chosen by test
        // group. Any other value hides the button with INVISIBLE, which keeps its space in the
        // layout, and shows the normal tip.
        if (getIntent().getIntExtra("sources", 0) == 0) {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_manager_open_close);
            imageView.setVisibility(View.VISIBLE);
            
            if ("B".equals(App.abTestGroup)) {
                String string = getResources().getString(R.string.please_grant_permission_des);
                if (string.length() > 0) {
                    // The tip is styled only if it contains both tags; otherwise the layout's own
                    // text stays. Example: "Tap <b>Allow</b> now" gives start 4. The content "Tap
                    // Allow</b> now" gives end 9, so the text becomes "Tap Allow now" with the
                    // span covering "Allow". This assumes a single pair with the opening tag
                    // first.
                    if (StringsKt.contains(string, "<b>", false) && StringsKt.contains(string, "</b>", false)) {
                        int start = StringsKt.indexOf(string, "<b>", 0, false);
                        String content = StringsKt.replace(string, "<b>", "", false);
                        int end = StringsKt.indexOf(content, "</b>", 0, false);
                        SpannableString spannableString = new SpannableString(StringsKt.replace(content, "</b>", "", false));
                        if (start != -1 && end != -1) {
                            // The TypefaceSpan constructor that takes a Typeface exists only from
                            // API 28. Older versions get the same effect through a text appearance
                            // style.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                spannableString.setSpan(new TypefaceSpan(Typeface.createFromAsset(getAssets(), "lato_black.ttf")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                spannableString.setSpan(new TextAppearanceSpan(this, R.style.StyleTextBlack), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            TextView textView = (TextView) findCachedView(R.id.tv_manager_open_tips);
                            textView.setText(spannableString);
                        }
                    }
                }
            } else {
                TextView textView2 = (TextView) findCachedView(R.id.tv_manager_open_tips);
                textView2.setText(getResources().getString(R.string.permission_normal_use));
            }
            
        } else {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_manager_open_close);
            imageView.setVisibility(View.INVISIBLE);
            
            TextView textView3 = (TextView) findCachedView(R.id.tv_manager_open_tips);
            textView3.setText(getResources().getString(R.string.permission_normal_use));
        }
        
        TextView textView4 = (TextView) findCachedView(R.id.grant_explain);
        TextPaint textPaint = textView4.getPaint();
        // setFlags replaces every paint flag, so anti-aliasing is switched back on after it.
        textPaint.setFlags(8);
        TextView textView5 = (TextView) findCachedView(R.id.grant_explain);
        TextPaint textPaint2 = textView5.getPaint();
        textPaint2.setAntiAlias(true);
        
        // The explain link and the grant row behave the same way. Each marks permissionGranted and
        // builds the explanation dialog, whose callback starts the request with code 1013. If no
        // activity can handle it, an error toast is shown instead of crashing.
        findCachedView(R.id.grant_explain)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        permissionGranted = true;
                        
                        new WhyApplyFileManagerDialog(ManagerOpenActivity.this, isOk -> {
                            try {
                                startForResult(ManagerOpenActivity.this, 1013);
                            } catch (ActivityNotFoundException e) {
                                Toaster.showError(ManagerOpenActivity.this, e);
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
        
        findCachedView(R.id.rl_manager_open_grant)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        permissionGranted = true;
                        
                        new WhyApplyFileManagerDialog(ManagerOpenActivity.this, isOk -> {
                            try {
                                startForResult(ManagerOpenActivity.this, 1013);
                            } catch (ActivityNotFoundException e) {
                                Toaster.showError(ManagerOpenActivity.this, e);
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
        
        // Logs a tap under the new-user or old-user label, then leaves for the main screen. The
        // only detour is through the dialog: when neither grant target was tapped and access is
        // still missing on Android R or later.
        findCachedView(R.id.iv_manager_open_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        if (App.Companion.isNewUser()) {
                            DebugLog.log(ManagerOpenActivity.this, "manage\u6743\u9650\u9875\u9762", "manage\u6743\u9650\u9875\u9762\u5173\u95ed\u70b9\u51fb_\u65b0\u7528\u6237");
                        } else {
                            DebugLog.log(ManagerOpenActivity.this, "manage\u6743\u9650\u9875\u9762", "manage\u9875\u9762\u5173\u95ed\u70b9\u51fb_\u8001\u7528\u6237_" + App.abTestGroup);
                        }
                        
                        if (!permissionGranted) {
                            if (VersionUtils.isAndroidR() && !Environment.isExternalStorageManager()) {
                                new WhyApplyFileManagerDialog(ManagerOpenActivity.this, isOk -> {
                                    startActivity(new Intent(ManagerOpenActivity.this, ZLMainActivity.class));
                                    finish();
                                    return Unit.INSTANCE;
                                });
                            } else {
                                startActivity(new Intent(ManagerOpenActivity.this, ZLMainActivity.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(ManagerOpenActivity.this, ZLMainActivity.class));
                            finish();
                        }
                    }
                });
        
        // Unlike the other grant targets, this starts the request directly with no dialog, and it
        // leaves permissionGranted unchanged.
        findCachedView(R.id.btn_manager_open_grant)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        
                        if (App.Companion.isNewUser()) {
                            DebugLog.log(ManagerOpenActivity.this, "manage\u6743\u9650\u9875\u9762", "manage\u6743\u9650\u9875\u9762Grant\u70b9\u51fb_\u8fd4\u56de\u65b0\u7528\u6237");
                        } else {
                            DebugLog.log(ManagerOpenActivity.this, "manage\u6743\u9650\u9875\u9762", "manage\u9875\u9762Grant\u70b9\u51fb_\u8001\u7528\u6237_" + App.abTestGroup);
                        }
                        try {
                            startForResult(ManagerOpenActivity.this, 1013);
                        } catch (ActivityNotFoundException e) {
                            Toaster.showError(ManagerOpenActivity.this, e);
                        }
                    }
                });
        // Logs one exposure event, labelled by whether the user is new, with the test group
        // appended for old users.
        if (App.Companion.isNewUser()) {
            DebugLog.log(this, "manage\u6743\u9650\u9875\u9762", "manage\u6743\u9650\u9875\u9762\u66dd\u5149_\u8fd4\u56de\u65b0\u7528\u6237");
        } else {
            DebugLog.log(this, "manage\u6743\u9650\u9875\u9762", "manage\u6743\u9650\u9875\u9762\u66dd\u5149_\u8001\u7528\u6237_\u8fd4\u56de" + App.abTestGroup);
        }
        
        StorageCheckHandler storageCheckHandler = handler;
        
        // The first check runs 200 ms after creation; each later check is scheduled by
        // handleMessage itself.
        storageCheckHandler.sendMessageDelayed(
                storageCheckHandler.obtainMessage(1014), 200L);
        
        ActivityRouter.INSTANCE.attach(this, 2);
    }
    
    /**
     * 监听关闭activity消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(FinishEvent event) {
        finish();
    }
    
    @Override
    public void onStoragePermissionResult(boolean isGranted) {
        // A denial does nothing, so the user stays on this page. A grant stops the poll, so the
        // main screen opens once, and closes this page.
        if (isGranted) {
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(this, ZLMainActivity.class));
            finish();
        }
    }
    
    
    /**
     * Maps a view id to its looked-up view and is created lazily on first use.
     */
    private HashMap viewCache;
    
    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view. If an id has no view, null is stored and the lookup is repeated on every call.
     */
    public View findCachedView(int it) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View viewResult = (View) this.viewCache.get(it);
        if (viewResult == null) {
            viewResult = this.findViewById(it);
            this.viewCache.put(it, viewResult);
        }
        return viewResult;
    }
}
