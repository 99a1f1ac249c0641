/*
 * Collects the views of the video editing screen into one immutable holder. inflate builds the
 * view tree and passes it to bind, which looks up thirty children by id in a fixed order. It
 * breaks out at the first lookup that returns null and throws a NullPointerException naming that
 * id's resource. The root ConstraintLayout is stored twice, as rootView and as editorLayout, so
 * both fields refer to the same object. Two of the looked-up children must be present but are not
 * kept, and the last nine lookups use named R.id constants.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import gallery.hidepictures.photovault.lockgallery.R;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbetec.photo.component.video.seekbar.insight.InsightRangeSeekBar;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

/**
 * Holds only final references set once by the constructor. It does no work of its own beyond
 * handing back the root.
 */
public final class ActivityVideoEditorBinding implements ViewBinding {

    /**
     * The inflated root, which getRoot returns; bind stores the same ConstraintLayout again as
     * editorLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TypeFaceTextView titleText;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LottieAnimationView processingAnimation;

    /**
     * bind only locates this SurfaceView and registers no surface callback on it.
     */
    @NonNull
    public final SurfaceView videoSurface;

    /**
     * Refers to the same object as rootView, because bind passes the root for both constructor
     * parameters.
     */
    @NonNull
    public final ConstraintLayout editorLayout;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final FrameLayout trimStartFrame;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final FrameLayout playFrame;

    @NonNull
    public final ImageView startHandleImage;

    @NonNull
    public final ImageView endHandleImage;

    @NonNull
    public final FrameLayout timelineFrame;

    @NonNull
    public final TypeFaceTextView positionText;

    @NonNull
    public final FrameLayout endTimeFrame;

    @NonNull
    public final ImageView cursorImage;

    /**
     * bind only checks that this RecyclerView exists and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView videoRangeRv;

    @NonNull
    public final InsightRangeSeekBar rangeSeekBar;

    @NonNull
    public final TypeFaceTextView durationText;

    /**
     * From here on the fields carry no nullness annotation. Even so, the constructor declares
     * their parameters non-null, and bind never passes null for any of them.
     */
    public final View savingLayout;

    public final LottieAnimationView savingAnimation;

    /**
     * Typed as plain View and looked up without a cast, so the layout may use any view class for
     * this id.
     */
    public final View editControls;

    public final View saveSuccessLayout;

    public final ImageView previewImage;

    /** The progress part of the saving overlay, hidden when the save succeeds. */
    public final View savingProgressLayout;

    /** Played when a save succeeds; its end opens the result. */
    public final LottieAnimationView successAnimation;

    /** The two action buttons that the editor enables (full opacity) or dims (half). */
    public final View firstActionButton;
    public final View secondActionButton;

    /**
     * Takes the views in field order. bind supplies every argument from a lookup that succeeded,
     * except that it passes the root twice.
     */
    public ActivityVideoEditorBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivCover,
        @NonNull TypeFaceTextView titleText,
        @NonNull LottieAnimationView loadingAnimation,
        @NonNull LottieAnimationView processingAnimation,
        @NonNull SurfaceView videoSurface,
        @NonNull ConstraintLayout editorLayout,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull FrameLayout trimStartFrame,
        @NonNull ImageView playButton,
        @NonNull FrameLayout playFrame,
        @NonNull ImageView startHandleImage,
        @NonNull ImageView endHandleImage,
        @NonNull FrameLayout timelineFrame,
        @NonNull TypeFaceTextView positionText,
        @NonNull FrameLayout endTimeFrame,
        @NonNull ImageView cursorImage,
        @NonNull RecyclerView videoRangeRv,
        @NonNull InsightRangeSeekBar rangeSeekBar,
        @NonNull TypeFaceTextView durationText,
        @NonNull View savingLayout,
        @NonNull LottieAnimationView savingAnimation,
        @NonNull View editControls,
        @NonNull View saveSuccessLayout,
        @NonNull ImageView previewImage,
        @NonNull View savingProgressLayout,
        @NonNull LottieAnimationView successAnimation,
        @NonNull View firstActionButton,
        @NonNull View secondActionButton) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.titleText = titleText;
        this.loadingAnimation = loadingAnimation;
        this.processingAnimation = processingAnimation;
        this.videoSurface = videoSurface;
        this.editorLayout = editorLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.trimStartFrame = trimStartFrame;
        this.playButton = playButton;
        this.playFrame = playFrame;
        this.startHandleImage = startHandleImage;
        this.endHandleImage = endHandleImage;
        this.timelineFrame = timelineFrame;
        this.positionText = positionText;
        this.endTimeFrame = endTimeFrame;
        this.cursorImage = cursorImage;
        this.videoRangeRv = videoRangeRv;
        this.rangeSeekBar = rangeSeekBar;
        this.durationText = durationText;
        this.savingLayout = savingLayout;
        this.savingAnimation = savingAnimation;
        this.editControls = editControls;
        this.saveSuccessLayout = saveSuccessLayout;
        this.previewImage = previewImage;
        this.savingProgressLayout = savingProgressLayout;
        this.successAnimation = successAnimation;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
    }

    /**
     * Returns the ConstraintLayout root, the same object as editorLayout, as the ViewBinding
     * interface requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving the caller to place getRoot in a window
        // or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, the parent only supplies layout params, and the attach happens
        // below by hand. That path needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558474, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoEditorBinding bind(@NonNull View rootView) {


        // Set before each lookup so that, after a break, the code below the block reports the id
        // of the lookup that failed rather than the last one that succeeded.
        int id;
        missingId: {
            // This child must exist for binding to succeed, but it is not kept in any field.
            id = 2131362409;
            LinearLayout actionFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362409);
            if (actionFrame == null) {
                break missingId;
            }

            id = 2131362577;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, 2131362577);
            if (ivCover == null) {
                break missingId;
            }

            id = 2131362579;
            TypeFaceTextView titleText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131362579);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363570;
            // Both animation views are only located here; bind starts no animation, so they stay
            // in whatever state the layout declares.
            LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363570);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = 2131363571;
            LottieAnimationView processingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131363571);
            if (processingAnimation == null) {
                break missingId;
            }

            id = 2131363861;
            SurfaceView videoSurface = (SurfaceView) ViewBindings.findChildViewById(rootView, 2131363861);
            if (videoSurface == null) {
                break missingId;
            }

            // The root is cast here, after six lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException only when all six of those children are present.
            ConstraintLayout editorLayout = (ConstraintLayout) rootView;

            id = 2131364089;
            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364089);
            if (leftPanel == null) {
                break missingId;
            }

            id = 2131364092;
            LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364092);
            if (rightPanel == null) {
                break missingId;
            }

            id = 2131364094;
            FrameLayout trimStartFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131364094);
            if (trimStartFrame == null) {
                break missingId;
            }

            id = 2131364121;
            ImageView playButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131364121);
            if (playButton == null) {
                break missingId;
            }

            id = 2131364143;
            FrameLayout playFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131364143);
            if (playFrame == null) {
                break missingId;
            }

            id = 2131364294;
            ImageView startHandleImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364294);
            if (startHandleImage == null) {
                break missingId;
            }

            id = 2131364295;
            ImageView endHandleImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364295);
            if (endHandleImage == null) {
                break missingId;
            }

            id = 2131364515;
            FrameLayout timelineFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131364515);
            if (timelineFrame == null) {
                break missingId;
            }

            id = 2131364868;
            TypeFaceTextView positionText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364868);
            if (positionText == null) {
                break missingId;
            }

            id = 2131364870;
            FrameLayout endTimeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131364870);
            if (endTimeFrame == null) {
                break missingId;
            }

            id = 2131364872;
            ImageView cursorImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131364872);
            if (cursorImage == null) {
                break missingId;
            }

            id = 2131364874;
            RecyclerView videoRangeRv = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131364874);
            if (videoRangeRv == null) {
                break missingId;
            }

            id = 2131364875;
            InsightRangeSeekBar rangeSeekBar = (InsightRangeSeekBar) ViewBindings.findChildViewById(rootView, 2131364875);
            if (rangeSeekBar == null) {
                break missingId;
            }

            // Like the first lookup, this child is required but not stored, so an editor layout
            // without it cannot be bound.
            id = 2131364876;
            TypeFaceTextView durationPrefixText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364876);
            if (durationPrefixText == null) {
                break missingId;
            }

            id = 2131364877;
            TypeFaceTextView durationText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364877);
            if (durationText == null) {
                break missingId;
            }

            // From here the ids come from R constants rather than numeric literals. The lookups
            // still run in the same break-on-null chain, and each one still records its id first.
            id = R.id.savingLayout;
            // No cast here: any View with this id is accepted, so changing its class in the layout
            // does not break binding.
            View savingLayout = ViewBindings.findChildViewById(rootView, R.id.savingLayout);
            if (savingLayout == null) {
                break missingId;
            }

            id = R.id.savingAnimation;
            // Cast to LottieAnimationView, so a view of another class with this id throws
            // ClassCastException instead of the named NullPointerException.
            LottieAnimationView savingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.savingAnimation);
            if (savingAnimation == null) {
                break missingId;
            }

            id = R.id.editControls;
            View editControls = ViewBindings.findChildViewById(rootView, R.id.editControls);
            if (editControls == null) {
                break missingId;
            }

            id = R.id.saveSuccessLayout;
            View saveSuccessLayout = ViewBindings.findChildViewById(rootView, R.id.saveSuccessLayout);
            if (saveSuccessLayout == null) {
                break missingId;
            }

            id = R.id.previewImage;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.previewImage);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.savingProgressLayout;
            View savingProgressLayout = ViewBindings.findChildViewById(rootView, R.id.savingProgressLayout);
            if (savingProgressLayout == null) {
                break missingId;
            }

            id = R.id.successAnimation;
            LottieAnimationView successAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.successAnimation);
            if (successAnimation == null) {
                break missingId;
            }

            id = R.id.firstActionButton;
            View firstActionButton = ViewBindings.findChildViewById(rootView, R.id.firstActionButton);
            if (firstActionButton == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all thirty required
            // children were found.
            id = R.id.secondActionButton;
            View secondActionButton = ViewBindings.findChildViewById(rootView, R.id.secondActionButton);
            if (secondActionButton == null) {
                break missingId;
            }

            // Arguments in constructor order; swapping two of the same type, such as
            // the LottieAnimationViews or the FrameLayouts, compiles but binds the wrong
            // views.
            return new ActivityVideoEditorBinding(editorLayout, ivCover, titleText,
                loadingAnimation, processingAnimation, videoSurface, editorLayout, leftPanel,
                rightPanel, trimStartFrame, playButton, playFrame, startHandleImage, endHandleImage,
                timelineFrame, positionText, endTimeFrame, cursorImage, videoRangeRv,
                rangeSeekBar, durationText, savingLayout, savingAnimation, editControls, saveSuccessLayout, previewImage,
                savingProgressLayout, successAnimation, firstActionButton, secondActionButton);
        }
        // getResourceName turns the recorded id into its package:type/entry form for the message.
        // As a result, bind either returns a fully populated holder or throws, and never returns
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
