/*
 * Holds direct references to the views of one inflated debug page, so callers need no further
 * lookups. inflate() turns the layout resource into a view tree and hands its root to bind().
 * bind() searches that tree for each required id in declaration order, stops at the first id that
 * has no view and throws, and otherwise passes every found view to the private constructor. The
 * four check boxes are found along with the others but are stored after construction, before
 * bind() returns. The root and scrollView end up as one object, because the root itself is cast
 * rather than searched.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Binds res/layout/fragment_feature_debug.xml, the feature debug page: a NestedScrollView root
 * (also kept as scrollView) holding the switches, inputs, radio groups and action rows that the
 * two debug fragments and their listeners read. Every view is required.
 */
public final class FragmentFeatureDebugBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot(). bind() passes the same object as
   * scrollView, so the public scrollView field and getRoot() return one view, and any change made
   * through either is seen through the other.
   */
  @NonNull
  private final NestedScrollView rootView;
  /**
   * The six clean delay fields come in twins, one with and one without a trailing 2, each under
   * its own id. bind() requires all six, so dropping either twin from the layout makes bind()
   * throw and name that id. The binding only holds the EditText references; reading or parsing
   * their text is left to whoever holds the binding.
   */
  @NonNull
  public final EditText cleanDelayTimeH;
  @NonNull
  public final EditText cleanDelayTimeH2;
  @NonNull
  public final EditText cleanDelayTimeM;
  @NonNull
  public final EditText cleanDelayTimeM2;
  @NonNull
  public final EditText cleanDelayTimeS;
  @NonNull
  public final EditText cleanDelayTimeS2;
  /**
   * This is a separate view from switchCrashLimit further down. A view carries only one id and
   * both ids are required, so the layout must hold two SwitchCompat views, one for each id.
   */
  @NonNull
  public final SwitchCompat crashLimitSwitch;
  /**
   * editText1 to editText18 map to ids of the same names and are looked up in that numeric order.
   * If several are absent, the error names only the lowest-numbered one, because bind() stops at
   * the first gap. For example, with editText4 and editText9 both absent, the message names
   * editText4 alone.
   */
  @NonNull
  public final EditText editText1;
  @NonNull
  public final EditText editText2;
  @NonNull
  public final EditText editText3;
  @NonNull
  public final EditText editText4;
  @NonNull
  public final EditText editText5;
  @NonNull
  public final EditText editText6;
  @NonNull
  public final EditText editText7;
  @NonNull
  public final EditText editText8;
  @NonNull
  public final EditText editText9;
  @NonNull
  public final EditText editText10;
  @NonNull
  public final EditText editText11;
  @NonNull
  public final EditText editText12;
  @NonNull
  public final EditText editText13;
  @NonNull
  public final EditText editText14;
  @NonNull
  public final EditText editText15;
  @NonNull
  public final EditText editText16;
  @NonNull
  public final EditText editText17;
  @NonNull
  public final EditText editText18;
  /**
   * This field is looked up right after editText18 and before layout1. It follows the same
   * EditText type rule as the fields above it.
   */
  @NonNull
  public final EditText etHideNavBar;
  /**
   * The layout fields are typed LinearLayout, so any LinearLayout subclass under these ids
   * satisfies the lookup, RadioGroup included. A FrameLayout or a ConstraintLayout under one of
   * these ids would not.
   */
  @NonNull
  public final LinearLayout layout1;
  @NonNull
  public final LinearLayout layout2;
  @NonNull
  public final LinearLayout layout3;
  @NonNull
  public final LinearLayout layout4;
  @NonNull
  public final LinearLayout layout5;
  @NonNull
  public final LinearLayout layout7;
  @NonNull
  public final LinearLayout layout8;
  @NonNull
  public final LinearLayout layout9;
  @NonNull
  public final LinearLayout layout10;
  @NonNull
  public final LinearLayout layout11;
  @NonNull
  public final LinearLayout layout12;
  @NonNull
  public final LinearLayout layout13;
  @NonNull
  public final LinearLayout layout14;
  @NonNull
  public final LinearLayout layout15;
  @NonNull
  public final LinearLayout layout16;
  @NonNull
  public final LinearLayout layout17;
  @NonNull
  public final LinearLayout layout18;
  @NonNull
  public final LinearLayout layout19;
  @NonNull
  public final LinearLayout layout20;
  @NonNull
  public final LinearLayout layout21;
  @NonNull
  public final LinearLayout layout22;
  @NonNull
  public final LinearLayout layout23;
  /**
   * These containers share a stem with some of the switch fields, but the binding records no link
   * between them. Each view is found from the root by its own id, and nothing here checks that a
   * switch actually sits inside the layout whose name it echoes.
   */
  @NonNull
  public final LinearLayout layoutAppInfoEnabled;
  @NonNull
  public final LinearLayout layoutDebugConfig;
  @NonNull
  public final LinearLayout layoutDebugOverride;
  @NonNull
  public final LinearLayout layoutEnableLog;
  @NonNull
  public final LinearLayout layoutFeedbackStar;
  @NonNull
  public final LinearLayout layoutMai;
  @NonNull
  public final LinearLayout layoutPdfShow;
  @NonNull
  public final LinearLayout layoutShowRate;
  @NonNull
  public final LinearLayout layoutTwo;
  @NonNull
  public final LinearLayout llFbTestHome;
  @NonNull
  public final LinearLayout llFbTestSet;
  @NonNull
  public final EditText lowSpaceValue;
  /**
   * Typed TextView, so the view under this id may be a plain TextView or any subclass of it, such
   * as Button. Callers see only the TextView API and must cast it themselves to reach anything a
   * subclass adds.
   */
  @NonNull
  public final TextView pdfButton;
  /**
   * Six more EditText twins, shaped like the clean delay fields above. bind() looks them up in the
   * order Hour, Hour2, Minute, Minute2, Second, Second2, and a gap is reported in that same order.
   */
  @NonNull
  public final EditText privateDelayTimeHour;
  @NonNull
  public final EditText privateDelayTimeHour2;
  @NonNull
  public final EditText privateDelayTimeMinute;
  @NonNull
  public final EditText privateDelayTimeMinute2;
  @NonNull
  public final EditText privateDelayTimeSecond;
  @NonNull
  public final EditText privateDelayTimeSecond2;
  /**
   * RadioGroup extends LinearLayout. The groups are held as flat fields beside the buttons. Which
   * radioOption or rb button sits in which group is fixed by the layout and is not recorded here,
   * so code that needs a button's group must ask the view tree.
   */
  @NonNull
  public final RadioGroup radioGroup1;
  @NonNull
  public final RadioGroup radioGroup2;
  @NonNull
  public final RadioGroup radioGroup3;
  @NonNull
  public final RadioGroup radioGroup4;
  @NonNull
  public final RadioGroup radioGroup5;
  @NonNull
  public final RadioGroup radioGroup6;
  /**
   * radioOption1 to radioOption11 are found by id starting from the root. They are reached even
   * when nested inside one of the groups, because findViewById walks the whole subtree below
   * rootView.
   */
  @NonNull
  public final RadioButton radioOption1;
  @NonNull
  public final RadioButton radioOption2;
  @NonNull
  public final RadioButton radioOption3;
  @NonNull
  public final RadioButton radioOption4;
  @NonNull
  public final RadioButton radioOption5;
  @NonNull
  public final RadioButton radioOption6;
  @NonNull
  public final RadioButton radioOption7;
  @NonNull
  public final RadioButton radioOption8;
  @NonNull
  public final RadioButton radioOption9;
  @NonNull
  public final RadioButton radioOption10;
  @NonNull
  public final RadioButton radioOption11;
  /**
   * RadioButton is a CompoundButton like SwitchCompat, so isChecked() and setChecked() work the
   * same way on these fields. Checking one button unchecks its siblings when they share a
   * RadioGroup; the group does that work, not the binding.
   */
  @NonNull
  public final RadioButton rb1000;
  @NonNull
  public final RadioButton rb2000;
  @NonNull
  public final RadioButton rb4000;
  @NonNull
  public final RadioButton rb5000;
  @NonNull
  public final RadioButton rb6000;
  @NonNull
  public final RadioButton rb7000;
  @NonNull
  public final RadioButton rb8000;
  @NonNull
  public final RadioButton rb9000;
  @NonNull
  public final RadioButton rb10000;
  @NonNull
  public final RadioButton rbUpdateA;
  @NonNull
  public final RadioButton rbUpdateB;
  /**
   * rgSizeLevel and rgUpdateType are RadioGroups like radioGroup1 to radioGroup6 and are looked up
   * after rbUpdateB. A RadioGroup reports its checked child through getCheckedRadioButtonId(),
   * which returns -1 (View.NO_ID) while nothing in the group is checked.
   */
  @NonNull
  public final RadioGroup rgSizeLevel;
  @NonNull
  public final RadioGroup rgUpdateType;
  /**
   * This view is not looked up by id. bind() casts the root itself, so this field is the same
   * object as rootView, and the layout's root must be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;
  /**
   * Every switch field is an androidx SwitchCompat. The platform android.widget.Switch does not
   * extend it, so a layout that used the platform tag for any of these ids would make bind() throw
   * ClassCastException at that lookup.
   */
  @NonNull
  public final SwitchCompat switchAppInfoEnabled;
  @NonNull
  public final SwitchCompat switchBlurAiTimeout;
  @NonNull
  public final SwitchCompat switchCloseS3Preload;
  @NonNull
  public final SwitchCompat switchCollageNewTag;
  /**
   * switchCompat5 to switchCompat37 carry the numbers of their ids, and those numbers are not
   * consecutive. Each one is a separate required lookup; the number means nothing to the binding
   * beyond naming the id.
   */
  @NonNull
  public final SwitchCompat switchCompat5;
  @NonNull
  public final SwitchCompat switchCompat11;
  @NonNull
  public final SwitchCompat switchCompat12;
  @NonNull
  public final SwitchCompat switchCompat13;
  @NonNull
  public final SwitchCompat switchCompat14;
  @NonNull
  public final SwitchCompat switchCompat15;
  @NonNull
  public final SwitchCompat switchCompat22;
  @NonNull
  public final SwitchCompat switchCompat23;
  @NonNull
  public final SwitchCompat switchCompat29;
  @NonNull
  public final SwitchCompat switchCompat34;
  @NonNull
  public final SwitchCompat switchCompat36;
  @NonNull
  public final SwitchCompat switchCompat37;
  @NonNull
  public final SwitchCompat switchCrashLimit;
  @NonNull
  public final SwitchCompat switchDebugConfig;
  @NonNull
  public final SwitchCompat switchDebugOverride;
  @NonNull
  public final SwitchCompat switchEditBlurRed;
  @NonNull
  public final SwitchCompat switchEditExit;
  @NonNull
  public final SwitchCompat switchEnableLog;
  @NonNull
  public final SwitchCompat switchFeedbackStar;
  @NonNull
  public final SwitchCompat switchGpRate;
  @NonNull
  public final SwitchCompat switchGuideShow;
  @NonNull
  public final SwitchCompat switchInsRate;
  @NonNull
  public final SwitchCompat switchIteratorThreshold;
  @NonNull
  public final SwitchCompat switchListMoreCollage;
  @NonNull
  public final SwitchCompat switchLocalUpdateTest;
  @NonNull
  public final SwitchCompat switchMai;
  @NonNull
  public final SwitchCompat switchNav;
  @NonNull
  public final SwitchCompat switchOrganizeEmpty;
  @NonNull
  public final SwitchCompat switchOrganizeFinish;
  @NonNull
  public final SwitchCompat switchOrganizeRecycle99;
  @NonNull
  public final SwitchCompat switchPdfShow;
  @NonNull
  public final SwitchCompat switchReleaseFcm;
  @NonNull
  public final SwitchCompat switchSaveError;
  @NonNull
  public final SwitchCompat switchShowCleanJunkNew;
  @NonNull
  public final SwitchCompat switchShowCleanOrganizeNew;
  @NonNull
  public final SwitchCompat switchShowHd;
  @NonNull
  public final SwitchCompat switchShowMoreProp;
  @NonNull
  public final SwitchCompat switchShowOrganizeGuide;
  @NonNull
  public final SwitchCompat switchShowProp;
  @NonNull
  public final SwitchCompat switchShowRate;
  @NonNull
  public final SwitchCompat switchStoryNotifySilence;
  @NonNull
  public final SwitchCompat switchStoryNotifyTest;
  @NonNull
  public final SwitchCompat switchStoryPlayerShowProperty;
  @NonNull
  public final SwitchCompat switchThree;
  @NonNull
  public final SwitchCompat switchUpdateFlagHigh;
  @NonNull
  public final SwitchCompat switchUpdateFlagLow;
  /**
   * textView1 to textView36 are required too. A plain label that no code touches still makes
   * bind() throw if its id is gone from the layout, because every field here goes through the same
   * null check.
   */
  @NonNull
  public final TextView textView1;
  @NonNull
  public final TextView textView2;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView4;
  @NonNull
  public final TextView textView5;
  @NonNull
  public final TextView textView6;
  @NonNull
  public final TextView textView7;
  @NonNull
  public final TextView textView8;
  @NonNull
  public final TextView textView9;
  @NonNull
  public final TextView textView10;
  @NonNull
  public final TextView textView11;
  @NonNull
  public final TextView textView12;
  @NonNull
  public final TextView textView13;
  @NonNull
  public final TextView textView14;
  @NonNull
  public final TextView textView15;
  @NonNull
  public final TextView textView16;
  @NonNull
  public final TextView textView17;
  @NonNull
  public final TextView textView18;
  @NonNull
  public final TextView textView19;
  @NonNull
  public final TextView textView20;
  @NonNull
  public final TextView textView21;
  @NonNull
  public final TextView textView22;
  @NonNull
  public final TextView textView23;
  @NonNull
  public final TextView textView24;
  @NonNull
  public final TextView textView25;
  @NonNull
  public final TextView textView26;
  @NonNull
  public final TextView textView27;
  @NonNull
  public final TextView textView28;
  @NonNull
  public final TextView textView29;
  @NonNull
  public final TextView textView30;
  @NonNull
  public final TextView textView31;
  @NonNull
  public final TextView textView32;
  @NonNull
  public final TextView textView33;
  @NonNull
  public final TextView textView34;
  @NonNull
  public final TextView textView35;
  @NonNull
  public final TextView textView36;
  /**
   * toggle1 to toggle42 are SwitchCompat like the switch fields, so the same tag rule holds. A
   * toggle's on state is read through isChecked(), which SwitchCompat inherits from
   * CompoundButton.
   */
  @NonNull
  public final SwitchCompat toggle1;
  @NonNull
  public final SwitchCompat toggle2;
  @NonNull
  public final SwitchCompat toggle3;
  @NonNull
  public final SwitchCompat toggle4;
  @NonNull
  public final SwitchCompat toggle5;
  @NonNull
  public final SwitchCompat toggle6;
  @NonNull
  public final SwitchCompat toggle7;
  @NonNull
  public final SwitchCompat toggle8;
  @NonNull
  public final SwitchCompat toggle9;
  @NonNull
  public final SwitchCompat toggle10;
  @NonNull
  public final SwitchCompat toggle11;
  @NonNull
  public final SwitchCompat toggle12;
  @NonNull
  public final SwitchCompat toggle13;
  @NonNull
  public final SwitchCompat toggle14;
  @NonNull
  public final SwitchCompat toggle15;
  @NonNull
  public final SwitchCompat toggle16;
  @NonNull
  public final SwitchCompat toggle17;
  @NonNull
  public final SwitchCompat toggle18;
  @NonNull
  public final SwitchCompat toggle19;
  @NonNull
  public final SwitchCompat toggle20;
  @NonNull
  public final SwitchCompat toggle21;
  @NonNull
  public final SwitchCompat toggle22;
  @NonNull
  public final SwitchCompat toggle23;
  @NonNull
  public final SwitchCompat toggle24;
  @NonNull
  public final SwitchCompat toggle25;
  @NonNull
  public final SwitchCompat toggle26;
  @NonNull
  public final SwitchCompat toggle27;
  @NonNull
  public final SwitchCompat toggle28;
  @NonNull
  public final SwitchCompat toggle29;
  @NonNull
  public final SwitchCompat toggle30;
  @NonNull
  public final SwitchCompat toggle31;
  @NonNull
  public final SwitchCompat toggle32;
  @NonNull
  public final SwitchCompat toggle33;
  @NonNull
  public final SwitchCompat toggle34;
  @NonNull
  public final SwitchCompat toggle35;
  @NonNull
  public final SwitchCompat toggle36;
  @NonNull
  public final SwitchCompat toggle37;
  @NonNull
  public final SwitchCompat toggle38;
  @NonNull
  public final SwitchCompat toggle39;
  @NonNull
  public final SwitchCompat toggle40;
  @NonNull
  public final SwitchCompat toggle41;
  @NonNull
  public final SwitchCompat toggle42;
  /**
   * The tv fields close the list of views the constructor takes. They are looked up in the order
   * declared here, from tvApplyOption to tvUiNotice, after every toggle.
   */
  @NonNull
  public final TextView tvApplyOption;
  @NonNull
  public final TextView tvDebugAd;
  @NonNull
  public final TextView tvDebugDevice;
  @NonNull
  public final TextView tvDebugHost;
  @NonNull
  public final TextView tvDebugPrivacy;
  @NonNull
  public final TextView tvDebugSticker;
  @NonNull
  public final TextView tvDeepClean;
  @NonNull
  public final TextView tvFbTestToggle;
  @NonNull
  public final TextView tvFeedbackAction;
  @NonNull
  public final TextView tvGenerateJunk;
  @NonNull
  public final TextView tvLockTestClean;
  @NonNull
  public final TextView tvLockTestDelay;
  @NonNull
  public final TextView tvLockTestPrivate;
  @NonNull
  public final TextView tvLowSpace;
  @NonNull
  public final TextView tvLowSpaceInfo;
  @NonNull
  public final TextView tvMaiAction;
  @NonNull
  public final TextView tvMediaQuery;
  @NonNull
  public final TextView tvOpenGallery;
  @NonNull
  public final TextView tvOpenTest;
  @NonNull
  public final TextView tvTestAction;
  @NonNull
  public final TextView tvTestAlbum;
  @NonNull
  public final TextView tvTestBranch;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUiMemory;
  @NonNull
  public final TextView tvUiNotice;

  /**
   * Which details the properties view shows: modified time, path, size and date taken. Set by
   * bind() after the constructor, which is at the JVM's limit of parameters.
   */
  public CheckBox checkBox1;
  public CheckBox checkBox2;
  public CheckBox checkBox3;
  public CheckBox checkBox4;

  /**
   * The constructor is private, so bind() and the two inflate() overloads are the only ways to get
   * a binding. Many parameters share a type, so swapping two same-typed arguments in bind() would
   * still compile and would silently point two fields at each other's views. The argument list in
   * bind() must follow this parameter order exactly.
   */
  private FragmentFeatureDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText cleanDelayTimeH,
      @NonNull EditText cleanDelayTimeH2,
      @NonNull EditText cleanDelayTimeM,
      @NonNull EditText cleanDelayTimeM2,
      @NonNull EditText cleanDelayTimeS,
      @NonNull EditText cleanDelayTimeS2,
      @NonNull SwitchCompat crashLimitSwitch,
      @NonNull EditText editText1,
      @NonNull EditText editText2,
      @NonNull EditText editText3,
      @NonNull EditText editText4,
      @NonNull EditText editText5,
      @NonNull EditText editText6,
      @NonNull EditText editText7,
      @NonNull EditText editText8,
      @NonNull EditText editText9,
      @NonNull EditText editText10,
      @NonNull EditText editText11,
      @NonNull EditText editText12,
      @NonNull EditText editText13,
      @NonNull EditText editText14,
      @NonNull EditText editText15,
      @NonNull EditText editText16,
      @NonNull EditText editText17,
      @NonNull EditText editText18,
      @NonNull EditText etHideNavBar,
      @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3,
      @NonNull LinearLayout layout4,
      @NonNull LinearLayout layout5,
      @NonNull LinearLayout layout7,
      @NonNull LinearLayout layout8,
      @NonNull LinearLayout layout9,
      @NonNull LinearLayout layout10,
      @NonNull LinearLayout layout11,
      @NonNull LinearLayout layout12,
      @NonNull LinearLayout layout13,
      @NonNull LinearLayout layout14,
      @NonNull LinearLayout layout15,
      @NonNull LinearLayout layout16,
      @NonNull LinearLayout layout17,
      @NonNull LinearLayout layout18,
      @NonNull LinearLayout layout19,
      @NonNull LinearLayout layout20,
      @NonNull LinearLayout layout21,
      @NonNull LinearLayout layout22,
      @NonNull LinearLayout layout23,
      @NonNull LinearLayout layoutAppInfoEnabled,
      @NonNull LinearLayout layoutDebugConfig,
      @NonNull LinearLayout layoutDebugOverride,
      @NonNull LinearLayout layoutEnableLog,
      @NonNull LinearLayout layoutFeedbackStar,
      @NonNull LinearLayout layoutMai,
      @NonNull LinearLayout layoutPdfShow,
      @NonNull LinearLayout layoutShowRate,
      @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout llFbTestHome,
      @NonNull LinearLayout llFbTestSet,
      @NonNull EditText lowSpaceValue,
      @NonNull TextView pdfButton,
      @NonNull EditText privateDelayTimeHour,
      @NonNull EditText privateDelayTimeHour2,
      @NonNull EditText privateDelayTimeMinute,
      @NonNull EditText privateDelayTimeMinute2,
      @NonNull EditText privateDelayTimeSecond,
      @NonNull EditText privateDelayTimeSecond2,
      @NonNull RadioGroup radioGroup1,
      @NonNull RadioGroup radioGroup2,
      @NonNull RadioGroup radioGroup3,
      @NonNull RadioGroup radioGroup4,
      @NonNull RadioGroup radioGroup5,
      @NonNull RadioGroup radioGroup6,
      @NonNull RadioButton radioOption1,
      @NonNull RadioButton radioOption2,
      @NonNull RadioButton radioOption3,
      @NonNull RadioButton radioOption4,
      @NonNull RadioButton radioOption5,
      @NonNull RadioButton radioOption6,
      @NonNull RadioButton radioOption7,
      @NonNull RadioButton radioOption8,
      @NonNull RadioButton radioOption9,
      @NonNull RadioButton radioOption10,
      @NonNull RadioButton radioOption11,
      @NonNull RadioButton rb1000,
      @NonNull RadioButton rb2000,
      @NonNull RadioButton rb4000,
      @NonNull RadioButton rb5000,
      @NonNull RadioButton rb6000,
      @NonNull RadioButton rb7000,
      @NonNull RadioButton rb8000,
      @NonNull RadioButton rb9000,
      @NonNull RadioButton rb10000,
      @NonNull RadioButton rbUpdateA,
      @NonNull RadioButton rbUpdateB,
      @NonNull RadioGroup rgSizeLevel,
      @NonNull RadioGroup rgUpdateType,
      @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchAppInfoEnabled,
      @NonNull SwitchCompat switchBlurAiTimeout,
      @NonNull SwitchCompat switchCloseS3Preload,
      @NonNull SwitchCompat switchCollageNewTag,
      @NonNull SwitchCompat switchCompat5,
      @NonNull SwitchCompat switchCompat11,
      @NonNull SwitchCompat switchCompat12,
      @NonNull SwitchCompat switchCompat13,
      @NonNull SwitchCompat switchCompat14,
      @NonNull SwitchCompat switchCompat15,
      @NonNull SwitchCompat switchCompat22,
      @NonNull SwitchCompat switchCompat23,
      @NonNull SwitchCompat switchCompat29,
      @NonNull SwitchCompat switchCompat34,
      @NonNull SwitchCompat switchCompat36,
      @NonNull SwitchCompat switchCompat37,
      @NonNull SwitchCompat switchCrashLimit,
      @NonNull SwitchCompat switchDebugConfig,
      @NonNull SwitchCompat switchDebugOverride,
      @NonNull SwitchCompat switchEditBlurRed,
      @NonNull SwitchCompat switchEditExit,
      @NonNull SwitchCompat switchEnableLog,
      @NonNull SwitchCompat switchFeedbackStar,
      @NonNull SwitchCompat switchGpRate,
      @NonNull SwitchCompat switchGuideShow,
      @NonNull SwitchCompat switchInsRate,
      @NonNull SwitchCompat switchIteratorThreshold,
      @NonNull SwitchCompat switchListMoreCollage,
      @NonNull SwitchCompat switchLocalUpdateTest,
      @NonNull SwitchCompat switchMai,
      @NonNull SwitchCompat switchNav,
      @NonNull SwitchCompat switchOrganizeEmpty,
      @NonNull SwitchCompat switchOrganizeFinish,
      @NonNull SwitchCompat switchOrganizeRecycle99,
      @NonNull SwitchCompat switchPdfShow,
      @NonNull SwitchCompat switchReleaseFcm,
      @NonNull SwitchCompat switchSaveError,
      @NonNull SwitchCompat switchShowCleanJunkNew,
      @NonNull SwitchCompat switchShowCleanOrganizeNew,
      @NonNull SwitchCompat switchShowHd,
      @NonNull SwitchCompat switchShowMoreProp,
      @NonNull SwitchCompat switchShowOrganizeGuide,
      @NonNull SwitchCompat switchShowProp,
      @NonNull SwitchCompat switchShowRate,
      @NonNull SwitchCompat switchStoryNotifySilence,
      @NonNull SwitchCompat switchStoryNotifyTest,
      @NonNull SwitchCompat switchStoryPlayerShowProperty,
      @NonNull SwitchCompat switchThree,
      @NonNull SwitchCompat switchUpdateFlagHigh,
      @NonNull SwitchCompat switchUpdateFlagLow,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull TextView textView7,
      @NonNull TextView textView8,
      @NonNull TextView textView9,
      @NonNull TextView textView10,
      @NonNull TextView textView11,
      @NonNull TextView textView12,
      @NonNull TextView textView13,
      @NonNull TextView textView14,
      @NonNull TextView textView15,
      @NonNull TextView textView16,
      @NonNull TextView textView17,
      @NonNull TextView textView18,
      @NonNull TextView textView19,
      @NonNull TextView textView20,
      @NonNull TextView textView21,
      @NonNull TextView textView22,
      @NonNull TextView textView23,
      @NonNull TextView textView24,
      @NonNull TextView textView25,
      @NonNull TextView textView26,
      @NonNull TextView textView27,
      @NonNull TextView textView28,
      @NonNull TextView textView29,
      @NonNull TextView textView30,
      @NonNull TextView textView31,
      @NonNull TextView textView32,
      @NonNull TextView textView33,
      @NonNull TextView textView34,
      @NonNull TextView textView35,
      @NonNull TextView textView36,
      @NonNull SwitchCompat toggle1,
      @NonNull SwitchCompat toggle2,
      @NonNull SwitchCompat toggle3,
      @NonNull SwitchCompat toggle4,
      @NonNull SwitchCompat toggle5,
      @NonNull SwitchCompat toggle6,
      @NonNull SwitchCompat toggle7,
      @NonNull SwitchCompat toggle8,
      @NonNull SwitchCompat toggle9,
      @NonNull SwitchCompat toggle10,
      @NonNull SwitchCompat toggle11,
      @NonNull SwitchCompat toggle12,
      @NonNull SwitchCompat toggle13,
      @NonNull SwitchCompat toggle14,
      @NonNull SwitchCompat toggle15,
      @NonNull SwitchCompat toggle16,
      @NonNull SwitchCompat toggle17,
      @NonNull SwitchCompat toggle18,
      @NonNull SwitchCompat toggle19,
      @NonNull SwitchCompat toggle20,
      @NonNull SwitchCompat toggle21,
      @NonNull SwitchCompat toggle22,
      @NonNull SwitchCompat toggle23,
      @NonNull SwitchCompat toggle24,
      @NonNull SwitchCompat toggle25,
      @NonNull SwitchCompat toggle26,
      @NonNull SwitchCompat toggle27,
      @NonNull SwitchCompat toggle28,
      @NonNull SwitchCompat toggle29,
      @NonNull SwitchCompat toggle30,
      @NonNull SwitchCompat toggle31,
      @NonNull SwitchCompat toggle32,
      @NonNull SwitchCompat toggle33,
      @NonNull SwitchCompat toggle34,
      @NonNull SwitchCompat toggle35,
      @NonNull SwitchCompat toggle36,
      @NonNull SwitchCompat toggle37,
      @NonNull SwitchCompat toggle38,
      @NonNull SwitchCompat toggle39,
      @NonNull SwitchCompat toggle40,
      @NonNull SwitchCompat toggle41,
      @NonNull SwitchCompat toggle42,
      @NonNull TextView tvApplyOption,
      @NonNull TextView tvDebugAd,
      @NonNull TextView tvDebugDevice,
      @NonNull TextView tvDebugHost,
      @NonNull TextView tvDebugPrivacy,
      @NonNull TextView tvDebugSticker,
      @NonNull TextView tvDeepClean,
      @NonNull TextView tvFbTestToggle,
      @NonNull TextView tvFeedbackAction,
      @NonNull TextView tvGenerateJunk,
      @NonNull TextView tvLockTestClean,
      @NonNull TextView tvLockTestDelay,
      @NonNull TextView tvLockTestPrivate,
      @NonNull TextView tvLowSpace,
      @NonNull TextView tvLowSpaceInfo,
      @NonNull TextView tvMaiAction,
      @NonNull TextView tvMediaQuery,
      @NonNull TextView tvOpenGallery,
      @NonNull TextView tvOpenTest,
      @NonNull TextView tvTestAction,
      @NonNull TextView tvTestAlbum,
      @NonNull TextView tvTestBranch,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUiMemory,
      @NonNull TextView tvUiNotice) {
    // The constructor copies references without checking them. @NonNull is an annotation for tools
    // and is not enforced at run time, so the non-null guarantee comes only from the checks bind()
    // runs before calling here.
    this.rootView = rootView;
    this.cleanDelayTimeH = cleanDelayTimeH;
    this.cleanDelayTimeH2 = cleanDelayTimeH2;
    this.cleanDelayTimeM = cleanDelayTimeM;
    this.cleanDelayTimeM2 = cleanDelayTimeM2;
    this.cleanDelayTimeS = cleanDelayTimeS;
    this.cleanDelayTimeS2 = cleanDelayTimeS2;
    // Each assignment stores the same view object that lives in the tree, not a copy. Changes made
    // through a field, such as setChecked on this switch, show on screen directly.
    this.crashLimitSwitch = crashLimitSwitch;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.editText9 = editText9;
    this.editText10 = editText10;
    this.editText11 = editText11;
    this.editText12 = editText12;
    this.editText13 = editText13;
    this.editText14 = editText14;
    this.editText15 = editText15;
    this.editText16 = editText16;
    this.editText17 = editText17;
    this.editText18 = editText18;
    this.etHideNavBar = etHideNavBar;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.layout13 = layout13;
    this.layout14 = layout14;
    this.layout15 = layout15;
    this.layout16 = layout16;
    this.layout17 = layout17;
    this.layout18 = layout18;
    this.layout19 = layout19;
    this.layout20 = layout20;
    this.layout21 = layout21;
    this.layout22 = layout22;
    this.layout23 = layout23;
    this.layoutAppInfoEnabled = layoutAppInfoEnabled;
    this.layoutDebugConfig = layoutDebugConfig;
    this.layoutDebugOverride = layoutDebugOverride;
    this.layoutEnableLog = layoutEnableLog;
    this.layoutFeedbackStar = layoutFeedbackStar;
    this.layoutMai = layoutMai;
    this.layoutPdfShow = layoutPdfShow;
    this.layoutShowRate = layoutShowRate;
    this.layoutTwo = layoutTwo;
    this.llFbTestHome = llFbTestHome;
    this.llFbTestSet = llFbTestSet;
    this.lowSpaceValue = lowSpaceValue;
    this.pdfButton = pdfButton;
    this.privateDelayTimeHour = privateDelayTimeHour;
    this.privateDelayTimeHour2 = privateDelayTimeHour2;
    this.privateDelayTimeMinute = privateDelayTimeMinute;
    this.privateDelayTimeMinute2 = privateDelayTimeMinute2;
    this.privateDelayTimeSecond = privateDelayTimeSecond;
    this.privateDelayTimeSecond2 = privateDelayTimeSecond2;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.radioGroup5 = radioGroup5;
    this.radioGroup6 = radioGroup6;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioOption4 = radioOption4;
    this.radioOption5 = radioOption5;
    this.radioOption6 = radioOption6;
    this.radioOption7 = radioOption7;
    this.radioOption8 = radioOption8;
    this.radioOption9 = radioOption9;
    this.radioOption10 = radioOption10;
    this.radioOption11 = radioOption11;
    this.rb1000 = rb1000;
    this.rb2000 = rb2000;
    this.rb4000 = rb4000;
    this.rb5000 = rb5000;
    this.rb6000 = rb6000;
    this.rb7000 = rb7000;
    this.rb8000 = rb8000;
    this.rb9000 = rb9000;
    this.rb10000 = rb10000;
    this.rbUpdateA = rbUpdateA;
    this.rbUpdateB = rbUpdateB;
    this.rgSizeLevel = rgSizeLevel;
    this.rgUpdateType = rgUpdateType;
    // bind() passes the cast root for both rootView and scrollView, so these two assignments store
    // one object twice.
    this.scrollView = scrollView;
    this.switchAppInfoEnabled = switchAppInfoEnabled;
    this.switchBlurAiTimeout = switchBlurAiTimeout;
    this.switchCloseS3Preload = switchCloseS3Preload;
    this.switchCollageNewTag = switchCollageNewTag;
    this.switchCompat5 = switchCompat5;
    this.switchCompat11 = switchCompat11;
    this.switchCompat12 = switchCompat12;
    this.switchCompat13 = switchCompat13;
    this.switchCompat14 = switchCompat14;
    this.switchCompat15 = switchCompat15;
    this.switchCompat22 = switchCompat22;
    this.switchCompat23 = switchCompat23;
    this.switchCompat29 = switchCompat29;
    this.switchCompat34 = switchCompat34;
    this.switchCompat36 = switchCompat36;
    this.switchCompat37 = switchCompat37;
    this.switchCrashLimit = switchCrashLimit;
    this.switchDebugConfig = switchDebugConfig;
    this.switchDebugOverride = switchDebugOverride;
    this.switchEditBlurRed = switchEditBlurRed;
    this.switchEditExit = switchEditExit;
    this.switchEnableLog = switchEnableLog;
    this.switchFeedbackStar = switchFeedbackStar;
    this.switchGpRate = switchGpRate;
    this.switchGuideShow = switchGuideShow;
    this.switchInsRate = switchInsRate;
    this.switchIteratorThreshold = switchIteratorThreshold;
    this.switchListMoreCollage = switchListMoreCollage;
    this.switchLocalUpdateTest = switchLocalUpdateTest;
    this.switchMai = switchMai;
    this.switchNav = switchNav;
    this.switchOrganizeEmpty = switchOrganizeEmpty;
    this.switchOrganizeFinish = switchOrganizeFinish;
    this.switchOrganizeRecycle99 = switchOrganizeRecycle99;
    this.switchPdfShow = switchPdfShow;
    this.switchReleaseFcm = switchReleaseFcm;
    this.switchSaveError = switchSaveError;
    this.switchShowCleanJunkNew = switchShowCleanJunkNew;
    this.switchShowCleanOrganizeNew = switchShowCleanOrganizeNew;
    this.switchShowHd = switchShowHd;
    this.switchShowMoreProp = switchShowMoreProp;
    this.switchShowOrganizeGuide = switchShowOrganizeGuide;
    this.switchShowProp = switchShowProp;
    this.switchShowRate = switchShowRate;
    this.switchStoryNotifySilence = switchStoryNotifySilence;
    this.switchStoryNotifyTest = switchStoryNotifyTest;
    this.switchStoryPlayerShowProperty = switchStoryPlayerShowProperty;
    this.switchThree = switchThree;
    this.switchUpdateFlagHigh = switchUpdateFlagHigh;
    this.switchUpdateFlagLow = switchUpdateFlagLow;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
    this.toggle4 = toggle4;
    this.toggle5 = toggle5;
    this.toggle6 = toggle6;
    this.toggle7 = toggle7;
    this.toggle8 = toggle8;
    this.toggle9 = toggle9;
    this.toggle10 = toggle10;
    this.toggle11 = toggle11;
    this.toggle12 = toggle12;
    this.toggle13 = toggle13;
    this.toggle14 = toggle14;
    this.toggle15 = toggle15;
    this.toggle16 = toggle16;
    this.toggle17 = toggle17;
    this.toggle18 = toggle18;
    this.toggle19 = toggle19;
    this.toggle20 = toggle20;
    this.toggle21 = toggle21;
    this.toggle22 = toggle22;
    this.toggle23 = toggle23;
    this.toggle24 = toggle24;
    this.toggle25 = toggle25;
    this.toggle26 = toggle26;
    this.toggle27 = toggle27;
    this.toggle28 = toggle28;
    this.toggle29 = toggle29;
    this.toggle30 = toggle30;
    this.toggle31 = toggle31;
    this.toggle32 = toggle32;
    this.toggle33 = toggle33;
    this.toggle34 = toggle34;
    this.toggle35 = toggle35;
    this.toggle36 = toggle36;
    this.toggle37 = toggle37;
    this.toggle38 = toggle38;
    this.toggle39 = toggle39;
    this.toggle40 = toggle40;
    this.toggle41 = toggle41;
    this.toggle42 = toggle42;
    this.tvApplyOption = tvApplyOption;
    this.tvDebugAd = tvDebugAd;
    this.tvDebugDevice = tvDebugDevice;
    this.tvDebugHost = tvDebugHost;
    this.tvDebugPrivacy = tvDebugPrivacy;
    this.tvDebugSticker = tvDebugSticker;
    this.tvDeepClean = tvDeepClean;
    this.tvFbTestToggle = tvFbTestToggle;
    this.tvFeedbackAction = tvFeedbackAction;
    this.tvGenerateJunk = tvGenerateJunk;
    this.tvLockTestClean = tvLockTestClean;
    this.tvLockTestDelay = tvLockTestDelay;
    this.tvLockTestPrivate = tvLockTestPrivate;
    this.tvLowSpace = tvLowSpace;
    this.tvLowSpaceInfo = tvLowSpaceInfo;
    this.tvMaiAction = tvMaiAction;
    this.tvMediaQuery = tvMediaQuery;
    this.tvOpenGallery = tvOpenGallery;
    this.tvOpenTest = tvOpenTest;
    this.tvTestAction = tvTestAction;
    this.tvTestAlbum = tvTestAlbum;
    this.tvTestBranch = tvTestBranch;
    this.tvTitle = tvTitle;
    this.tvUiMemory = tvUiMemory;
    // This is the last assignment. The four check box fields are not set by the constructor, so
    // they stay null until bind() fills them right after construction.
    this.tvUiNotice = tvUiNotice;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers get the scroll
   * view without a cast. Each call returns the same field; the binding never inflates again.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
   * layout_ attributes from the XML are not turned into LayoutParams. Whoever adds the root to a
   * container decides its layout params then.
   */
  @NonNull
  public static FragmentFeatureDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies LayoutParams for the
    // root's layout_ attributes. Inflating with attachToRoot true would return the parent instead
    // of the layout's root. bind() needs the root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_feature_debug, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, this step throws
    // NullPointerException before bind() runs. The root is added with the LayoutParams the
    // inflater already set on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs on the fresh root whether or not it was attached.
    return bind(root);
  }

  /** Looks up every view by id; the first one missing is named in the exception. */
  @NonNull
  public static FragmentFeatureDebugBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after the block can read the
    // last id tried.
    int id;
    // Each failed check breaks out of this block, skipping the construction and the return, and
    // lands on the steps that build the error message. On success the block returns, and those
    // steps never run.
    missingId: {
      // id is set before each lookup, not after, so when a lookup fails it still holds the id of
      // the view that failed. Worked case: with every view present except toggle3, the steps run
      // up to toggle2, id becomes R.id.toggle3, findViewById returns null, the break fires, and
      // the message names id/toggle3.
      id = R.id.cleanDelayTimeH;
      // findViewById is generic, so its result is cast to EditText implicitly. A view of another
      // type under this id throws ClassCastException on this step, which escapes bind() without
      // the missing-id message.
      EditText cleanDelayTimeH = rootView.findViewById(id);
      if (cleanDelayTimeH == null) {
        break missingId;
      }

      id = R.id.cleanDelayTimeH2;
      // findViewById checks rootView itself first and then walks its children, returning the first
      // view whose id matches. A second view with the same id elsewhere in the tree is never the
      // one bound.
      EditText cleanDelayTimeH2 = rootView.findViewById(id);
      if (cleanDelayTimeH2 == null) {
        break missingId;
      }

      id = R.id.cleanDelayTimeM;
      EditText cleanDelayTimeM = rootView.findViewById(id);
      if (cleanDelayTimeM == null) {
        break missingId;
      }

      id = R.id.cleanDelayTimeM2;
      EditText cleanDelayTimeM2 = rootView.findViewById(id);
      if (cleanDelayTimeM2 == null) {
        break missingId;
      }

      id = R.id.cleanDelayTimeS;
      EditText cleanDelayTimeS = rootView.findViewById(id);
      if (cleanDelayTimeS == null) {
        break missingId;
      }

      id = R.id.cleanDelayTimeS2;
      EditText cleanDelayTimeS2 = rootView.findViewById(id);
      if (cleanDelayTimeS2 == null) {
        break missingId;
      }

      id = R.id.crashLimitSwitch;
      // This lookup runs between the clean delay fields and editText1, long before
      // switchCrashLimit's step. With both crash-limit switches absent, this one is the id
      // reported.
      SwitchCompat crashLimitSwitch = rootView.findViewById(id);
      if (crashLimitSwitch == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = rootView.findViewById(id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = rootView.findViewById(id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editText7 = rootView.findViewById(id);
      if (editText7 == null) {
        break missingId;
      }

      id = R.id.editText8;
      EditText editText8 = rootView.findViewById(id);
      if (editText8 == null) {
        break missingId;
      }

      id = R.id.editText9;
      EditText editText9 = rootView.findViewById(id);
      if (editText9 == null) {
        break missingId;
      }

      id = R.id.editText10;
      EditText editText10 = rootView.findViewById(id);
      if (editText10 == null) {
        break missingId;
      }

      id = R.id.editText11;
      EditText editText11 = rootView.findViewById(id);
      if (editText11 == null) {
        break missingId;
      }

      id = R.id.editText12;
      EditText editText12 = rootView.findViewById(id);
      if (editText12 == null) {
        break missingId;
      }

      id = R.id.editText13;
      EditText editText13 = rootView.findViewById(id);
      if (editText13 == null) {
        break missingId;
      }

      id = R.id.editText14;
      EditText editText14 = rootView.findViewById(id);
      if (editText14 == null) {
        break missingId;
      }

      id = R.id.editText15;
      EditText editText15 = rootView.findViewById(id);
      if (editText15 == null) {
        break missingId;
      }

      id = R.id.editText16;
      EditText editText16 = rootView.findViewById(id);
      if (editText16 == null) {
        break missingId;
      }

      id = R.id.editText17;
      EditText editText17 = rootView.findViewById(id);
      if (editText17 == null) {
        break missingId;
      }

      id = R.id.editText18;
      EditText editText18 = rootView.findViewById(id);
      if (editText18 == null) {
        break missingId;
      }

      id = R.id.etHideNavBar;
      EditText etHideNavBar = rootView.findViewById(id);
      if (etHideNavBar == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout7;
      LinearLayout layout7 = rootView.findViewById(id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout8;
      LinearLayout layout8 = rootView.findViewById(id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout9;
      LinearLayout layout9 = rootView.findViewById(id);
      if (layout9 == null) {
        break missingId;
      }

      id = R.id.layout10;
      LinearLayout layout10 = rootView.findViewById(id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.layout11;
      LinearLayout layout11 = rootView.findViewById(id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.layout12;
      LinearLayout layout12 = rootView.findViewById(id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout13;
      LinearLayout layout13 = rootView.findViewById(id);
      if (layout13 == null) {
        break missingId;
      }

      id = R.id.layout14;
      LinearLayout layout14 = rootView.findViewById(id);
      if (layout14 == null) {
        break missingId;
      }

      id = R.id.layout15;
      LinearLayout layout15 = rootView.findViewById(id);
      if (layout15 == null) {
        break missingId;
      }

      id = R.id.layout16;
      LinearLayout layout16 = rootView.findViewById(id);
      if (layout16 == null) {
        break missingId;
      }

      id = R.id.layout17;
      LinearLayout layout17 = rootView.findViewById(id);
      if (layout17 == null) {
        break missingId;
      }

      id = R.id.layout18;
      LinearLayout layout18 = rootView.findViewById(id);
      if (layout18 == null) {
        break missingId;
      }

      id = R.id.layout19;
      LinearLayout layout19 = rootView.findViewById(id);
      if (layout19 == null) {
        break missingId;
      }

      id = R.id.layout20;
      LinearLayout layout20 = rootView.findViewById(id);
      if (layout20 == null) {
        break missingId;
      }

      id = R.id.layout21;
      LinearLayout layout21 = rootView.findViewById(id);
      if (layout21 == null) {
        break missingId;
      }

      id = R.id.layout22;
      LinearLayout layout22 = rootView.findViewById(id);
      if (layout22 == null) {
        break missingId;
      }

      id = R.id.layout23;
      LinearLayout layout23 = rootView.findViewById(id);
      if (layout23 == null) {
        break missingId;
      }

      id = R.id.layoutAppInfoEnabled;
      LinearLayout layoutAppInfoEnabled = rootView.findViewById(id);
      if (layoutAppInfoEnabled == null) {
        break missingId;
      }

      id = R.id.layoutDebugConfig;
      LinearLayout layoutDebugConfig = rootView.findViewById(id);
      if (layoutDebugConfig == null) {
        break missingId;
      }

      id = R.id.layoutDebugOverride;
      LinearLayout layoutDebugOverride = rootView.findViewById(id);
      if (layoutDebugOverride == null) {
        break missingId;
      }

      id = R.id.layoutEnableLog;
      LinearLayout layoutEnableLog = rootView.findViewById(id);
      if (layoutEnableLog == null) {
        break missingId;
      }

      id = R.id.layoutFeedbackStar;
      LinearLayout layoutFeedbackStar = rootView.findViewById(id);
      if (layoutFeedbackStar == null) {
        break missingId;
      }

      id = R.id.layoutMai;
      LinearLayout layoutMai = rootView.findViewById(id);
      if (layoutMai == null) {
        break missingId;
      }

      id = R.id.layoutPdfShow;
      LinearLayout layoutPdfShow = rootView.findViewById(id);
      if (layoutPdfShow == null) {
        break missingId;
      }

      id = R.id.layoutShowRate;
      LinearLayout layoutShowRate = rootView.findViewById(id);
      if (layoutShowRate == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      LinearLayout layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.llFbTestHome;
      LinearLayout llFbTestHome = rootView.findViewById(id);
      if (llFbTestHome == null) {
        break missingId;
      }

      id = R.id.llFbTestSet;
      LinearLayout llFbTestSet = rootView.findViewById(id);
      if (llFbTestSet == null) {
        break missingId;
      }

      id = R.id.lowSpaceValue;
      EditText lowSpaceValue = rootView.findViewById(id);
      if (lowSpaceValue == null) {
        break missingId;
      }

      id = R.id.pdfButton;
      TextView pdfButton = rootView.findViewById(id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeHour;
      EditText privateDelayTimeHour = rootView.findViewById(id);
      if (privateDelayTimeHour == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeHour2;
      EditText privateDelayTimeHour2 = rootView.findViewById(id);
      if (privateDelayTimeHour2 == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeMinute;
      EditText privateDelayTimeMinute = rootView.findViewById(id);
      if (privateDelayTimeMinute == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeMinute2;
      EditText privateDelayTimeMinute2 = rootView.findViewById(id);
      if (privateDelayTimeMinute2 == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeSecond;
      EditText privateDelayTimeSecond = rootView.findViewById(id);
      if (privateDelayTimeSecond == null) {
        break missingId;
      }

      id = R.id.privateDelayTimeSecond2;
      EditText privateDelayTimeSecond2 = rootView.findViewById(id);
      if (privateDelayTimeSecond2 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = rootView.findViewById(id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = rootView.findViewById(id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radioGroup3;
      RadioGroup radioGroup3 = rootView.findViewById(id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = R.id.radioGroup4;
      RadioGroup radioGroup4 = rootView.findViewById(id);
      if (radioGroup4 == null) {
        break missingId;
      }

      id = R.id.radioGroup5;
      RadioGroup radioGroup5 = rootView.findViewById(id);
      if (radioGroup5 == null) {
        break missingId;
      }

      id = R.id.radioGroup6;
      RadioGroup radioGroup6 = rootView.findViewById(id);
      if (radioGroup6 == null) {
        break missingId;
      }

      id = R.id.radioOption1;
      RadioButton radioOption1 = rootView.findViewById(id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.radioOption2;
      RadioButton radioOption2 = rootView.findViewById(id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.radioOption3;
      RadioButton radioOption3 = rootView.findViewById(id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = R.id.radioOption4;
      RadioButton radioOption4 = rootView.findViewById(id);
      if (radioOption4 == null) {
        break missingId;
      }

      id = R.id.radioOption5;
      RadioButton radioOption5 = rootView.findViewById(id);
      if (radioOption5 == null) {
        break missingId;
      }

      id = R.id.radioOption6;
      RadioButton radioOption6 = rootView.findViewById(id);
      if (radioOption6 == null) {
        break missingId;
      }

      id = R.id.radioOption7;
      RadioButton radioOption7 = rootView.findViewById(id);
      if (radioOption7 == null) {
        break missingId;
      }

      id = R.id.radioOption8;
      RadioButton radioOption8 = rootView.findViewById(id);
      if (radioOption8 == null) {
        break missingId;
      }

      id = R.id.radioOption9;
      RadioButton radioOption9 = rootView.findViewById(id);
      if (radioOption9 == null) {
        break missingId;
      }

      id = R.id.radioOption10;
      RadioButton radioOption10 = rootView.findViewById(id);
      if (radioOption10 == null) {
        break missingId;
      }

      id = R.id.radioOption11;
      RadioButton radioOption11 = rootView.findViewById(id);
      if (radioOption11 == null) {
        break missingId;
      }

      id = R.id.rb1000;
      RadioButton rb1000 = rootView.findViewById(id);
      if (rb1000 == null) {
        break missingId;
      }

      id = R.id.rb2000;
      RadioButton rb2000 = rootView.findViewById(id);
      if (rb2000 == null) {
        break missingId;
      }

      id = R.id.rb4000;
      RadioButton rb4000 = rootView.findViewById(id);
      if (rb4000 == null) {
        break missingId;
      }

      id = R.id.rb5000;
      RadioButton rb5000 = rootView.findViewById(id);
      if (rb5000 == null) {
        break missingId;
      }

      id = R.id.rb6000;
      RadioButton rb6000 = rootView.findViewById(id);
      if (rb6000 == null) {
        break missingId;
      }

      id = R.id.rb7000;
      RadioButton rb7000 = rootView.findViewById(id);
      if (rb7000 == null) {
        break missingId;
      }

      id = R.id.rb8000;
      RadioButton rb8000 = rootView.findViewById(id);
      if (rb8000 == null) {
        break missingId;
      }

      id = R.id.rb9000;
      RadioButton rb9000 = rootView.findViewById(id);
      if (rb9000 == null) {
        break missingId;
      }

      id = R.id.rb10000;
      RadioButton rb10000 = rootView.findViewById(id);
      if (rb10000 == null) {
        break missingId;
      }

      id = R.id.rbUpdateA;
      RadioButton rbUpdateA = rootView.findViewById(id);
      if (rbUpdateA == null) {
        break missingId;
      }

      id = R.id.rbUpdateB;
      RadioButton rbUpdateB = rootView.findViewById(id);
      if (rbUpdateB == null) {
        break missingId;
      }

      id = R.id.rgSizeLevel;
      RadioGroup rgSizeLevel = rootView.findViewById(id);
      if (rgSizeLevel == null) {
        break missingId;
      }

      id = R.id.rgUpdateType;
      RadioGroup rgUpdateType = rootView.findViewById(id);
      if (rgUpdateType == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // No search happens here. The root itself is cast, so this step cannot break out of the
      // block, and a root of another type throws ClassCastException instead. id changes again at
      // the next step, so a later failure never names scrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.switchAppInfoEnabled;
      // The switch lookups follow the order of the field list, from switchAppInfoEnabled to
      // switchUpdateFlagLow, with switchCompat5 to switchCompat37 in numeric order among them.
      SwitchCompat switchAppInfoEnabled = rootView.findViewById(id);
      if (switchAppInfoEnabled == null) {
        break missingId;
      }

      id = R.id.switchBlurAiTimeout;
      SwitchCompat switchBlurAiTimeout = rootView.findViewById(id);
      if (switchBlurAiTimeout == null) {
        break missingId;
      }

      id = R.id.switchCloseS3Preload;
      SwitchCompat switchCloseS3Preload = rootView.findViewById(id);
      if (switchCloseS3Preload == null) {
        break missingId;
      }

      id = R.id.switchCollageNewTag;
      SwitchCompat switchCollageNewTag = rootView.findViewById(id);
      if (switchCollageNewTag == null) {
        break missingId;
      }

      id = R.id.switchCompat5;
      SwitchCompat switchCompat5 = rootView.findViewById(id);
      if (switchCompat5 == null) {
        break missingId;
      }

      id = R.id.switchCompat11;
      SwitchCompat switchCompat11 = rootView.findViewById(id);
      if (switchCompat11 == null) {
        break missingId;
      }

      id = R.id.switchCompat12;
      SwitchCompat switchCompat12 = rootView.findViewById(id);
      if (switchCompat12 == null) {
        break missingId;
      }

      id = R.id.switchCompat13;
      SwitchCompat switchCompat13 = rootView.findViewById(id);
      if (switchCompat13 == null) {
        break missingId;
      }

      id = R.id.switchCompat14;
      SwitchCompat switchCompat14 = rootView.findViewById(id);
      if (switchCompat14 == null) {
        break missingId;
      }

      id = R.id.switchCompat15;
      SwitchCompat switchCompat15 = rootView.findViewById(id);
      if (switchCompat15 == null) {
        break missingId;
      }

      id = R.id.switchCompat22;
      SwitchCompat switchCompat22 = rootView.findViewById(id);
      if (switchCompat22 == null) {
        break missingId;
      }

      id = R.id.switchCompat23;
      SwitchCompat switchCompat23 = rootView.findViewById(id);
      if (switchCompat23 == null) {
        break missingId;
      }

      id = R.id.switchCompat29;
      SwitchCompat switchCompat29 = rootView.findViewById(id);
      if (switchCompat29 == null) {
        break missingId;
      }

      id = R.id.switchCompat34;
      SwitchCompat switchCompat34 = rootView.findViewById(id);
      if (switchCompat34 == null) {
        break missingId;
      }

      id = R.id.switchCompat36;
      SwitchCompat switchCompat36 = rootView.findViewById(id);
      if (switchCompat36 == null) {
        break missingId;
      }

      id = R.id.switchCompat37;
      SwitchCompat switchCompat37 = rootView.findViewById(id);
      if (switchCompat37 == null) {
        break missingId;
      }

      id = R.id.switchCrashLimit;
      // This lookup succeeds or fails independently of crashLimitSwitch, since the two are
      // searched under different ids at different steps.
      SwitchCompat switchCrashLimit = rootView.findViewById(id);
      if (switchCrashLimit == null) {
        break missingId;
      }

      id = R.id.switchDebugConfig;
      SwitchCompat switchDebugConfig = rootView.findViewById(id);
      if (switchDebugConfig == null) {
        break missingId;
      }

      id = R.id.switchDebugOverride;
      SwitchCompat switchDebugOverride = rootView.findViewById(id);
      if (switchDebugOverride == null) {
        break missingId;
      }

      id = R.id.switchEditBlurRed;
      SwitchCompat switchEditBlurRed = rootView.findViewById(id);
      if (switchEditBlurRed == null) {
        break missingId;
      }

      id = R.id.switchEditExit;
      SwitchCompat switchEditExit = rootView.findViewById(id);
      if (switchEditExit == null) {
        break missingId;
      }

      id = R.id.switchEnableLog;
      SwitchCompat switchEnableLog = rootView.findViewById(id);
      if (switchEnableLog == null) {
        break missingId;
      }

      id = R.id.switchFeedbackStar;
      SwitchCompat switchFeedbackStar = rootView.findViewById(id);
      if (switchFeedbackStar == null) {
        break missingId;
      }

      id = R.id.switchGpRate;
      SwitchCompat switchGpRate = rootView.findViewById(id);
      if (switchGpRate == null) {
        break missingId;
      }

      id = R.id.switchGuideShow;
      SwitchCompat switchGuideShow = rootView.findViewById(id);
      if (switchGuideShow == null) {
        break missingId;
      }

      id = R.id.switchInsRate;
      SwitchCompat switchInsRate = rootView.findViewById(id);
      if (switchInsRate == null) {
        break missingId;
      }

      id = R.id.switchIteratorThreshold;
      SwitchCompat switchIteratorThreshold = rootView.findViewById(id);
      if (switchIteratorThreshold == null) {
        break missingId;
      }

      id = R.id.switchListMoreCollage;
      SwitchCompat switchListMoreCollage = rootView.findViewById(id);
      if (switchListMoreCollage == null) {
        break missingId;
      }

      id = R.id.switchLocalUpdateTest;
      SwitchCompat switchLocalUpdateTest = rootView.findViewById(id);
      if (switchLocalUpdateTest == null) {
        break missingId;
      }

      id = R.id.switchMai;
      SwitchCompat switchMai = rootView.findViewById(id);
      if (switchMai == null) {
        break missingId;
      }

      id = R.id.switchNav;
      SwitchCompat switchNav = rootView.findViewById(id);
      if (switchNav == null) {
        break missingId;
      }

      id = R.id.switchOrganizeEmpty;
      SwitchCompat switchOrganizeEmpty = rootView.findViewById(id);
      if (switchOrganizeEmpty == null) {
        break missingId;
      }

      id = R.id.switchOrganizeFinish;
      SwitchCompat switchOrganizeFinish = rootView.findViewById(id);
      if (switchOrganizeFinish == null) {
        break missingId;
      }

      id = R.id.switchOrganizeRecycle99;
      SwitchCompat switchOrganizeRecycle99 = rootView.findViewById(id);
      if (switchOrganizeRecycle99 == null) {
        break missingId;
      }

      id = R.id.switchPdfShow;
      SwitchCompat switchPdfShow = rootView.findViewById(id);
      if (switchPdfShow == null) {
        break missingId;
      }

      id = R.id.switchReleaseFcm;
      SwitchCompat switchReleaseFcm = rootView.findViewById(id);
      if (switchReleaseFcm == null) {
        break missingId;
      }

      id = R.id.switchSaveError;
      SwitchCompat switchSaveError = rootView.findViewById(id);
      if (switchSaveError == null) {
        break missingId;
      }

      id = R.id.switchShowCleanJunkNew;
      SwitchCompat switchShowCleanJunkNew = rootView.findViewById(id);
      if (switchShowCleanJunkNew == null) {
        break missingId;
      }

      id = R.id.switchShowCleanOrganizeNew;
      SwitchCompat switchShowCleanOrganizeNew = rootView.findViewById(id);
      if (switchShowCleanOrganizeNew == null) {
        break missingId;
      }

      id = R.id.switchShowHd;
      SwitchCompat switchShowHd = rootView.findViewById(id);
      if (switchShowHd == null) {
        break missingId;
      }

      id = R.id.switchShowMoreProp;
      SwitchCompat switchShowMoreProp = rootView.findViewById(id);
      if (switchShowMoreProp == null) {
        break missingId;
      }

      id = R.id.switchShowOrganizeGuide;
      SwitchCompat switchShowOrganizeGuide = rootView.findViewById(id);
      if (switchShowOrganizeGuide == null) {
        break missingId;
      }

      id = R.id.switchShowProp;
      SwitchCompat switchShowProp = rootView.findViewById(id);
      if (switchShowProp == null) {
        break missingId;
      }

      id = R.id.switchShowRate;
      SwitchCompat switchShowRate = rootView.findViewById(id);
      if (switchShowRate == null) {
        break missingId;
      }

      id = R.id.switchStoryNotifySilence;
      SwitchCompat switchStoryNotifySilence = rootView.findViewById(id);
      if (switchStoryNotifySilence == null) {
        break missingId;
      }

      id = R.id.switchStoryNotifyTest;
      SwitchCompat switchStoryNotifyTest = rootView.findViewById(id);
      if (switchStoryNotifyTest == null) {
        break missingId;
      }

      id = R.id.switchStoryPlayerShowProperty;
      SwitchCompat switchStoryPlayerShowProperty = rootView.findViewById(id);
      if (switchStoryPlayerShowProperty == null) {
        break missingId;
      }

      id = R.id.switchThree;
      SwitchCompat switchThree = rootView.findViewById(id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switchUpdateFlagHigh;
      SwitchCompat switchUpdateFlagHigh = rootView.findViewById(id);
      if (switchUpdateFlagHigh == null) {
        break missingId;
      }

      id = R.id.switchUpdateFlagLow;
      SwitchCompat switchUpdateFlagLow = rootView.findViewById(id);
      if (switchUpdateFlagLow == null) {
        break missingId;
      }

      id = R.id.textView1;
      // Each lookup is a fresh walk of the tree from rootView, so bind() does one such walk per
      // field, once per inflate. Holding the binding avoids repeating these searches later.
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.toggle1;
      // toggle1 to toggle42 are searched in numeric order. With toggle10 and toggle2 both absent,
      // toggle2 is reported, because the steps run by number, not by the text order of the ids.
      SwitchCompat toggle1 = rootView.findViewById(id);
      if (toggle1 == null) {
        break missingId;
      }

      id = R.id.toggle2;
      SwitchCompat toggle2 = rootView.findViewById(id);
      if (toggle2 == null) {
        break missingId;
      }

      id = R.id.toggle3;
      SwitchCompat toggle3 = rootView.findViewById(id);
      if (toggle3 == null) {
        break missingId;
      }

      id = R.id.toggle4;
      SwitchCompat toggle4 = rootView.findViewById(id);
      if (toggle4 == null) {
        break missingId;
      }

      id = R.id.toggle5;
      SwitchCompat toggle5 = rootView.findViewById(id);
      if (toggle5 == null) {
        break missingId;
      }

      id = R.id.toggle6;
      SwitchCompat toggle6 = rootView.findViewById(id);
      if (toggle6 == null) {
        break missingId;
      }

      id = R.id.toggle7;
      SwitchCompat toggle7 = rootView.findViewById(id);
      if (toggle7 == null) {
        break missingId;
      }

      id = R.id.toggle8;
      SwitchCompat toggle8 = rootView.findViewById(id);
      if (toggle8 == null) {
        break missingId;
      }

      id = R.id.toggle9;
      SwitchCompat toggle9 = rootView.findViewById(id);
      if (toggle9 == null) {
        break missingId;
      }

      id = R.id.toggle10;
      SwitchCompat toggle10 = rootView.findViewById(id);
      if (toggle10 == null) {
        break missingId;
      }

      id = R.id.toggle11;
      SwitchCompat toggle11 = rootView.findViewById(id);
      if (toggle11 == null) {
        break missingId;
      }

      id = R.id.toggle12;
      SwitchCompat toggle12 = rootView.findViewById(id);
      if (toggle12 == null) {
        break missingId;
      }

      id = R.id.toggle13;
      SwitchCompat toggle13 = rootView.findViewById(id);
      if (toggle13 == null) {
        break missingId;
      }

      id = R.id.toggle14;
      SwitchCompat toggle14 = rootView.findViewById(id);
      if (toggle14 == null) {
        break missingId;
      }

      id = R.id.toggle15;
      SwitchCompat toggle15 = rootView.findViewById(id);
      if (toggle15 == null) {
        break missingId;
      }

      id = R.id.toggle16;
      SwitchCompat toggle16 = rootView.findViewById(id);
      if (toggle16 == null) {
        break missingId;
      }

      id = R.id.toggle17;
      SwitchCompat toggle17 = rootView.findViewById(id);
      if (toggle17 == null) {
        break missingId;
      }

      id = R.id.toggle18;
      SwitchCompat toggle18 = rootView.findViewById(id);
      if (toggle18 == null) {
        break missingId;
      }

      id = R.id.toggle19;
      SwitchCompat toggle19 = rootView.findViewById(id);
      if (toggle19 == null) {
        break missingId;
      }

      id = R.id.toggle20;
      SwitchCompat toggle20 = rootView.findViewById(id);
      if (toggle20 == null) {
        break missingId;
      }

      id = R.id.toggle21;
      SwitchCompat toggle21 = rootView.findViewById(id);
      if (toggle21 == null) {
        break missingId;
      }

      id = R.id.toggle22;
      SwitchCompat toggle22 = rootView.findViewById(id);
      if (toggle22 == null) {
        break missingId;
      }

      id = R.id.toggle23;
      SwitchCompat toggle23 = rootView.findViewById(id);
      if (toggle23 == null) {
        break missingId;
      }

      id = R.id.toggle24;
      SwitchCompat toggle24 = rootView.findViewById(id);
      if (toggle24 == null) {
        break missingId;
      }

      id = R.id.toggle25;
      SwitchCompat toggle25 = rootView.findViewById(id);
      if (toggle25 == null) {
        break missingId;
      }

      id = R.id.toggle26;
      SwitchCompat toggle26 = rootView.findViewById(id);
      if (toggle26 == null) {
        break missingId;
      }

      id = R.id.toggle27;
      SwitchCompat toggle27 = rootView.findViewById(id);
      if (toggle27 == null) {
        break missingId;
      }

      id = R.id.toggle28;
      SwitchCompat toggle28 = rootView.findViewById(id);
      if (toggle28 == null) {
        break missingId;
      }

      id = R.id.toggle29;
      SwitchCompat toggle29 = rootView.findViewById(id);
      if (toggle29 == null) {
        break missingId;
      }

      id = R.id.toggle30;
      SwitchCompat toggle30 = rootView.findViewById(id);
      if (toggle30 == null) {
        break missingId;
      }

      id = R.id.toggle31;
      SwitchCompat toggle31 = rootView.findViewById(id);
      if (toggle31 == null) {
        break missingId;
      }

      id = R.id.toggle32;
      SwitchCompat toggle32 = rootView.findViewById(id);
      if (toggle32 == null) {
        break missingId;
      }

      id = R.id.toggle33;
      SwitchCompat toggle33 = rootView.findViewById(id);
      if (toggle33 == null) {
        break missingId;
      }

      id = R.id.toggle34;
      SwitchCompat toggle34 = rootView.findViewById(id);
      if (toggle34 == null) {
        break missingId;
      }

      id = R.id.toggle35;
      SwitchCompat toggle35 = rootView.findViewById(id);
      if (toggle35 == null) {
        break missingId;
      }

      id = R.id.toggle36;
      SwitchCompat toggle36 = rootView.findViewById(id);
      if (toggle36 == null) {
        break missingId;
      }

      id = R.id.toggle37;
      SwitchCompat toggle37 = rootView.findViewById(id);
      if (toggle37 == null) {
        break missingId;
      }

      id = R.id.toggle38;
      SwitchCompat toggle38 = rootView.findViewById(id);
      if (toggle38 == null) {
        break missingId;
      }

      id = R.id.toggle39;
      SwitchCompat toggle39 = rootView.findViewById(id);
      if (toggle39 == null) {
        break missingId;
      }

      id = R.id.toggle40;
      SwitchCompat toggle40 = rootView.findViewById(id);
      if (toggle40 == null) {
        break missingId;
      }

      id = R.id.toggle41;
      SwitchCompat toggle41 = rootView.findViewById(id);
      if (toggle41 == null) {
        break missingId;
      }

      id = R.id.toggle42;
      SwitchCompat toggle42 = rootView.findViewById(id);
      if (toggle42 == null) {
        break missingId;
      }

      id = R.id.tvApplyOption;
      // The tv lookups are the last ones the constructor needs. A layout that lacks only a check
      // box passes every step up to here and then fails below.
      TextView tvApplyOption = rootView.findViewById(id);
      if (tvApplyOption == null) {
        break missingId;
      }

      id = R.id.tvDebugAd;
      TextView tvDebugAd = rootView.findViewById(id);
      if (tvDebugAd == null) {
        break missingId;
      }

      id = R.id.tvDebugDevice;
      TextView tvDebugDevice = rootView.findViewById(id);
      if (tvDebugDevice == null) {
        break missingId;
      }

      id = R.id.tvDebugHost;
      TextView tvDebugHost = rootView.findViewById(id);
      if (tvDebugHost == null) {
        break missingId;
      }

      id = R.id.tvDebugPrivacy;
      TextView tvDebugPrivacy = rootView.findViewById(id);
      if (tvDebugPrivacy == null) {
        break missingId;
      }

      id = R.id.tvDebugSticker;
      TextView tvDebugSticker = rootView.findViewById(id);
      if (tvDebugSticker == null) {
        break missingId;
      }

      id = R.id.tvDeepClean;
      TextView tvDeepClean = rootView.findViewById(id);
      if (tvDeepClean == null) {
        break missingId;
      }

      id = R.id.tvFbTestToggle;
      TextView tvFbTestToggle = rootView.findViewById(id);
      if (tvFbTestToggle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackAction;
      TextView tvFeedbackAction = rootView.findViewById(id);
      if (tvFeedbackAction == null) {
        break missingId;
      }

      id = R.id.tvGenerateJunk;
      TextView tvGenerateJunk = rootView.findViewById(id);
      if (tvGenerateJunk == null) {
        break missingId;
      }

      id = R.id.tvLockTestClean;
      TextView tvLockTestClean = rootView.findViewById(id);
      if (tvLockTestClean == null) {
        break missingId;
      }

      id = R.id.tvLockTestDelay;
      TextView tvLockTestDelay = rootView.findViewById(id);
      if (tvLockTestDelay == null) {
        break missingId;
      }

      id = R.id.tvLockTestPrivate;
      TextView tvLockTestPrivate = rootView.findViewById(id);
      if (tvLockTestPrivate == null) {
        break missingId;
      }

      id = R.id.tvLowSpace;
      TextView tvLowSpace = rootView.findViewById(id);
      if (tvLowSpace == null) {
        break missingId;
      }

      id = R.id.tvLowSpaceInfo;
      TextView tvLowSpaceInfo = rootView.findViewById(id);
      if (tvLowSpaceInfo == null) {
        break missingId;
      }

      id = R.id.tvMaiAction;
      TextView tvMaiAction = rootView.findViewById(id);
      if (tvMaiAction == null) {
        break missingId;
      }

      id = R.id.tvMediaQuery;
      TextView tvMediaQuery = rootView.findViewById(id);
      if (tvMediaQuery == null) {
        break missingId;
      }

      id = R.id.tvOpenGallery;
      TextView tvOpenGallery = rootView.findViewById(id);
      if (tvOpenGallery == null) {
        break missingId;
      }

      id = R.id.tvOpenTest;
      TextView tvOpenTest = rootView.findViewById(id);
      if (tvOpenTest == null) {
        break missingId;
      }

      id = R.id.tvTestAction;
      TextView tvTestAction = rootView.findViewById(id);
      if (tvTestAction == null) {
        break missingId;
      }

      id = R.id.tvTestAlbum;
      TextView tvTestAlbum = rootView.findViewById(id);
      if (tvTestAlbum == null) {
        break missingId;
      }

      id = R.id.tvTestBranch;
      TextView tvTestBranch = rootView.findViewById(id);
      if (tvTestBranch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUiMemory;
      TextView tvUiMemory = rootView.findViewById(id);
      if (tvUiMemory == null) {
        break missingId;
      }

      id = R.id.tvUiNotice;
      TextView tvUiNotice = rootView.findViewById(id);
      if (tvUiNotice == null) {
        break missingId;
      }

      // The check boxes are looked up after every constructor view and go through the same null
      // check, so they are just as required. A layout without checkBox1 makes bind() throw, even
      // though these fields are filled only after construction.
      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      CheckBox checkBox3 = rootView.findViewById(id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      // This is the final lookup. If it passes, every field of the binding has a view.
      CheckBox checkBox4 = rootView.findViewById(id);
      if (checkBox4 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The root is cast to NestedScrollView
      // again for the first argument, the same object scrollView already holds. The arguments
      // follow the constructor's parameter order one for one.
      FragmentFeatureDebugBinding binding = new FragmentFeatureDebugBinding((NestedScrollView) rootView,
          cleanDelayTimeH,
          cleanDelayTimeH2,
          cleanDelayTimeM,
          cleanDelayTimeM2,
          cleanDelayTimeS,
          cleanDelayTimeS2,
          crashLimitSwitch,
          editText1,
          editText2,
          editText3,
          editText4,
          editText5,
          editText6,
          editText7,
          editText8,
          editText9,
          editText10,
          editText11,
          editText12,
          editText13,
          editText14,
          editText15,
          editText16,
          editText17,
          editText18,
          etHideNavBar,
          layout1,
          layout2,
          layout3,
          layout4,
          layout5,
          layout7,
          layout8,
          layout9,
          layout10,
          layout11,
          layout12,
          layout13,
          layout14,
          layout15,
          layout16,
          layout17,
          layout18,
          layout19,
          layout20,
          layout21,
          layout22,
          layout23,
          layoutAppInfoEnabled,
          layoutDebugConfig,
          layoutDebugOverride,
          layoutEnableLog,
          layoutFeedbackStar,
          layoutMai,
          layoutPdfShow,
          layoutShowRate,
          layoutTwo,
          llFbTestHome,
          llFbTestSet,
          lowSpaceValue,
          pdfButton,
          privateDelayTimeHour,
          privateDelayTimeHour2,
          privateDelayTimeMinute,
          privateDelayTimeMinute2,
          privateDelayTimeSecond,
          privateDelayTimeSecond2,
          radioGroup1,
          radioGroup2,
          radioGroup3,
          radioGroup4,
          radioGroup5,
          radioGroup6,
          radioOption1,
          radioOption2,
          radioOption3,
          radioOption4,
          radioOption5,
          radioOption6,
          radioOption7,
          radioOption8,
          radioOption9,
          radioOption10,
          radioOption11,
          rb1000,
          rb2000,
          rb4000,
          rb5000,
          rb6000,
          rb7000,
          rb8000,
          rb9000,
          rb10000,
          rbUpdateA,
          rbUpdateB,
          rgSizeLevel,
          rgUpdateType,
          scrollView,
          switchAppInfoEnabled,
          switchBlurAiTimeout,
          switchCloseS3Preload,
          switchCollageNewTag,
          switchCompat5,
          switchCompat11,
          switchCompat12,
          switchCompat13,
          switchCompat14,
          switchCompat15,
          switchCompat22,
          switchCompat23,
          switchCompat29,
          switchCompat34,
          switchCompat36,
          switchCompat37,
          switchCrashLimit,
          switchDebugConfig,
          switchDebugOverride,
          switchEditBlurRed,
          switchEditExit,
          switchEnableLog,
          switchFeedbackStar,
          switchGpRate,
          switchGuideShow,
          switchInsRate,
          switchIteratorThreshold,
          switchListMoreCollage,
          switchLocalUpdateTest,
          switchMai,
          switchNav,
          switchOrganizeEmpty,
          switchOrganizeFinish,
          switchOrganizeRecycle99,
          switchPdfShow,
          switchReleaseFcm,
          switchSaveError,
          switchShowCleanJunkNew,
          switchShowCleanOrganizeNew,
          switchShowHd,
          switchShowMoreProp,
          switchShowOrganizeGuide,
          switchShowProp,
          switchShowRate,
          switchStoryNotifySilence,
          switchStoryNotifyTest,
          switchStoryPlayerShowProperty,
          switchThree,
          switchUpdateFlagHigh,
          switchUpdateFlagLow,
          textView1,
          textView2,
          textView3,
          textView4,
          textView5,
          textView6,
          textView7,
          textView8,
          textView9,
          textView10,
          textView11,
          textView12,
          textView13,
          textView14,
          textView15,
          textView16,
          textView17,
          textView18,
          textView19,
          textView20,
          textView21,
          textView22,
          textView23,
          textView24,
          textView25,
          textView26,
          textView27,
          textView28,
          textView29,
          textView30,
          textView31,
          textView32,
          textView33,
          textView34,
          textView35,
          textView36,
          toggle1,
          toggle2,
          toggle3,
          toggle4,
          toggle5,
          toggle6,
          toggle7,
          toggle8,
          toggle9,
          toggle10,
          toggle11,
          toggle12,
          toggle13,
          toggle14,
          toggle15,
          toggle16,
          toggle17,
          toggle18,
          toggle19,
          toggle20,
          toggle21,
          toggle22,
          toggle23,
          toggle24,
          toggle25,
          toggle26,
          toggle27,
          toggle28,
          toggle29,
          toggle30,
          toggle31,
          toggle32,
          toggle33,
          toggle34,
          toggle35,
          toggle36,
          toggle37,
          toggle38,
          toggle39,
          toggle40,
          toggle41,
          toggle42,
          tvApplyOption,
          tvDebugAd,
          tvDebugDevice,
          tvDebugHost,
          tvDebugPrivacy,
          tvDebugSticker,
          tvDeepClean,
          tvFbTestToggle,
          tvFeedbackAction,
          tvGenerateJunk,
          tvLockTestClean,
          tvLockTestDelay,
          tvLockTestPrivate,
          tvLowSpace,
          tvLowSpaceInfo,
          tvMaiAction,
          tvMediaQuery,
          tvOpenGallery,
          tvOpenTest,
          tvTestAction,
          tvTestAlbum,
          tvTestBranch,
          tvTitle,
          tvUiMemory,
          tvUiNotice);
      // The check boxes are filled on the new binding before it is returned, so no caller of
      // bind() or inflate() ever receives a binding with these four null.
      binding.checkBox1 = checkBox1;
      binding.checkBox2 = checkBox2;
      binding.checkBox3 = checkBox3;
      binding.checkBox4 = checkBox4;
      return binding;
    }
    // getResourceName returns the full resource name in the form package:type/entry, so a missing
    // tvTitle gives a message ending in :id/tvTitle. It uses the root's own Resources, the same
    // ones the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as an inflation error. inflate()
    // passes it straight up, so when attachToParent was true, the root may already be in the
    // parent when this exception reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
