package app.callbacks;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsConstants;

import app.ads.LookupPanelCallback;
import app.ads.LoveBrush3;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.common.collect.ImmutableList;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import gallery.hidepictures.photovault.lockgallery.biz.videoedit.ThumbnailLoader;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.TrimRange;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditState;
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorViewModel;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import ranges.MathUtils;
import com.obrobex.admob.AdmobHelper;
import androidx.media3.common.util.ListenerSet;

/**
 * One class serves several callback interfaces. What first and second hold depends on which method
 * is called, and only onPaidEvent reads mode.
 * Left out, as app code constructs this class only with modes 3 (rename result), 4 and 5 (paid
 * event) and calls none of them: create with its TrackChooser.TrackInfo.Factory side (media3 text
 * track selection over the internal D_2), create with its ComponentFactory side (Firebase library
 * version over platforminfo.VersionComponent/VersionEntry), invoke with its ListenerSet.Event side
 * (media3 analytics load event, obfuscated H) and execute with its SyncGuard.CriticalSection side
 * (datatransport UploadWorker/TransportTarget), which exist nowhere.
 */
public final class BoundCallback implements ThumbnailLoader.LoaderHandle,
        LockController.LockResultHandler, OnPaidEventListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public BoundCallback(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController.LockResultHandler
    public final void onResult(LockSnapshot lockSnapshot) {
        // first must be the PrivateListFragment and second the LockSnapshot to update.
        PrivateListFragment privateListFragment = (PrivateListFragment) this.first;
        privateListFragment.getClass();
        long folderId = lockSnapshot.folderId;
        // Only a positive folder id is copied; zero or a negative id leaves the second snapshot's
        // id as it was.
        if (folderId > 0) {
            ((LockSnapshot) this.second).folderId = folderId;
        }
        RecyclerView.Adapter listAdapter = privateListFragment.getAdapter();
        // The adapter is notified only while it exists and the fragment is active, but refresh
        // runs in every case.
        if (listAdapter != null && privateListFragment.getAdapterReady()) {
            listAdapter.notifyDataSetChanged();
        }
        privateListFragment.prepareRefresh();
        AnalyticsConstants.update();
        LogUtils.log(privateListFragment.getContext(), privateListFragment.logTag + "-->私密重命名成功");
    }

    public final void postTimeRange(long j) {
        long j2;
        // A positive duration is raised to at least 500, and zero or negative becomes 0, giving
        // the range 0..0.
        if (j > 0) {
            j2 = MathUtils.coerceAtLeast(j, 500L);
        } else {
            j2 = 0;
        }
        long j3 = 0;
        if (j2 > 0) {
            TrimRange trimRange = (TrimRange) this.first;
            if (trimRange != null) {
                // The trim range is clamped into 0..duration. For example, with duration 500,
                // range 100..800 becomes 100..500. Range 600..700 collapses to 500..500, so the
                // full 0..500 is used instead.
                long start = MathUtils.coerceIn(trimRange.startMs, 0L, j2);
                long end = MathUtils.coerceIn(trimRange.endMs, start, j2);
                if (end > start) {
                    j3 = start;
                    j = end;
                } else {
                    j3 = 0;
                    j = j2;
                }
            } else {
                // Without a trim range the whole clamped duration is selected.
                j = j2;
            }
        } else {
            j = 0;
        }
        TrimRange trimRange2 = new TrimRange(j3, j);
        ((VideoEditorViewModel) this.second).getEditState().postValue(new VideoEditState(j2, trimRange2));
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        // Mode 4 treats second as a LoveBrush3 (interstitial) and any other mode as a LookupPanelCallback (app open).
        // first is always the Context.
        switch (this.mode) {
            case 4: {
                LoveBrush3 interstitialAdapter = (LoveBrush3) this.second;
                String str = interstitialAdapter.unitId;
                InterstitialAd interstitialAd = interstitialAdapter.interstitialAd;
                String str2 = null;
                // The response value stays null when no ad is loaded or it has no response info.
                if (interstitialAd != null) {
                    ResponseInfo responseInfo = interstitialAd.getResponseInfo();
                    if (responseInfo != null) {
                        str2 = responseInfo.a();
                    } else {
                        str2 = null;
                    }
                }
                AdmobHelper.logPaidEvent((Context) this.first, adValue, str, str2, interstitialAdapter.adType, interstitialAdapter.adName);
                return;
            }
            default: {
                LookupPanelCallback appOpenAdapter = (LookupPanelCallback) this.second;
                String str3 = appOpenAdapter.unitId;
                AppOpenAd appOpenAd = appOpenAdapter.appOpenAd;
                String str4 = null;
                if (appOpenAd != null) {
                    ResponseInfo responseInfo2 = appOpenAd.getResponseInfo();
                    if (responseInfo2 != null) {
                        str4 = responseInfo2.a();
                    } else {
                        str4 = null;
                    }
                }
                AdmobHelper.logPaidEvent((Context) this.first, adValue, str3, str4, appOpenAdapter.adType, appOpenAdapter.adName);
                return;
            }
        }
    }
}
