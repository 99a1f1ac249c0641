/*
 * Builds a holder for a security question dialog layout whose root must be a ScrollView, keeping
 * references to ten of its children. bind looks up twelve ids in a fixed order and throws, naming
 * the first id that returns null. Two of those views, under 2131362324 and 2131363562, are only
 * checked for presence and not stored. The inflate methods build the tree, optionally attach it to
 * a parent, then pass it to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.EditTextNoWrapper;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class DialogSecurityQuestionWithCloseBinding implements ViewBinding {
    /**
     * The ClearEditText found under 2131362527.
     */
    @NonNull
    public final ClearEditText answerEditText;
    /**
     * The EditTextNoWrapper found under 2131361941, the first id checked.
     */
    @NonNull
    public final EditTextNoWrapper noWrapEditText;

    /**
     * The AppCompatTextView under 2131364403, the last id checked and the last constructor
     * argument.
     */
    @NonNull
    public final AppCompatTextView hintText;

    /**
     * The LinearLayout found under 2131363561.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The AppCompatEditText found under 2131362530.
     */
    @NonNull
    public final AppCompatEditText confirmEditText;

    /**
     * The ImageView found under 2131362256.
     */
    @NonNull
    public final ImageView firstIcon;

    /**
     * The ImageView found under 2131363633.
     */
    @NonNull
    public final ImageView secondIcon;

    /**
     * The FrameLayout found under 2131364301.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The root passed to bind, cast to ScrollView; getRoot returns it.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * The TextView found under 2131364358.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * The TextView found under 2131362298.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public static DialogSecurityQuestionWithCloseBinding bind(@NonNull View view) {
        // key tracks the id currently being looked up so the final throw can name it. It is
        // reassigned before each lookup, so it only ever holds the id that failed or the last id
        // tried.
        int key = 2131361941;
        // The local names in this method do not describe the views they hold. Only argument
        // position in the constructor call decides which field each view lands in.
        EditTextNoWrapper dimensionsString = (EditTextNoWrapper) AppUtils.findViewByIdRecursive(key, view);
        if (dimensionsString != null) {
            key = 2131362256;
            ImageView dimension2 = (ImageView) AppUtils.findViewByIdRecursive(key, view);
            if (dimension2 != null) {
                key = 2131362298;
                TextView customDimensionTextView = (TextView) AppUtils.findViewByIdRecursive(key, view);
                if (customDimensionTextView != null) {
                    key = 2131362324;
                    // Presence-only check: the RelativeLayout must exist, but no reference to it
                    // is kept.
                    if (((RelativeLayout) AppUtils.findViewByIdRecursive(key, view)) != null) {
                        key = 2131362527;
                        ClearEditText pickFileButton = (ClearEditText) AppUtils.findViewByIdRecursive(key, view);
                        if (pickFileButton != null) {
                            key = 2131362530;
                            AppCompatEditText customSelectFolderButton = (AppCompatEditText) AppUtils.findViewByIdRecursive(key, view);
                            if (customSelectFolderButton != null) {
                                key = 2131363561;
                                LinearLayout pickFolderButton = (LinearLayout) AppUtils.findViewByIdRecursive(key, view);
                                if (pickFolderButton != null) {
                                    key = 2131363562;
                                    // Presence-only check on the TypeFaceTextView, which is
                                    // likewise not kept.
                                    if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                        key = 2131363633;
                                        ImageView customNameTextView = (ImageView) AppUtils.findViewByIdRecursive(key, view);
                                        if (customNameTextView != null) {
                                            key = 2131364301;
                                            FrameLayout customNameEditText = (FrameLayout) AppUtils.findViewByIdRecursive(key, view);
                                            if (customNameEditText != null) {
                                                key = 2131364358;
                                                TextView customNewsLayout = (TextView) AppUtils.findViewByIdRecursive(key, view);
                                                if (customNewsLayout != null) {
                                                    key = 2131364403;
                                                    AppCompatTextView allFilesButton = (AppCompatTextView) AppUtils.findViewByIdRecursive(key, view);
                                                    if (allFilesButton != null) {
                                                        // Reached only when all twelve lookups succeed. The
                                                        // root cast needs a ScrollView, and the ten views
                                                        // are passed in the order the constructor assigns
                                                        // them.
                                                        return new DialogSecurityQuestionWithCloseBinding((ScrollView) view, dimensionsString, dimension2, customDimensionTextView, pickFileButton, customSelectFolderButton, pickFolderButton, customNameTextView, customNameEditText, customNewsLayout, allFilesButton);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // key still holds the id whose lookup returned null. For example, a layout lacking
        // 2131362256 fails on the second check and reports that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogSecurityQuestionWithCloseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the caller receives a detached view tree.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSecurityQuestionWithCloseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets it provide layout params for the root
        // without adding the view yet.
        View inflate = layoutInflater.inflate(NPFog.d(2124732638), viewGroup, false);
        // Attaching happens here only when z is true, and that case needs a non-null viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional attach, so the tree is validated with the view already in
        // viewGroup when z is true.
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Assigns fields by position only and performs no checks, so every argument must already be
     * the right child of scrollView for the fields to mean anything.
     */
    public DialogSecurityQuestionWithCloseBinding(@NonNull ScrollView scrollView, @NonNull EditTextNoWrapper editTextNoWrapper, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ClearEditText clearEditText, @NonNull AppCompatEditText appCompatEditText, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = scrollView;
        this.noWrapEditText = editTextNoWrapper;
        this.firstIcon = imageView;
        this.titleText = textView;
        this.answerEditText = clearEditText;
        this.confirmEditText = appCompatEditText;
        this.contentLayout = linearLayout;
        this.secondIcon = imageView2;
        this.frameLayout = frameLayout;
        this.subtitleText = textView2;
        this.hintText = appCompatTextView;
    }
}
