/*
 * Loads one app-open ad for a slot and reports the outcome to a PAGAppOpenAdLoadListener. The
 * public kq(AdSlot, rjo, int) records the slot, listener and timeout in shared fields. A bid load
 * (non-empty getBidAdm) goes straight to the network. Any other load first posts a timeout
 * message, then on a background task either requests from the network with cache-aware callbacks
 * (oq()) or tries the rhi_2 cache first (bob()). Network responses go through kq(kq, ..., yyl),
 * which decides whether to notify now or after the ad's material is prepared. Every outcome goes
 * through kq(bob), where the AtomicBoolean fou_3 lets only the first event reach the listener.
 */
package com.bytedance.sdk.openadsdk.component;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.component.syt.syt;
import com.bytedance.sdk.component.utils.rs;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.common.rjo;
import com.bytedance.sdk.openadsdk.common.wcx;
import com.bytedance.sdk.openadsdk.component.csi.bob;
import com.bytedance.sdk.openadsdk.core.jhe;
import com.bytedance.sdk.openadsdk.core.model.ibd;
import com.bytedance.sdk.openadsdk.core.model.kq;
import com.bytedance.sdk.openadsdk.core.model.uml;
import com.bytedance.sdk.openadsdk.core.model.zfx;
import com.bytedance.sdk.openadsdk.core.mq;
import com.bytedance.sdk.openadsdk.core.sns;
import com.bytedance.sdk.openadsdk.core.suf;
import com.bytedance.sdk.openadsdk.core.syt_2;
import com.bytedance.sdk.openadsdk.core.vvw.bob.fou;
import com.bytedance.sdk.openadsdk.utils.nz;
import com.bytedance.sdk.openadsdk.utils.oq;
import com.bytedance.sdk.openadsdk.utils.yyl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * PAG 开屏广告加载器
 * 处理开屏广告的请求、缓存、回调等逻辑
 */
public class rjo_2 implements rs.kq {
    // 应用上下文
    private final Context kq_4;
    // 广告加载器 - 网络请求
    private final jhe<com.bytedance.sdk.openadsdk.fou.kq_2> oq_3;
    // 广告缓存管理器
    private final rhi_2 bob_3;
    // 回调确保一次调用的锁
    private final AtomicBoolean fou_3 = new AtomicBoolean(false);
    
    // 内部状态
    private int csi = 0;
    private AdSlot rhi;
    /**
     * Written as the load moves on: 1 when a request starts, 2 when a response arrives, 3 on
     * failure or an empty response, and 4 or 5 from the material-preparation callbacks. It is
     * included in the timeout report.
     */
    private volatile int dgq = 0; // 0:未请求 1:正在请求 2:已返回 3:请求失败 4:已填充 5:填充失败
    /**
     * Set after the first network success (status 100) is reported, so a later success that
     * arrives after dispatch skips its extra report.
     */
    private boolean ubx;
    /**
     * Shared load state, attached to every request as request.ubx and to each returned ad; its kq
     * flag marks a bid load and its oq field holds the ad's delay.
     */
    private final zfx nn = new zfx();
    private PAGAppOpenAdLoadListener rjo;
    /**
     * Timeout in milliseconds, used both for the delayed message and in the timeout report.
     */
    private int syt;


    
    /**
     * 构造函数
     */
    public rjo_2(Context context) {
        // Keeps the application context rather than the caller's context, falling back to sns.kq()
        // when null is passed.
        if (context != null) {
            this.kq_4 = context.getApplicationContext();
        } else {
            this.kq_4 = sns.kq();
        }
        this.oq_3 = sns.bob();
        this.bob_3 = rhi_2.kq(kq_4);
    }

    public static void bob(rjo_2 appOpenAdLoader) {
        appOpenAdLoader.bob();
    }

    public static int csi(rjo_2 appOpenAdLoader) {
        return appOpenAdLoader.csi;
    }

    public static AdSlot fou(rjo_2 appOpenAdLoader) {
        return appOpenAdLoader.rhi;
    }

    /**
     * Lets the anonymous callbacks set dgq, returning the value written.
     */
    public static int kq(rjo_2 appOpenAdLoader, int i) {
        int i2 = i;
        appOpenAdLoader.dgq = i2;
        return i2;
    }

    public static void oq(rjo_2 appOpenAdLoader) {
        appOpenAdLoader.oq();
    }

    public static rhi_2 rhi(rjo_2 appOpenAdLoader) {
        return appOpenAdLoader.bob_3;
    }

    /**
     * Plain network request whose callbacks hand a response straight to kq(kq, ..., yyl), and a
     * failure to a type-2 error event with dgq 3.
     */
    private void bob(final AdSlot slotParam) {
        final yyl tracker = yyl.oq();
        ibd request = new ibd();
        request.ubx = nn;
        request.fou = 1;
        request.dgq = 2;

        oq_3.kq(slotParam, request, 3, new mq() {
            public void kq(int i, String str) {
                rjo_2.kq(rjo_2.this, 3);
                rjo_2.kq(rjo_2.this, new bob(2, 100, i, str));
            }

            public void kq(kq response, com.bytedance.sdk.openadsdk.core.model.bob result) {
                rjo_2.kq(rjo_2.this, response, result, slotParam, tracker);
            }
        });
    }

    /**
     * Same request as bob(AdSlot) but with a jhe.kq callback instead of mq; the result handling is
     * identical.
     */
    private void fou(final AdSlot slotParam) {
        final yyl tracker = yyl.oq();
        ibd request = new ibd();
        request.ubx = nn;
        request.fou = 1;
        request.dgq = 2;

        oq_3.kq(slotParam, request, 3, new jhe.kq() {
            public void kq(int i, String str) {
                rjo_2.kq(rjo_2.this, 3);
                rjo_2.kq(rjo_2.this, new bob(2, 100, i, str));
            }

            public void kq(kq response, com.bytedance.sdk.openadsdk.core.model.bob result) {
                rjo_2.kq(rjo_2.this, response, result, slotParam, tracker);
            }
        });
    }

    public static zfx kq(rjo_2 appOpenAdLoader) {
        return appOpenAdLoader.nn;
    }

    /**
     * Marks the request as started, then picks the callback style from oq.kq().
     */
    private void oq(AdSlot adSlot2) {
        dgq = 1;
        boolean isOpenAd = oq.kq();
        if (isOpenAd) {
            bob(adSlot2);
        } else {
            fou(adSlot2);
        }
    }

    public static void kq(rjo_2 appOpenAdLoader, bob event) {
        appOpenAdLoader.kq(event);
    }

    public static void kq(rjo_2 appOpenAdLoader, kq response, com.bytedance.sdk.openadsdk.core.model.bob result, AdSlot adSlot2, yyl tracker) {
        appOpenAdLoader.kq(response, result, adSlot2, tracker);
    }

    public static rjo_2 kq(Context context) {
        return new rjo_2(context);
    }

    /**
     * Network request whose callback supplies cached data for the request and can answer the load
     * from the cache when the response allows it.
     */
    private void oq() {
        final yyl tracker = yyl.oq();
        ibd request = new ibd();
        request.ubx = nn;
        request.fou = 1;
        request.dgq = 2;
        dgq = 1;
        oq_3.kq(rhi, request, 3, new mq() {
            // Set by kq(kq) and read in the success callback; true when rhi_2.fou on the ad's slot
            // returns false.
            boolean kq_4 = false;

            // Returns the value the request carries: the wcx entry when rjo.kq.csi() is on (also
            // copying its cache time onto the slot), otherwise rhi_2.bob for the parsed code id;
            // null when there is no entry.
            public String kq() {
                boolean open = com.bytedance.sdk.openadsdk.component.rjo.kq.csi();
                if (open) {
                    com.bytedance.sdk.openadsdk.component.csi.oq cachedEntry = wcx.kq().kq(rjo_2.fou(rjo_2.this));
                    if (cachedEntry != null) {
                        rjo_2.fou(rjo_2.this).setCacheTime(cachedEntry.fou());
                        return cachedEntry.oq();
                    }
                    return null;
                }
                return rjo_2.rhi(rjo_2.this).bob(rjo_2.csi(rjo_2.this));
            }

            public boolean kq(kq response) {
                // A failed or empty response keeps the previous flag value, initially false.
                if (response == null || !response.csi()) {
                    return this.kq_4;
                }
                uml ad = response.rhi();
                if (ad == null) {
                    return this.kq_4;
                }
                boolean shouldClear = uml.csi(ad);
                if (ad.fgm()) {
                    this.kq_4 = !rjo_2.rhi(rjo_2.this).fou(ad.clh());
                } else if (shouldClear) {
                    if (!com.bytedance.sdk.openadsdk.component.rjo.kq.rhi()) {
                        String kq = rjo_2.rhi(rjo_2.this).kq(ad);
                        // Missing local material forces the flag false and reports the ad through
                        // fou.kq.oq.
                        if (TextUtils.isEmpty(kq)) {
                            this.kq_4 = false;
                            com.bytedance.sdk.openadsdk.component.fou.kq.oq(response.rhi());
                        } else {
                            this.kq_4 = !rjo_2.rhi(rjo_2.this).fou(ad.clh());
                        }
                    } else {
                        this.kq_4 = !rjo_2.rhi(rjo_2.this).fou(ad.clh());
                    }
                } else {
                    this.kq_4 = !rjo_2.rhi(rjo_2.this).fou(ad.clh());
                }
                fou.kq(ad);
                return this.kq_4;
            }

            public void kq(int i, String str) {
                rjo_2.kq(rjo_2.this, 3);
                rjo_2.kq(rjo_2.this, new bob(2, 100, i, str));
            }

            public void kq(kq response, com.bytedance.sdk.openadsdk.core.model.bob result) {
                if (response != null) {
                    uml ad = response.rhi();
                    if (ad != null) {
                        ad.bob(rjo_2.kq(rjo_2.this).nn());
                        // When the flag is set, the ad's jp() is stored for its slot and the load
                        // finishes with status 101 and no response, skipping kq(kq, ..., yyl).
                        if (this.kq_4) {
                            rjo_2.rhi(rjo_2.this).kq(ad.clh(), ad.jp());
                            rjo_2.kq(rjo_2.this, new bob(1, 101, ad, null));
                            return;
                        }
                        rjo_2.kq(rjo_2.this, response, result, rjo_2.fou(rjo_2.this), tracker);
                    }
                }
            }
        });
    }

    /**
     * 加载开屏广告
     */
    public void kq(AdSlot adSlot2, rjo loadListener, int i) {
        // Without a listener nothing is requested and no state changes.
        if (loadListener == null) {
            return;
        }
        // A non-positive timeout is replaced by rjo.kq.rjo().
        if (i <= 0) {
            i = com.bytedance.sdk.openadsdk.component.rjo.kq.rjo();
        }
        this.rhi = adSlot2;
        adSlot2.setCacheScene(0);
        if (com.bytedance.sdk.openadsdk.component.rjo.kq.csi()) {
            wcx.kq().oq(adSlot2);
        }
        // The bid flag drives most later branches, so it must be set before any request starts.
        this.nn.kq = !TextUtils.isEmpty(this.rhi.getBidAdm());
        // Other listener types are accepted, but events then reach no callback.
        if (loadListener instanceof PAGAppOpenAdLoadListener) {
            this.rjo = (PAGAppOpenAdLoadListener) loadListener;
        }
        // Code id used as the cache key; 0 when it isn't numeric.
        this.csi = kq(this.rhi);
        this.syt = i;
        this.nn.kq(yyl.oq());
        if (Build.VERSION.SDK_INT >= 24) {
            this.nn.oq(com.bytedance.sdk.openadsdk.component.rjo.kq.oq());
            this.nn.oq(com.bytedance.sdk.openadsdk.component.rjo.kq.bob());
        }
        // Bid loads skip the timeout message and the cache path entirely.
        if (this.nn.kq) {
            oq(this.rhi);
            return;
        }
        // Posts message 1 after i ms to the suf.oq() looper, handled by kq(Message); with i = 3000
        // an error fires after 3 s unless an event was already dispatched.
        new rs(suf.oq().getLooper(), this).sendEmptyMessageDelayed(1, i);
        kq();
    }

    /**
     * 从缓存加载
     */
    private void bob() {
        // With no cached ad the load falls back to the network without clearing anything.
        uml cached = bob_3.oq(this.rhi);
        if (cached != null) {
            cached.bob(this.nn.nn());
            if (cached.clh() == null) {
                cached.kq(this.rhi);
            }
            fou.kq(cached);
            boolean shouldCache = uml.csi(cached);
            // Material is checked only for non-fgm ads where uml.csi is true, and not at all when
            // rjo.kq.rhi() is on.
            if (!cached.fgm() && shouldCache) {
                boolean cacheEnabled = com.bytedance.sdk.openadsdk.component.rjo.kq.rhi();
                if (cacheEnabled) {
                    bob bobEvent = new bob(1, 101, cached, null);
                    kq(bobEvent);
                    return;
                }
                String tmpPath = bob_3.kq(cached);
                // Missing local material clears the entry. The load falls back to the network and
                // the miss is reported.
                if (TextUtils.isEmpty(tmpPath)) {
                    kq(true);
                    com.bytedance.sdk.openadsdk.component.fou.kq.oq(cached);
                } else {
                    bob event = new bob(1, 101, cached, null);
                    kq(event);
                }
            } else {
                bob event = new bob(1, 101, cached, null);
                kq(event);
            }
        } else {
            kq(false);
        }
    }

    /**
     * 处理响应
     */
    private void kq(final kq response, com.bytedance.sdk.openadsdk.core.model.bob result, final AdSlot adSlot2, final yyl tracker) {
        this.dgq = 2;
        // A null response or empty ad list sets dgq 3, sends error 20001 as a type-2 event, and
        // marks the result -3 and 3 before passing it to bob.kq.
        if (response == null || response.fou() == null || response.fou().size() == 0) {
            this.dgq = 3;
            String value = syt_2.kq(20001);
            bob event = new bob(2, 100, 20001, value);
            kq(event);
            result.kq(-3);
            result.bob(3);
            com.bytedance.sdk.openadsdk.core.model.bob.kq(result);
            return;
        }
        // Only the first ad in the list is used.
        final uml ad = (uml) response.fou().get(0);
        long openDelay = ad.ysx();
        // The ad's delay goes into nn.oq; the branches that notify immediately overwrite it with
        // -1.
        this.nn.oq = openDelay;
        ad.bob(this.nn.nn());
        boolean shouldExpired = uml.rjo(ad);
        // An fgm ad is reported at once with no material preparation.
        if (ad.fgm()) {
            bob event = new bob(1, 100, ad, response);
            kq(event);
            return;
        } else if (shouldExpired || ad.fhf()) {
            bob event = new bob(1, 100, ad, response);
            kq(event);
            if (uml.csi(ad)) {
                kq(ad, adSlot2, false, response);
                return;
            } else {
                kq(ad, false, response);
                return;
            }
        } else {
            boolean shouldCache = uml.csi(ad);
            if (shouldCache) {
                boolean enableCache = com.bytedance.sdk.openadsdk.component.rjo.kq.rhi();
                if (enableCache) {
                    this.nn.oq = -1;
                    this.nn.kq(3);
                    bob event = new bob(1, 100, ad, response);
                    kq(event);
                    kq(ad, adSlot2, false, response);
                } else {
                    // A non-bid load waits for the preparation callback to report (dgq 4 or 5). A
                    // bid load prepares without waiting and reports after openDelay: with 0 at
                    // once, with 500 via a runnable posted 500 ms later.
                    kq(ad, adSlot2, !this.nn.kq, response);
                    if (this.nn.kq) {
                        final kq sameResponse = response;
                        com.bytedance.sdk.openadsdk.mxq.bob_2.kq(ad, tracker.fou());
                        if (openDelay == 0) {
                            this.nn.kq(2);
                            bob event = new bob(1, 100, ad, sameResponse);
                            kq(event);
                            return;
                        }
                        suf.oq().postDelayed(new Runnable() {
                            public void run() {
                                rjo_2.kq(rjo_2.this).kq(2);
                                rjo_2.kq(rjo_2.this, new bob(1, 100, ad, response));
                            }
                        }, openDelay);
                    }
                }
            } else {
                // Non-cacheable ads are reported first, then prepared through the overload that
                // takes no slot.
                this.nn.oq = -1;
                this.nn.kq(3);
                bob event = new bob(1, 100, ad, response);
                kq(event);
                kq(ad, false, response);
            }
        }
    }

    /**
     * 尝试从缓存获取
     */
    private void kq() {
        // Runs off the caller's thread through nz.oq, choosing oq() or bob() by oq.kq().
        nz.oq(new syt("tryGetAppOpenAdFromCache") {
            public void run() {
                boolean useNetwork = oq.kq();
                if (useNetwork) {
                    rjo_2.oq(rjo_2.this);
                } else {
                    rjo_2.bob(rjo_2.this);
                }
            }
        });
    }

    /**
     * 按需清除缓存后重新请求
     */
    private void kq(boolean clearCache) {
        // Clearing writes null for code id csi, so the follow-up request cannot reuse the old
        // entry.
        if (clearCache) {
            bob_3.kq(csi, null);
        }
        oq(rhi);
    }

    /**
     * 准备缓存广告
     */
    private void kq(final uml ad, AdSlot adSlot2, final boolean lowerPriority, final kq response) {
        // Only when lowerPriority is set do the callbacks finish the load: success sets dgq 4 and
        // dispatches an event flagged with kq(true), failure sets dgq 5 and sends error 10003.
        bob_3.kq(ad, adSlot2, nn, new rhi_2.oq() {
            public void kq() {
                if (lowerPriority) {
                    rjo_2.kq(rjo_2.this, 4);
                    bob event = new bob(1, 100, ad, response);
                    event.kq(true);
                    rjo_2.kq(rjo_2.this, event);
                }
            }

            public void kq(int i, String str) {
                if (lowerPriority) {
                    rjo_2.kq(rjo_2.this, 5);
                    rjo_2.kq(rjo_2.this, new bob(2, 100, 10003, syt_2.kq(10003)));
                }
            }
        });
    }

    /**
     * 准备广告
     */
    private void kq(final uml ad, final boolean lowerPriority, final kq response) {
        // Same completion rules as the slot-taking overload, driven by rhi_2.kq's material
        // callbacks.
        bob_3.kq(ad, nn, new rhi_2.kq() {
            public void kq(com.bytedance.sdk.openadsdk.gm.kq.oq material) {
                if (lowerPriority) {
                    rjo_2.kq(rjo_2.this, 4);
                    bob event = new bob(1, 100, ad, response);
                    event.kq(true);
                    rjo_2.kq(rjo_2.this, event);
                }
            }

            public void kq() {
                if (lowerPriority) {
                    rjo_2.kq(rjo_2.this, 5);
                    rjo_2.kq(rjo_2.this, new bob(2, 100, 10003, syt_2.kq(10003)));
                }
            }
        });
    }

    /**
     * 调度加载事件
     */
    private void kq(bob event) {
        int type = event.oq();
        int statusCode = event.bob();
        
        // Every event is reported here, including those that arrive after the listener was already
        // called.
        com.bytedance.sdk.openadsdk.component.fou.kq.kq(nn, statusCode, type);
        
        // Only the first event reaches the listener. A later non-bid type-1/100 event is stored
        // through a fresh rhi_2 for the sns.kq() context, and reported with 1 only if no
        // status-100 success was reported before.
        if (!fou_3.compareAndSet(false, true)) {
            if (type == 1 && statusCode == 100 && !nn.kq) {
                com.bytedance.sdk.openadsdk.component.csi.kq cacheItem = new com.bytedance.sdk.openadsdk.component.csi.kq(csi, event.fou(), event.kq());
                rhi_2.kq(sns.kq()).kq(cacheItem);
                if (!ubx) {
                    com.bytedance.sdk.openadsdk.component.fou.kq.kq(event.fou(), 1, nn);
                }
            }
            return;
        }
        
        if (type == 1) {
            if (statusCode == 100) {
                // A non-bid network success is cached under code id csi for later loads.
                if (!nn.kq) {
                    com.bytedance.sdk.openadsdk.component.csi.kq cacheItem = new com.bytedance.sdk.openadsdk.component.csi.kq(csi, event.fou(), event.kq());
                    bob_3.kq(cacheItem);
                }
            }
            
            if (rjo != null) {
                // The third argument is true only for status 101, the status produced by the cache
                // paths.
                fou_2 openAd = new fou_2(kq_4, event.fou(), statusCode == 101, rhi);
                rjo.onAdLoaded(openAd);
            }
            
            if (statusCode == 101) {
                com.bytedance.sdk.openadsdk.component.fou.kq.kq(event.fou(), nn.kq().fou());
            } else if (statusCode == 100) {
                com.bytedance.sdk.openadsdk.component.fou.kq.kq(event.fou(), 0, nn);
                ubx = true;
            }
        } else if (type == 2 || type == 3) {
            if (rjo != null) {
                rjo.onError(event.csi(), event.rhi());
            }
            
            if (type == 3) {
                com.bytedance.sdk.openadsdk.component.fou.kq.kq(dgq, syt, nn);
            }
        }
    }

    /**
     * 解析CodeId
     */
    public int kq(AdSlot adSlot2) {
        int result = 0;
        // Throwable is caught, so "123" gives 123 while "abc", a null id or a null slot gives 0.
        try {
            String codeIdStr = adSlot2.getCodeId();
            result = Integer.parseInt(codeIdStr);
        } catch (Throwable e) {
            // 忽略异常
        }
        return result;
    }

    @Override
    public void kq(Message message) {
        if (message.what == 1) {
            // The get() check skips the timeout after a dispatch; kq(bob)'s compareAndSet still
            // decides a race with a late success.
            boolean alreadyCalled = fou_3.get();
            if (alreadyCalled) {
                return;
            }
            
            int eventType = 3;
            int statusCode = 102; // TIMEOUT
            int errorCode = 10002; // TIMEOUT
            String value = syt_2.kq(10002);
            bob event = new bob(eventType, statusCode, errorCode, value);
            kq(event);
        }
    }
}
