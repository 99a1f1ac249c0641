/*
 * Binds the views of one scrolling ad-settings layout to typed, final fields so callers can reach
 * each widget without looking it up again. The inflate overloads create the view tree and pass it
 * to bind, and bind does all of the work. bind looks up each required view under the root in a
 * fixed order and casts it to its field type. If any lookup returns null, bind throws naming the
 * first missing view, so no binding is ever built with a null field. The class holds no state
 * beyond these references, and getRoot returns the scroll view that bind cast the root into.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;
import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import np.NPFog;

/**
 * Each instance is built only through bind, which has already checked that every view exists.
 * After that its fields never change, and they point into the single view tree whose root getRoot
 * returns.
 */
public final class FragmentAdDebugBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so a layout whose root is not a
   * NestedScrollView fails there with a ClassCastException instead of the missing-view error.
   */
  public final NestedScrollView rootView;

  /**
   * These five radio buttons are the first views bind looks up. They are checked before the root
   * cast, so a layout missing one of them reports the missing view even when its root has the
   * wrong type.
   */
  public final RadioButton rabaAuto;

  public final RadioButton rabaAutoDialog;

  public final RadioButton rabaAutoText;

  public final RadioButton rabaAutoVideo;

  public final RadioButton rabaFull;

  /**
   * This class only holds the edit fields and never reads, parses or writes their text. Any number
   * entered here is turned into a value by code that uses the binding.
   */
  public final EditText raetAdRequestTimeout;

  public final EditText raetAutoInterval;

  public final EditText raetAutoListAfter;

  public final EditText raetAutoNativeSize;

  public final EditText raetDialogInterval;

  public final EditText raetFullInterval;

  /**
   * Four LinearLayouts are kept as fields. bind checks three more LinearLayout ids that it does
   * not store, so removing those from the layout still breaks binding.
   */
  public final LinearLayout raltAutoInterval;

  public final LinearLayout raltAutoIntervalDialog;

  public final LinearLayout raltAutoIntervalText;

  public final LinearLayout raltAutoIntervalVideo;

  /**
   * bind fetches these three radio buttons one after another. It does not check which RadioGroup
   * holds them or whether that group allows only one to be checked.
   */
  public final RadioButton rarbAdmob;

  public final RadioButton rarbBiddingAdmob;

  public final RadioButton rarbBiddingMax;

  /**
   * These text views are only referenced here, and their text is left exactly as the layout
   * inflated it.
   */
  public final TextView ratvAdListIdsTitle;

  public final TextView ratvAutoInterval;

  public final TextView ratvAutoIntervalDialog;

  public final TextView ratvAutoIntervalText;

  public final TextView ratvAutoIntervalVideo;

  /**
   * bind looks up rgAutoAds before rgAutoBannerAds. When both are missing, the error therefore
   * names rgAutoAds.
   */
  public final RadioGroup rgAutoAds;

  public final RadioGroup rgAutoBannerAds;

  public final RadioGroup rgFullScreenAds;

  /**
   * These six text views are looked up in consecutive order right after the radio groups.
   */
  public final TextView rtAutoListNativeEnable;

  public final TextView rtAutoNativeSize;

  public final TextView rtEnableAds;

  public final TextView rtFacebookTestAds;

  public final TextView rtIsAdMobAvailable;

  public final TextView rtIsAdMobTestAds;

  /**
   * From here through rtsExtraDebugOption each view is cast to SwitchCompat. A plain platform
   * Switch or another widget under one of these ids makes bind throw a ClassCastException instead
   * of returning.
   */
  public final SwitchCompat rtsAdMobSmartBannerPlus;

  public final SwitchCompat rtsAutoClickItem;

  public final SwitchCompat rtsAutoListNativeEnable;

  public final SwitchCompat rtsLoadNativeAdBean_1;

  public final SwitchCompat rtsLoadNativeAdBean_2;

  public final SwitchCompat rtsLoadNativeAdBean_3;

  public final SwitchCompat rtsLoadNativeAdBean_4;

  public final SwitchCompat rtsLoadNativeAdBean_5;

  public final SwitchCompat rtsLoadNativeAdBean_6;

  public final SwitchCompat rtsLoadNativeAdBean_AB;

  public final SwitchCompat rtsLoadNativeAdBean_S;

  public final SwitchCompat rtsOpenDebugView;

  public final SwitchCompat rtsPermanentAds;

  public final SwitchCompat rtsPreCache;

  public final SwitchCompat rtsPreCacheNew;

  public final SwitchCompat rtsShowBannerAdBeanA;

  public final SwitchCompat rtsShowBannerAdBeanA1;

  public final SwitchCompat rtsShowBannerAdBeanA2;

  public final SwitchCompat rtsShowBannerAdBeanA3;

  public final SwitchCompat rtsShowBannerAdBeanA4;

  public final SwitchCompat rtsShowBannerAdBeanB;

  public final SwitchCompat rtsShowBannerAdBeanC;

  public final SwitchCompat rtsShowBannerAdBeanD;

  public final SwitchCompat rtsShowBannerAdBeanE;

  public final SwitchCompat rtsShowBannerAdBeanP;

  public final SwitchCompat rtsShowBannerAdBeanR;

  public final SwitchCompat rtsShowBannerAdBeanW;

  public final SwitchCompat rtsShowBannerAdBeanX;

  public final SwitchCompat rtsShowBannerAdBeanY;

  public final SwitchCompat rtsExtraAdOption;

  public final SwitchCompat rtsExtraDebugOption;

  /**
   * This is the last view bind finds by a literal integer id. Every lookup after it uses an R.id
   * constant, so only the views from here on follow renamed or renumbered resources automatically.
   */
  public final TextView rttvLoadNativeAdBean;

  /**
   * bind looks up this switch right before itemBuyAd. They are separate views, and nothing here
   * ties the switch's state to the item.
   */
  public final SwitchCompat switchBuyAd;

  /**
   * Typed as plain View, so bind applies no cast. Any widget class under this id is accepted, and
   * only its absence fails binding.
   */
  public final View itemBuyAd;

  public final SwitchCompat switchAbTest;

  public final SwitchCompat switchFullAdsShowInterval;

  /** The full-screen ad test switch (the DEBUG_FULL_AD_TEST flag). */
  public final SwitchCompat switchFullAdTest;

  /**
   * Like itemBuyAd, this is kept as a View with no cast. Swapping the widget class in the layout
   * needs no change here.
   */
  public final View itemFullAdsShowInterval;

  /**
   * This is the first of five groups: an edit field followed by a set button and a reset button.
   * The same pattern repeats for splash max, interval, expired and ad delay times.
   */
  public final EditText etSplashMinTime;

  /**
   * The set and reset buttons in all five groups are plain Views, so any clickable widget type
   * works. Wiring their clicks to the matching edit field is left to the code that uses this
   * binding.
   */
  public final View btnSetSplashMinTime;

  public final View btnResetSplashMinTime;

  public final EditText etSplashMaxTime;

  public final View btnSetSplashMaxTime;

  public final View btnResetSplashMaxTime;

  public final EditText etIntervalTime;

  public final View btnSetIntervalTime;

  public final View btnResetIntervalTime;

  /**
   * The expired-time group has the same three-view shape as the others. bind checks its three
   * views in the order field, set, reset.
   */
  public final EditText etExpiredTime;

  public final View btnSetExpiredTime;

  public final View btnResetExpiredTime;

  /**
   * This is the last edit-and-two-buttons group. Its reset button is the final view of that
   * sequence that bind checks.
   */
  public final EditText etAdDelayTime;

  public final View btnSetAdDelayTime;

  public final View btnResetAdDelayTime;

  /** The debug screen's action buttons, A/B-test and banner-type choices and per-screen ad switches. */
  public final View btnBuyAdOption;

  /**
   * Like btnBuyAdOption, these buttons are kept as plain Views with no cast.
   */
  public final View btnBuyDisableAd;

  public final View btnBuySubs;

  public final View btnDebugAction;

  public final View btnDebugOption;

  public final View btnDebugPage;

  public final View btnFullAdsOption;

  /**
   * This item is a plain View, unlike the SwitchCompat and RadioButton fields around it.
   */
  public final View itemDebugDialog;

  /**
   * These three radio buttons are bound in order, and bind does not check which group contains
   * them.
   */
  public final RadioButton radioButton1;

  public final RadioButton radioButton2;

  public final RadioButton radioButton3;

  /**
   * This is one of the two buttons bind looks up just before rgFullAdAb, the group their names
   * pair them with. bind itself does not check that they sit inside it.
   */
  public final RadioButton rbFullAdAb0;

  public final RadioButton rbFullAdAb1;

  /** The banner-type choices in rgBannerType (debugBanner 0, 1 and 2). */
  public final RadioButton rbBanner0;

  /**
   * This button is passed near the end of the constructor's arguments, together with rbBanner0 and
   * rbBanner2, even though the fields are declared earlier.
   */
  public final RadioButton rbBanner1;

  public final RadioButton rbBanner2;

  /**
   * This group and the two after it are each cast to RadioGroup in bind. A different container
   * under the same id would throw a ClassCastException.
   */
  public final RadioGroup rgAbTestType;

  public final RadioGroup rgBannerType;

  public final RadioGroup rgFullAdAb;

  /**
   * From here to switchDebugVideoBanner every field is a SwitchCompat that bind finds through an
   * R.id constant, in the same order as these declarations.
   */
  public final SwitchCompat switchDebugClean;

  public final SwitchCompat switchDebugCleanBack;

  public final SwitchCompat switchDebugCopy;

  public final SwitchCompat switchDebugDelete;

  public final SwitchCompat switchDebugDetail;

  public final SwitchCompat switchDebugDetailExit;

  public final SwitchCompat switchDebugEditSave;

  public final SwitchCompat switchDebugList;

  public final SwitchCompat switchDebugListBack;

  public final SwitchCompat switchDebugMainBanner;

  public final SwitchCompat switchDebugMove;

  public final SwitchCompat switchDebugNewSplash;

  public final SwitchCompat switchDebugOldSplash;

  public final SwitchCompat switchDebugPrivate;

  public final SwitchCompat switchDebugPrivateBack;

  public final SwitchCompat switchDebugPrivateDetailBanner;

  public final SwitchCompat switchDebugPrivateListBanner;

  public final SwitchCompat switchDebugPublicDetailBanner;

  public final SwitchCompat switchDebugPublicListBanner;

  public final SwitchCompat switchDebugRecent;

  public final SwitchCompat switchDebugRecentBack;

  public final SwitchCompat switchDebugRename;

  public final SwitchCompat switchDebugSettingBack;

  public final SwitchCompat switchDebugShowSplashAd;

  public final SwitchCompat switchDebugVideo;

  public final SwitchCompat switchDebugVideoBack;

  public final SwitchCompat switchDebugVideoBanner;

  /**
   * Parameters are positional, and most neighbours share a type, so swapping two arguments in the
   * call from bind still compiles and silently binds the wrong views. The last three parameters
   * are the banner radio buttons, not the order in which the fields are declared.
   */
  public FragmentAdDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton rabaAuto, @NonNull RadioButton rabaAutoDialog,
      @NonNull RadioButton rabaAutoText, @NonNull RadioButton rabaAutoVideo,
      @NonNull RadioButton rabaFull, @NonNull EditText raetAdRequestTimeout,
      @NonNull EditText raetAutoInterval, @NonNull EditText raetAutoListAfter,
      @NonNull EditText raetAutoNativeSize, @NonNull EditText raetDialogInterval,
      @NonNull EditText raetFullInterval, @NonNull LinearLayout raltAutoInterval,
      @NonNull LinearLayout raltAutoIntervalDialog, @NonNull LinearLayout raltAutoIntervalText,
      @NonNull LinearLayout raltAutoIntervalVideo, @NonNull RadioButton rarbAdmob,
      @NonNull RadioButton rarbBiddingAdmob, @NonNull RadioButton rarbBiddingMax,
      @NonNull TextView ratvAdListIdsTitle, @NonNull TextView ratvAutoInterval,
      @NonNull TextView ratvAutoIntervalDialog, @NonNull TextView ratvAutoIntervalText,
      @NonNull TextView ratvAutoIntervalVideo, @NonNull RadioGroup rgAutoAds,
      @NonNull RadioGroup rgAutoBannerAds, @NonNull RadioGroup rgFullScreenAds,
      @NonNull TextView rtAutoListNativeEnable, @NonNull TextView rtAutoNativeSize,
      @NonNull TextView rtEnableAds, @NonNull TextView rtFacebookTestAds,
      @NonNull TextView rtIsAdMobAvailable, @NonNull TextView rtIsAdMobTestAds,
      @NonNull SwitchCompat rtsAdMobSmartBannerPlus, @NonNull SwitchCompat rtsAutoClickItem,
      @NonNull SwitchCompat rtsAutoListNativeEnable, @NonNull SwitchCompat rtsLoadNativeAdBean_1,
      @NonNull SwitchCompat rtsLoadNativeAdBean_2, @NonNull SwitchCompat rtsLoadNativeAdBean_3,
      @NonNull SwitchCompat rtsLoadNativeAdBean_4, @NonNull SwitchCompat rtsLoadNativeAdBean_5,
      @NonNull SwitchCompat rtsLoadNativeAdBean_6, @NonNull SwitchCompat rtsLoadNativeAdBean_AB,
      @NonNull SwitchCompat rtsLoadNativeAdBean_S, @NonNull SwitchCompat rtsOpenDebugView,
      @NonNull SwitchCompat rtsPermanentAds, @NonNull SwitchCompat rtsPreCache,
      @NonNull SwitchCompat rtsPreCacheNew, @NonNull SwitchCompat rtsShowBannerAdBeanA,
      @NonNull SwitchCompat rtsShowBannerAdBeanA1, @NonNull SwitchCompat rtsShowBannerAdBeanA2,
      @NonNull SwitchCompat rtsShowBannerAdBeanA3, @NonNull SwitchCompat rtsShowBannerAdBeanA4,
      @NonNull SwitchCompat rtsShowBannerAdBeanB, @NonNull SwitchCompat rtsShowBannerAdBeanC,
      @NonNull SwitchCompat rtsShowBannerAdBeanD, @NonNull SwitchCompat rtsShowBannerAdBeanE,
      @NonNull SwitchCompat rtsShowBannerAdBeanP, @NonNull SwitchCompat rtsShowBannerAdBeanR,
      @NonNull SwitchCompat rtsShowBannerAdBeanW, @NonNull SwitchCompat rtsShowBannerAdBeanX,
      @NonNull SwitchCompat rtsShowBannerAdBeanY, @NonNull SwitchCompat rtsExtraAdOption,
      @NonNull SwitchCompat rtsExtraDebugOption, @NonNull TextView rttvLoadNativeAdBean,
      @NonNull SwitchCompat switchBuyAd,
      @NonNull View itemBuyAd,
      @NonNull SwitchCompat switchAbTest,
      @NonNull SwitchCompat switchFullAdsShowInterval,
      @NonNull SwitchCompat switchFullAdTest,
      @NonNull View itemFullAdsShowInterval,
      @NonNull EditText etSplashMinTime,
      @NonNull View btnSetSplashMinTime,
      @NonNull View btnResetSplashMinTime,
      @NonNull EditText etSplashMaxTime,
      @NonNull View btnSetSplashMaxTime,
      @NonNull View btnResetSplashMaxTime,
      @NonNull EditText etIntervalTime,
      @NonNull View btnSetIntervalTime,
      @NonNull View btnResetIntervalTime,
      @NonNull EditText etExpiredTime,
      @NonNull View btnSetExpiredTime,
      @NonNull View btnResetExpiredTime,
      @NonNull EditText etAdDelayTime,
      @NonNull View btnSetAdDelayTime,
      @NonNull View btnResetAdDelayTime,
      @NonNull View btnBuyAdOption,
      @NonNull View btnBuyDisableAd,
      @NonNull View btnBuySubs,
      @NonNull View btnDebugAction,
      @NonNull View btnDebugOption,
      @NonNull View btnDebugPage,
      @NonNull View btnFullAdsOption,
      @NonNull View itemDebugDialog,
      @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3,
      @NonNull RadioButton rbFullAdAb0,
      @NonNull RadioButton rbFullAdAb1,
      @NonNull RadioGroup rgAbTestType,
      @NonNull RadioGroup rgBannerType,
      @NonNull RadioGroup rgFullAdAb,
      @NonNull SwitchCompat switchDebugClean,
      @NonNull SwitchCompat switchDebugCleanBack,
      @NonNull SwitchCompat switchDebugCopy,
      @NonNull SwitchCompat switchDebugDelete,
      @NonNull SwitchCompat switchDebugDetail,
      @NonNull SwitchCompat switchDebugDetailExit,
      @NonNull SwitchCompat switchDebugEditSave,
      @NonNull SwitchCompat switchDebugList,
      @NonNull SwitchCompat switchDebugListBack,
      @NonNull SwitchCompat switchDebugMainBanner,
      @NonNull SwitchCompat switchDebugMove,
      @NonNull SwitchCompat switchDebugNewSplash,
      @NonNull SwitchCompat switchDebugOldSplash,
      @NonNull SwitchCompat switchDebugPrivate,
      @NonNull SwitchCompat switchDebugPrivateBack,
      @NonNull SwitchCompat switchDebugPrivateDetailBanner,
      @NonNull SwitchCompat switchDebugPrivateListBanner,
      @NonNull SwitchCompat switchDebugPublicDetailBanner,
      @NonNull SwitchCompat switchDebugPublicListBanner,
      @NonNull SwitchCompat switchDebugRecent,
      @NonNull SwitchCompat switchDebugRecentBack,
      @NonNull SwitchCompat switchDebugRename,
      @NonNull SwitchCompat switchDebugSettingBack,
      @NonNull SwitchCompat switchDebugShowSplashAd,
      @NonNull SwitchCompat switchDebugVideo,
      @NonNull SwitchCompat switchDebugVideoBack,
      @NonNull SwitchCompat switchDebugVideoBanner,
      @NonNull RadioButton rbBanner0, @NonNull RadioButton rbBanner1, @NonNull RadioButton rbBanner2) {
    // The constructor only stores references. The @NonNull annotations are not checked at run
    // time, so the non-null guarantee comes only from bind's checks before it calls this
    // constructor.
    this.rootView = rootView;
    this.rabaAuto = rabaAuto;
    this.rabaAutoDialog = rabaAutoDialog;
    this.rabaAutoText = rabaAutoText;
    this.rabaAutoVideo = rabaAutoVideo;
    this.rabaFull = rabaFull;
    this.raetAdRequestTimeout = raetAdRequestTimeout;
    this.raetAutoInterval = raetAutoInterval;
    this.raetAutoListAfter = raetAutoListAfter;
    this.raetAutoNativeSize = raetAutoNativeSize;
    this.raetDialogInterval = raetDialogInterval;
    this.raetFullInterval = raetFullInterval;
    this.raltAutoInterval = raltAutoInterval;
    this.raltAutoIntervalDialog = raltAutoIntervalDialog;
    this.raltAutoIntervalText = raltAutoIntervalText;
    this.raltAutoIntervalVideo = raltAutoIntervalVideo;
    this.rarbAdmob = rarbAdmob;
    this.rarbBiddingAdmob = rarbBiddingAdmob;
    this.rarbBiddingMax = rarbBiddingMax;
    this.ratvAdListIdsTitle = ratvAdListIdsTitle;
    this.ratvAutoInterval = ratvAutoInterval;
    this.ratvAutoIntervalDialog = ratvAutoIntervalDialog;
    this.ratvAutoIntervalText = ratvAutoIntervalText;
    this.ratvAutoIntervalVideo = ratvAutoIntervalVideo;
    this.rgAutoAds = rgAutoAds;
    this.rgAutoBannerAds = rgAutoBannerAds;
    this.rgFullScreenAds = rgFullScreenAds;
    this.rtAutoListNativeEnable = rtAutoListNativeEnable;
    this.rtAutoNativeSize = rtAutoNativeSize;
    this.rtEnableAds = rtEnableAds;
    this.rtFacebookTestAds = rtFacebookTestAds;
    this.rtIsAdMobAvailable = rtIsAdMobAvailable;
    this.rtIsAdMobTestAds = rtIsAdMobTestAds;
    this.rtsAdMobSmartBannerPlus = rtsAdMobSmartBannerPlus;
    this.rtsAutoClickItem = rtsAutoClickItem;
    this.rtsAutoListNativeEnable = rtsAutoListNativeEnable;
    this.rtsLoadNativeAdBean_1 = rtsLoadNativeAdBean_1;
    this.rtsLoadNativeAdBean_2 = rtsLoadNativeAdBean_2;
    this.rtsLoadNativeAdBean_3 = rtsLoadNativeAdBean_3;
    this.rtsLoadNativeAdBean_4 = rtsLoadNativeAdBean_4;
    this.rtsLoadNativeAdBean_5 = rtsLoadNativeAdBean_5;
    this.rtsLoadNativeAdBean_6 = rtsLoadNativeAdBean_6;
    this.rtsLoadNativeAdBean_AB = rtsLoadNativeAdBean_AB;
    this.rtsLoadNativeAdBean_S = rtsLoadNativeAdBean_S;
    this.rtsOpenDebugView = rtsOpenDebugView;
    this.rtsPermanentAds = rtsPermanentAds;
    this.rtsPreCache = rtsPreCache;
    this.rtsPreCacheNew = rtsPreCacheNew;
    this.rtsShowBannerAdBeanA = rtsShowBannerAdBeanA;
    this.rtsShowBannerAdBeanA1 = rtsShowBannerAdBeanA1;
    this.rtsShowBannerAdBeanA2 = rtsShowBannerAdBeanA2;
    this.rtsShowBannerAdBeanA3 = rtsShowBannerAdBeanA3;
    this.rtsShowBannerAdBeanA4 = rtsShowBannerAdBeanA4;
    this.rtsShowBannerAdBeanB = rtsShowBannerAdBeanB;
    this.rtsShowBannerAdBeanC = rtsShowBannerAdBeanC;
    this.rtsShowBannerAdBeanD = rtsShowBannerAdBeanD;
    this.rtsShowBannerAdBeanE = rtsShowBannerAdBeanE;
    this.rtsShowBannerAdBeanP = rtsShowBannerAdBeanP;
    this.rtsShowBannerAdBeanR = rtsShowBannerAdBeanR;
    this.rtsShowBannerAdBeanW = rtsShowBannerAdBeanW;
    this.rtsShowBannerAdBeanX = rtsShowBannerAdBeanX;
    this.rtsShowBannerAdBeanY = rtsShowBannerAdBeanY;
    this.rtsExtraAdOption = rtsExtraAdOption;
    this.rtsExtraDebugOption = rtsExtraDebugOption;
    this.rttvLoadNativeAdBean = rttvLoadNativeAdBean;
    this.switchBuyAd = switchBuyAd;
    this.itemBuyAd = itemBuyAd;
    this.switchAbTest = switchAbTest;
    this.switchFullAdsShowInterval = switchFullAdsShowInterval;
    this.switchFullAdTest = switchFullAdTest;
    this.itemFullAdsShowInterval = itemFullAdsShowInterval;
    this.etSplashMinTime = etSplashMinTime;
    this.btnSetSplashMinTime = btnSetSplashMinTime;
    this.btnResetSplashMinTime = btnResetSplashMinTime;
    this.etSplashMaxTime = etSplashMaxTime;
    this.btnSetSplashMaxTime = btnSetSplashMaxTime;
    this.btnResetSplashMaxTime = btnResetSplashMaxTime;
    this.etIntervalTime = etIntervalTime;
    this.btnSetIntervalTime = btnSetIntervalTime;
    this.btnResetIntervalTime = btnResetIntervalTime;
    this.etExpiredTime = etExpiredTime;
    this.btnSetExpiredTime = btnSetExpiredTime;
    this.btnResetExpiredTime = btnResetExpiredTime;
    this.etAdDelayTime = etAdDelayTime;
    this.btnSetAdDelayTime = btnSetAdDelayTime;
    this.btnResetAdDelayTime = btnResetAdDelayTime;
    this.btnBuyAdOption = btnBuyAdOption;
    this.btnBuyDisableAd = btnBuyDisableAd;
    this.btnBuySubs = btnBuySubs;
    this.btnDebugAction = btnDebugAction;
    this.btnDebugOption = btnDebugOption;
    this.btnDebugPage = btnDebugPage;
    this.btnFullAdsOption = btnFullAdsOption;
    this.itemDebugDialog = itemDebugDialog;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.rbFullAdAb0 = rbFullAdAb0;
    this.rbFullAdAb1 = rbFullAdAb1;
    this.rgAbTestType = rgAbTestType;
    this.rgBannerType = rgBannerType;
    this.rgFullAdAb = rgFullAdAb;
    this.switchDebugClean = switchDebugClean;
    this.switchDebugCleanBack = switchDebugCleanBack;
    this.switchDebugCopy = switchDebugCopy;
    this.switchDebugDelete = switchDebugDelete;
    this.switchDebugDetail = switchDebugDetail;
    this.switchDebugDetailExit = switchDebugDetailExit;
    this.switchDebugEditSave = switchDebugEditSave;
    this.switchDebugList = switchDebugList;
    this.switchDebugListBack = switchDebugListBack;
    this.switchDebugMainBanner = switchDebugMainBanner;
    this.switchDebugMove = switchDebugMove;
    this.switchDebugNewSplash = switchDebugNewSplash;
    this.switchDebugOldSplash = switchDebugOldSplash;
    this.switchDebugPrivate = switchDebugPrivate;
    this.switchDebugPrivateBack = switchDebugPrivateBack;
    this.switchDebugPrivateDetailBanner = switchDebugPrivateDetailBanner;
    this.switchDebugPrivateListBanner = switchDebugPrivateListBanner;
    this.switchDebugPublicDetailBanner = switchDebugPublicDetailBanner;
    this.switchDebugPublicListBanner = switchDebugPublicListBanner;
    this.switchDebugRecent = switchDebugRecent;
    this.switchDebugRecentBack = switchDebugRecentBack;
    this.switchDebugRename = switchDebugRename;
    this.switchDebugSettingBack = switchDebugSettingBack;
    this.switchDebugShowSplashAd = switchDebugShowSplashAd;
    this.switchDebugVideo = switchDebugVideo;
    this.switchDebugVideoBack = switchDebugVideoBack;
    this.switchDebugVideoBanner = switchDebugVideoBanner;
    // These three assignments come last because their parameters come last. The order of
    // assignment has no effect on the result.
    this.rbBanner0 = rbBanner0;
    this.rbBanner1 = rbBanner1;
    this.rbBanner2 = rbBanner2;
  }

  /**
   * Returns the same NestedScrollView on every call, which is the view to hand to a fragment or
   * add to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the layout_ attributes on the layout's root tag.
   * The caller must set layout params when adding the view.
   */
  @NonNull
  public static FragmentAdDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and attachToParent false, so the
    // inflated tree is returned without being added anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to resolve the root's layout params, unless
   * attachToParent asks for the tree to be added to it.
   */
  @NonNull
  public static FragmentAdDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated with attachToRoot false, so inflate returns the layout's own
    // root rather than the parent. That root is what bind needs to search and cast.
    final var root = inflater.inflate(NPFog.d(2124732695), parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing view, the parent
      // already holds the unbound tree.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is found starting from rootView. The first null result, in the fixed order below,
   * ends the search with an exception. It does not return a partial binding. Wrong widget classes
   * surface as a ClassCastException at the cast of that view.
   */
  @NonNull
  public static FragmentAdDebugBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break the error message can name
    // exactly the view that was missing.
    int id;
    // Every break missingId jumps past the return at the end of this block to the throw that
    // follows it. The only way out of the block without an exception is that return.
    missingId: {
    // The id is set before each lookup. A null result therefore leaves id pointing at that view
    // when break runs.
    id = 2131362088;
    // Casting null is allowed in Java, so the cast cannot fail for a missing view. Only a view of
    // another class makes it throw.
    final var rabaAuto = (RadioButton) AppUtils.findViewByIdRecursive(2131362088, rootView);
    if (rabaAuto == null) break missingId;

    id = 2131362089;
    final var rabaAutoDialog = (RadioButton) AppUtils.findViewByIdRecursive(2131362089, rootView);
    if (rabaAutoDialog == null) break missingId;

    id = 2131362090;
    final var rabaAutoText = (RadioButton) AppUtils.findViewByIdRecursive(2131362090, rootView);
    if (rabaAutoText == null) break missingId;

    id = 2131362117;
    final var rabaAutoVideo = (RadioButton) AppUtils.findViewByIdRecursive(2131362117, rootView);
    if (rabaAutoVideo == null) break missingId;

    id = 2131362118;
    final var rabaFull = (RadioButton) AppUtils.findViewByIdRecursive(2131362118, rootView);
    if (rabaFull == null) break missingId;

    // The root is cast only after the first five lookups. Missing views among those five are
    // reported before a wrong root type is.
    final var rootView_ = (NestedScrollView) rootView;

    // From here on each step repeats the same three lines: record the id, look the view up and
    // cast it, then break if it is null.
    id = 2131362518;
    final var raetAdRequestTimeout = (EditText) AppUtils.findViewByIdRecursive(2131362518, rootView);
    if (raetAdRequestTimeout == null) break missingId;

    id = 2131362520;
    final var raetAutoInterval = (EditText) AppUtils.findViewByIdRecursive(2131362520, rootView);
    if (raetAutoInterval == null) break missingId;

    id = 2131362521;
    final var raetAutoListAfter = (EditText) AppUtils.findViewByIdRecursive(2131362521, rootView);
    if (raetAutoListAfter == null) break missingId;

    id = 2131362522;
    final var raetAutoNativeSize = (EditText) AppUtils.findViewByIdRecursive(2131362522, rootView);
    if (raetAutoNativeSize == null) break missingId;

    id = 2131362523;
    final var raetDialogInterval = (EditText) AppUtils.findViewByIdRecursive(2131362523, rootView);
    if (raetDialogInterval == null) break missingId;

    id = 2131362525;
    final var raetFullInterval = (EditText) AppUtils.findViewByIdRecursive(2131362525, rootView);
    if (raetFullInterval == null) break missingId;

    // Required in the layout, but not kept as a field
    id = 2131363086;
    // Only the lookup's null check matters here, and the view found is discarded. Deleting this id
    // from the layout still makes bind throw.
    if ((LinearLayout) AppUtils.findViewByIdRecursive(2131363086, rootView) == null) break missingId;

    // This is the second id that is checked but not stored, and a third follows the four stored
    // LinearLayouts.
    id = 2131363243;
    if ((LinearLayout) AppUtils.findViewByIdRecursive(2131363243, rootView) == null) break missingId;

    id = 2131363244;
    final var raltAutoInterval = (LinearLayout) AppUtils.findViewByIdRecursive(2131363244, rootView);
    if (raltAutoInterval == null) break missingId;

    id = 2131363245;
    final var raltAutoIntervalDialog = (LinearLayout) AppUtils.findViewByIdRecursive(2131363245, rootView);
    if (raltAutoIntervalDialog == null) break missingId;

    id = 2131363247;
    final var raltAutoIntervalText = (LinearLayout) AppUtils.findViewByIdRecursive(2131363247, rootView);
    if (raltAutoIntervalText == null) break missingId;

    id = 2131363253;
    final var raltAutoIntervalVideo = (LinearLayout) AppUtils.findViewByIdRecursive(2131363253, rootView);
    if (raltAutoIntervalVideo == null) break missingId;

    // This is the last of the three LinearLayout ids that bind requires without keeping them.
    id = 2131363254;
    if ((LinearLayout) AppUtils.findViewByIdRecursive(2131363254, rootView) == null) break missingId;

    id = 2131363590;
    final var rarbAdmob = (RadioButton) AppUtils.findViewByIdRecursive(2131363590, rootView);
    if (rarbAdmob == null) break missingId;

    id = 2131363591;
    final var rarbBiddingAdmob = (RadioButton) AppUtils.findViewByIdRecursive(2131363591, rootView);
    if (rarbBiddingAdmob == null) break missingId;

    id = 2131363592;
    final var rarbBiddingMax = (RadioButton) AppUtils.findViewByIdRecursive(2131363592, rootView);
    if (rarbBiddingMax == null) break missingId;

    id = 2131363642;
    final var ratvAdListIdsTitle = (TextView) AppUtils.findViewByIdRecursive(2131363642, rootView);
    if (ratvAdListIdsTitle == null) break missingId;

    id = 2131363643;
    final var ratvAutoInterval = (TextView) AppUtils.findViewByIdRecursive(2131363643, rootView);
    if (ratvAutoInterval == null) break missingId;

    id = 2131363645;
    final var ratvAutoIntervalDialog = (TextView) AppUtils.findViewByIdRecursive(2131363645, rootView);
    if (ratvAutoIntervalDialog == null) break missingId;

    id = 2131363646;
    final var ratvAutoIntervalText = (TextView) AppUtils.findViewByIdRecursive(2131363646, rootView);
    if (ratvAutoIntervalText == null) break missingId;

    id = 2131363647;
    final var ratvAutoIntervalVideo = (TextView) AppUtils.findViewByIdRecursive(2131363647, rootView);
    if (ratvAutoIntervalVideo == null) break missingId;

    id = 2131363667;
    // rgAutoAds is looked up before rgAutoBannerAds, and their ids are not checked in ascending
    // order. Only this sequence decides which missing view is reported first.
    final var rgAutoAds = (RadioGroup) AppUtils.findViewByIdRecursive(2131363667, rootView);
    if (rgAutoAds == null) break missingId;

    id = 2131363661;
    final var rgAutoBannerAds = (RadioGroup) AppUtils.findViewByIdRecursive(2131363661, rootView);
    if (rgAutoBannerAds == null) break missingId;

    id = 2131363670;
    final var rgFullScreenAds = (RadioGroup) AppUtils.findViewByIdRecursive(2131363670, rootView);
    if (rgFullScreenAds == null) break missingId;

    id = 2131363812;
    final var rtAutoListNativeEnable = (TextView) AppUtils.findViewByIdRecursive(2131363812, rootView);
    if (rtAutoListNativeEnable == null) break missingId;

    id = 2131363813;
    final var rtAutoNativeSize = (TextView) AppUtils.findViewByIdRecursive(2131363813, rootView);
    if (rtAutoNativeSize == null) break missingId;

    id = 2131363814;
    final var rtEnableAds = (TextView) AppUtils.findViewByIdRecursive(2131363814, rootView);
    if (rtEnableAds == null) break missingId;

    id = 2131363815;
    final var rtFacebookTestAds = (TextView) AppUtils.findViewByIdRecursive(2131363815, rootView);
    if (rtFacebookTestAds == null) break missingId;

    id = 2131363816;
    final var rtIsAdMobAvailable = (TextView) AppUtils.findViewByIdRecursive(2131363816, rootView);
    if (rtIsAdMobAvailable == null) break missingId;

    id = 2131363817;
    final var rtIsAdMobTestAds = (TextView) AppUtils.findViewByIdRecursive(2131363817, rootView);
    if (rtIsAdMobTestAds == null) break missingId;

    id = 2131364031;
    // A view under this id that is not a SwitchCompat, for example a CheckBox, makes this cast
    // throw a ClassCastException rather than the missing-view error.
    final var rtsAdMobSmartBannerPlus = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364031, rootView);
    if (rtsAdMobSmartBannerPlus == null) break missingId;

    id = 2131364032;
    final var rtsAutoClickItem = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364032, rootView);
    if (rtsAutoClickItem == null) break missingId;

    id = 2131363983;
    final var rtsAutoListNativeEnable = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363983, rootView);
    if (rtsAutoListNativeEnable == null) break missingId;

    id = 2131363984;
    final var rtsLoadNativeAdBean_1 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363984, rootView);
    if (rtsLoadNativeAdBean_1 == null) break missingId;

    id = 2131363985;
    final var rtsLoadNativeAdBean_2 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363985, rootView);
    if (rtsLoadNativeAdBean_2 == null) break missingId;

    id = 2131363992;
    final var rtsLoadNativeAdBean_3 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363992, rootView);
    if (rtsLoadNativeAdBean_3 == null) break missingId;

    id = 2131363993;
    final var rtsLoadNativeAdBean_4 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363993, rootView);
    if (rtsLoadNativeAdBean_4 == null) break missingId;

    id = 2131363994;
    final var rtsLoadNativeAdBean_5 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363994, rootView);
    if (rtsLoadNativeAdBean_5 == null) break missingId;

    id = 2131363996;
    final var rtsLoadNativeAdBean_6 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131363996, rootView);
    if (rtsLoadNativeAdBean_6 == null) break missingId;

    id = 2131364035;
    final var rtsLoadNativeAdBean_AB = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364035, rootView);
    if (rtsLoadNativeAdBean_AB == null) break missingId;

    id = 2131364036;
    final var rtsLoadNativeAdBean_S = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364036, rootView);
    if (rtsLoadNativeAdBean_S == null) break missingId;

    id = 2131364000;
    final var rtsOpenDebugView = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364000, rootView);
    if (rtsOpenDebugView == null) break missingId;

    id = 2131364001;
    final var rtsPermanentAds = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364001, rootView);
    if (rtsPermanentAds == null) break missingId;

    id = 2131364002;
    final var rtsPreCache = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364002, rootView);
    if (rtsPreCache == null) break missingId;

    id = 2131364003;
    final var rtsPreCacheNew = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364003, rootView);
    if (rtsPreCacheNew == null) break missingId;

    id = 2131364005;
    final var rtsShowBannerAdBeanA = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364005, rootView);
    if (rtsShowBannerAdBeanA == null) break missingId;

    id = 2131364006;
    final var rtsShowBannerAdBeanA1 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364006, rootView);
    if (rtsShowBannerAdBeanA1 == null) break missingId;

    id = 2131364008;
    final var rtsShowBannerAdBeanA2 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364008, rootView);
    if (rtsShowBannerAdBeanA2 == null) break missingId;

    id = 2131364009;
    final var rtsShowBannerAdBeanA3 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364009, rootView);
    if (rtsShowBannerAdBeanA3 == null) break missingId;

    id = 2131364010;
    final var rtsShowBannerAdBeanA4 = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364010, rootView);
    if (rtsShowBannerAdBeanA4 == null) break missingId;

    id = 2131364011;
    final var rtsShowBannerAdBeanB = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364011, rootView);
    if (rtsShowBannerAdBeanB == null) break missingId;

    id = 2131364012;
    final var rtsShowBannerAdBeanC = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364012, rootView);
    if (rtsShowBannerAdBeanC == null) break missingId;

    id = 2131364013;
    final var rtsShowBannerAdBeanD = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364013, rootView);
    if (rtsShowBannerAdBeanD == null) break missingId;

    id = 2131364015;
    final var rtsShowBannerAdBeanE = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364015, rootView);
    if (rtsShowBannerAdBeanE == null) break missingId;

    id = 2131364016;
    final var rtsShowBannerAdBeanP = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364016, rootView);
    if (rtsShowBannerAdBeanP == null) break missingId;

    id = 2131364017;
    final var rtsShowBannerAdBeanR = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364017, rootView);
    if (rtsShowBannerAdBeanR == null) break missingId;

    id = 2131364019;
    final var rtsShowBannerAdBeanW = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364019, rootView);
    if (rtsShowBannerAdBeanW == null) break missingId;

    id = 2131364021;
    final var rtsShowBannerAdBeanX = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364021, rootView);
    if (rtsShowBannerAdBeanX == null) break missingId;

    id = 2131364028;
    final var rtsShowBannerAdBeanY = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364028, rootView);
    if (rtsShowBannerAdBeanY == null) break missingId;

    id = 2131364029;
    final var rtsExtraAdOption = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364029, rootView);
    if (rtsExtraAdOption == null) break missingId;

    id = 2131364030;
    final var rtsExtraDebugOption = (SwitchCompat) AppUtils.findViewByIdRecursive(2131364030, rootView);
    if (rtsExtraDebugOption == null) break missingId;

    id = 2131364238;
    final var rttvLoadNativeAdBean = (TextView) AppUtils.findViewByIdRecursive(2131364238, rootView);
    if (rttvLoadNativeAdBean == null) break missingId;

    // This lookup and all later ones use R.id constants, which follow the current resource table.
    id = R.id.switchBuyAd;
    final var switchBuyAd = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchBuyAd, rootView);
    if (switchBuyAd == null) break missingId;

    id = R.id.itemBuyAd;
    // With no cast, any view class under this id passes. Only a null result stops binding.
    final var itemBuyAd = AppUtils.findViewByIdRecursive(R.id.itemBuyAd, rootView);
    if (itemBuyAd == null) break missingId;

    id = R.id.switchAbTest;
    final var switchAbTest = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchAbTest, rootView);
    if (switchAbTest == null) break missingId;

    id = R.id.switchFullAdsShowInterval;
    final var switchFullAdsShowInterval = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchFullAdsShowInterval, rootView);
    if (switchFullAdsShowInterval == null) break missingId;

    // For example, if the layout lacks this switch, id holds R.id.switchFullAdTest when break
    // runs. The error then names that entry, in the form package:id/switchFullAdTest.
    id = R.id.switchFullAdTest;
    final var switchFullAdTest = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchFullAdTest, rootView);
    if (switchFullAdTest == null) break missingId;

    id = R.id.itemFullAdsShowInterval;
    final var itemFullAdsShowInterval = AppUtils.findViewByIdRecursive(R.id.itemFullAdsShowInterval, rootView);
    if (itemFullAdsShowInterval == null) break missingId;

    id = R.id.etSplashMinTime;
    final var etSplashMinTime = (EditText) AppUtils.findViewByIdRecursive(R.id.etSplashMinTime, rootView);
    if (etSplashMinTime == null) break missingId;

    id = R.id.btnSetSplashMinTime;
    final var btnSetSplashMinTime = AppUtils.findViewByIdRecursive(R.id.btnSetSplashMinTime, rootView);
    if (btnSetSplashMinTime == null) break missingId;

    id = R.id.btnResetSplashMinTime;
    final var btnResetSplashMinTime = AppUtils.findViewByIdRecursive(R.id.btnResetSplashMinTime, rootView);
    if (btnResetSplashMinTime == null) break missingId;

    id = R.id.etSplashMaxTime;
    final var etSplashMaxTime = (EditText) AppUtils.findViewByIdRecursive(R.id.etSplashMaxTime, rootView);
    if (etSplashMaxTime == null) break missingId;

    id = R.id.btnSetSplashMaxTime;
    final var btnSetSplashMaxTime = AppUtils.findViewByIdRecursive(R.id.btnSetSplashMaxTime, rootView);
    if (btnSetSplashMaxTime == null) break missingId;

    id = R.id.btnResetSplashMaxTime;
    final var btnResetSplashMaxTime = AppUtils.findViewByIdRecursive(R.id.btnResetSplashMaxTime, rootView);
    if (btnResetSplashMaxTime == null) break missingId;

    id = R.id.etIntervalTime;
    final var etIntervalTime = (EditText) AppUtils.findViewByIdRecursive(R.id.etIntervalTime, rootView);
    if (etIntervalTime == null) break missingId;

    id = R.id.btnSetIntervalTime;
    final var btnSetIntervalTime = AppUtils.findViewByIdRecursive(R.id.btnSetIntervalTime, rootView);
    if (btnSetIntervalTime == null) break missingId;

    id = R.id.btnResetIntervalTime;
    final var btnResetIntervalTime = AppUtils.findViewByIdRecursive(R.id.btnResetIntervalTime, rootView);
    if (btnResetIntervalTime == null) break missingId;

    id = R.id.etExpiredTime;
    final var etExpiredTime = (EditText) AppUtils.findViewByIdRecursive(R.id.etExpiredTime, rootView);
    if (etExpiredTime == null) break missingId;

    id = R.id.btnSetExpiredTime;
    final var btnSetExpiredTime = AppUtils.findViewByIdRecursive(R.id.btnSetExpiredTime, rootView);
    if (btnSetExpiredTime == null) break missingId;

    id = R.id.btnResetExpiredTime;
    final var btnResetExpiredTime = AppUtils.findViewByIdRecursive(R.id.btnResetExpiredTime, rootView);
    if (btnResetExpiredTime == null) break missingId;

    id = R.id.etAdDelayTime;
    final var etAdDelayTime = (EditText) AppUtils.findViewByIdRecursive(R.id.etAdDelayTime, rootView);
    if (etAdDelayTime == null) break missingId;

    id = R.id.btnSetAdDelayTime;
    final var btnSetAdDelayTime = AppUtils.findViewByIdRecursive(R.id.btnSetAdDelayTime, rootView);
    if (btnSetAdDelayTime == null) break missingId;

    id = R.id.btnResetAdDelayTime;
    final var btnResetAdDelayTime = AppUtils.findViewByIdRecursive(R.id.btnResetAdDelayTime, rootView);
    if (btnResetAdDelayTime == null) break missingId;

    // This and the following button lookups also skip the cast, so they check only that each id
    // exists under the root.
    id = R.id.btnBuyAdOption;
    final var btnBuyAdOption = AppUtils.findViewByIdRecursive(R.id.btnBuyAdOption, rootView);
    if (btnBuyAdOption == null) break missingId;

    id = R.id.btnBuyDisableAd;
    final var btnBuyDisableAd = AppUtils.findViewByIdRecursive(R.id.btnBuyDisableAd, rootView);
    if (btnBuyDisableAd == null) break missingId;

    id = R.id.btnBuySubs;
    final var btnBuySubs = AppUtils.findViewByIdRecursive(R.id.btnBuySubs, rootView);
    if (btnBuySubs == null) break missingId;

    id = R.id.btnDebugAction;
    final var btnDebugAction = AppUtils.findViewByIdRecursive(R.id.btnDebugAction, rootView);
    if (btnDebugAction == null) break missingId;

    id = R.id.btnDebugOption;
    final var btnDebugOption = AppUtils.findViewByIdRecursive(R.id.btnDebugOption, rootView);
    if (btnDebugOption == null) break missingId;

    id = R.id.btnDebugPage;
    final var btnDebugPage = AppUtils.findViewByIdRecursive(R.id.btnDebugPage, rootView);
    if (btnDebugPage == null) break missingId;

    id = R.id.btnFullAdsOption;
    final var btnFullAdsOption = AppUtils.findViewByIdRecursive(R.id.btnFullAdsOption, rootView);
    if (btnFullAdsOption == null) break missingId;

    id = R.id.itemDebugDialog;
    final var itemDebugDialog = AppUtils.findViewByIdRecursive(R.id.itemDebugDialog, rootView);
    if (itemDebugDialog == null) break missingId;

    id = R.id.radioButton1;
    final var radioButton1 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.radioButton1, rootView);
    if (radioButton1 == null) break missingId;

    id = R.id.radioButton2;
    final var radioButton2 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.radioButton2, rootView);
    if (radioButton2 == null) break missingId;

    id = R.id.radioButton3;
    final var radioButton3 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.radioButton3, rootView);
    if (radioButton3 == null) break missingId;

    id = R.id.rbFullAdAb0;
    final var rbFullAdAb0 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.rbFullAdAb0, rootView);
    if (rbFullAdAb0 == null) break missingId;

    id = R.id.rbFullAdAb1;
    final var rbFullAdAb1 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.rbFullAdAb1, rootView);
    if (rbFullAdAb1 == null) break missingId;

    // The RadioGroup casts here throw a ClassCastException if another container type is placed
    // under these ids.
    id = R.id.rgAbTestType;
    final var rgAbTestType = (RadioGroup) AppUtils.findViewByIdRecursive(R.id.rgAbTestType, rootView);
    if (rgAbTestType == null) break missingId;

    id = R.id.rgBannerType;
    final var rgBannerType = (RadioGroup) AppUtils.findViewByIdRecursive(R.id.rgBannerType, rootView);
    if (rgBannerType == null) break missingId;

    id = R.id.rgFullAdAb;
    final var rgFullAdAb = (RadioGroup) AppUtils.findViewByIdRecursive(R.id.rgFullAdAb, rootView);
    if (rgFullAdAb == null) break missingId;

    id = R.id.switchDebugClean;
    final var switchDebugClean = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugClean, rootView);
    if (switchDebugClean == null) break missingId;

    id = R.id.switchDebugCleanBack;
    final var switchDebugCleanBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugCleanBack, rootView);
    if (switchDebugCleanBack == null) break missingId;

    id = R.id.switchDebugCopy;
    final var switchDebugCopy = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugCopy, rootView);
    if (switchDebugCopy == null) break missingId;

    id = R.id.switchDebugDelete;
    final var switchDebugDelete = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugDelete, rootView);
    if (switchDebugDelete == null) break missingId;

    id = R.id.switchDebugDetail;
    final var switchDebugDetail = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugDetail, rootView);
    if (switchDebugDetail == null) break missingId;

    id = R.id.switchDebugDetailExit;
    final var switchDebugDetailExit = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugDetailExit, rootView);
    if (switchDebugDetailExit == null) break missingId;

    id = R.id.switchDebugEditSave;
    final var switchDebugEditSave = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugEditSave, rootView);
    if (switchDebugEditSave == null) break missingId;

    id = R.id.switchDebugList;
    final var switchDebugList = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugList, rootView);
    if (switchDebugList == null) break missingId;

    id = R.id.switchDebugListBack;
    final var switchDebugListBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugListBack, rootView);
    if (switchDebugListBack == null) break missingId;

    id = R.id.switchDebugMainBanner;
    final var switchDebugMainBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugMainBanner, rootView);
    if (switchDebugMainBanner == null) break missingId;

    id = R.id.switchDebugMove;
    final var switchDebugMove = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugMove, rootView);
    if (switchDebugMove == null) break missingId;

    id = R.id.switchDebugNewSplash;
    final var switchDebugNewSplash = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugNewSplash, rootView);
    if (switchDebugNewSplash == null) break missingId;

    id = R.id.switchDebugOldSplash;
    final var switchDebugOldSplash = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugOldSplash, rootView);
    if (switchDebugOldSplash == null) break missingId;

    id = R.id.switchDebugPrivate;
    final var switchDebugPrivate = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPrivate, rootView);
    if (switchDebugPrivate == null) break missingId;

    id = R.id.switchDebugPrivateBack;
    final var switchDebugPrivateBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPrivateBack, rootView);
    if (switchDebugPrivateBack == null) break missingId;

    id = R.id.switchDebugPrivateDetailBanner;
    final var switchDebugPrivateDetailBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPrivateDetailBanner, rootView);
    if (switchDebugPrivateDetailBanner == null) break missingId;

    id = R.id.switchDebugPrivateListBanner;
    final var switchDebugPrivateListBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPrivateListBanner, rootView);
    if (switchDebugPrivateListBanner == null) break missingId;

    id = R.id.switchDebugPublicDetailBanner;
    final var switchDebugPublicDetailBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPublicDetailBanner, rootView);
    if (switchDebugPublicDetailBanner == null) break missingId;

    id = R.id.switchDebugPublicListBanner;
    final var switchDebugPublicListBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugPublicListBanner, rootView);
    if (switchDebugPublicListBanner == null) break missingId;

    id = R.id.switchDebugRecent;
    final var switchDebugRecent = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugRecent, rootView);
    if (switchDebugRecent == null) break missingId;

    id = R.id.switchDebugRecentBack;
    final var switchDebugRecentBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugRecentBack, rootView);
    if (switchDebugRecentBack == null) break missingId;

    id = R.id.switchDebugRename;
    final var switchDebugRename = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugRename, rootView);
    if (switchDebugRename == null) break missingId;

    id = R.id.switchDebugSettingBack;
    final var switchDebugSettingBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugSettingBack, rootView);
    if (switchDebugSettingBack == null) break missingId;

    id = R.id.switchDebugShowSplashAd;
    final var switchDebugShowSplashAd = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugShowSplashAd, rootView);
    if (switchDebugShowSplashAd == null) break missingId;

    id = R.id.switchDebugVideo;
    final var switchDebugVideo = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugVideo, rootView);
    if (switchDebugVideo == null) break missingId;

    id = R.id.switchDebugVideoBack;
    final var switchDebugVideoBack = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugVideoBack, rootView);
    if (switchDebugVideoBack == null) break missingId;

    id = R.id.switchDebugVideoBanner;
    final var switchDebugVideoBanner = (SwitchCompat) AppUtils.findViewByIdRecursive(R.id.switchDebugVideoBanner, rootView);
    if (switchDebugVideoBanner == null) break missingId;

    // The three banner radio buttons are looked up last, which matches their place at the end of
    // the constructor's parameter list.
    id = R.id.rbBanner0;
    final var rbBanner0 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.rbBanner0, rootView);
    if (rbBanner0 == null) break missingId;

    id = R.id.rbBanner1;
    final var rbBanner1 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.rbBanner1, rootView);
    if (rbBanner1 == null) break missingId;

    id = R.id.rbBanner2;
    final var rbBanner2 = (RadioButton) AppUtils.findViewByIdRecursive(R.id.rbBanner2, rootView);
    if (rbBanner2 == null) break missingId;

    // The arguments must follow the constructor's parameter order exactly, ending with rootView_'s
    // children in declared order and then the three banner buttons. A mismatch between same-typed
    // views compiles without warning.
    return new FragmentAdDebugBinding(rootView_, rabaAuto, rabaAutoDialog,
        rabaAutoText, rabaAutoVideo, rabaFull, raetAdRequestTimeout, raetAutoInterval,
        raetAutoListAfter, raetAutoNativeSize, raetDialogInterval, raetFullInterval,
        raltAutoInterval, raltAutoIntervalDialog, raltAutoIntervalText, raltAutoIntervalVideo,
        rarbAdmob, rarbBiddingAdmob, rarbBiddingMax, ratvAdListIdsTitle, ratvAutoInterval,
        ratvAutoIntervalDialog, ratvAutoIntervalText, ratvAutoIntervalVideo, rgAutoAds,
        rgAutoBannerAds, rgFullScreenAds, rtAutoListNativeEnable, rtAutoNativeSize, rtEnableAds,
        rtFacebookTestAds, rtIsAdMobAvailable, rtIsAdMobTestAds, rtsAdMobSmartBannerPlus,
        rtsAutoClickItem, rtsAutoListNativeEnable, rtsLoadNativeAdBean_1, rtsLoadNativeAdBean_2,
        rtsLoadNativeAdBean_3, rtsLoadNativeAdBean_4, rtsLoadNativeAdBean_5, rtsLoadNativeAdBean_6,
        rtsLoadNativeAdBean_AB, rtsLoadNativeAdBean_S, rtsOpenDebugView, rtsPermanentAds,
        rtsPreCache, rtsPreCacheNew, rtsShowBannerAdBeanA, rtsShowBannerAdBeanA1,
        rtsShowBannerAdBeanA2, rtsShowBannerAdBeanA3, rtsShowBannerAdBeanA4, rtsShowBannerAdBeanB,
        rtsShowBannerAdBeanC, rtsShowBannerAdBeanD, rtsShowBannerAdBeanE, rtsShowBannerAdBeanP,
        rtsShowBannerAdBeanR, rtsShowBannerAdBeanW, rtsShowBannerAdBeanX, rtsShowBannerAdBeanY,
        rtsExtraAdOption, rtsExtraDebugOption, rttvLoadNativeAdBean, switchBuyAd, itemBuyAd, switchAbTest, switchFullAdsShowInterval, switchFullAdTest, itemFullAdsShowInterval, etSplashMinTime, btnSetSplashMinTime, btnResetSplashMinTime, etSplashMaxTime, btnSetSplashMaxTime, btnResetSplashMaxTime, etIntervalTime, btnSetIntervalTime, btnResetIntervalTime, etExpiredTime, btnSetExpiredTime, btnResetExpiredTime, etAdDelayTime, btnSetAdDelayTime, btnResetAdDelayTime,
        btnBuyAdOption, btnBuyDisableAd, btnBuySubs, btnDebugAction, btnDebugOption, btnDebugPage, btnFullAdsOption, itemDebugDialog, radioButton1, radioButton2, radioButton3, rbFullAdAb0, rbFullAdAb1, rgAbTestType, rgBannerType, rgFullAdAb, switchDebugClean, switchDebugCleanBack, switchDebugCopy, switchDebugDelete, switchDebugDetail, switchDebugDetailExit, switchDebugEditSave, switchDebugList, switchDebugListBack, switchDebugMainBanner, switchDebugMove, switchDebugNewSplash, switchDebugOldSplash, switchDebugPrivate, switchDebugPrivateBack, switchDebugPrivateDetailBanner, switchDebugPrivateListBanner, switchDebugPublicDetailBanner, switchDebugPublicListBanner, switchDebugRecent, switchDebugRecentBack, switchDebugRename, switchDebugSettingBack, switchDebugShowSplashAd, switchDebugVideo, switchDebugVideoBack, switchDebugVideoBanner,
        rbBanner0, rbBanner1, rbBanner2);

    }
    // getResourceName turns the recorded id into a name such as package:id/entry. If the id is not
    // in the app's resources, it throws Resources.NotFoundException instead of the message below.
    final var missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a checked exception. Callers of inflate and bind get
    // no compile-time warning, and the binding is simply never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
