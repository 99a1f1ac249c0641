/*
 * Builds a holder for a wallpaper type dialog whose root must be a RelativeLayout. bind looks up
 * seven ids in a fixed order: an apply button, a preview image, a title, three radio buttons and a
 * RadioGroup. It keeps all seven, and the first one that returns null causes an exception naming
 * its id. The inflate methods build the tree, optionally attach it, then pass it to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogSetWallpaperTypeBinding implements ViewBinding {

    /**
     * The TypeFaceButton found under 2131362132.
     */
    @NonNull
    public final TypeFaceButton applyButton;

    /**
     * The MyCompatRadioButton under 2131363572, third of the three radio button ids.
     */
    @NonNull
    public final MyCompatRadioButton bothScreensOption;

    /**
     * The MyCompatRadioButton under 2131363570, first of the three radio button ids.
     */
    @NonNull
    public final MyCompatRadioButton homeScreenOption;

    /**
     * The MyCompatRadioButton under 2131363571.
     */
    @NonNull
    public final MyCompatRadioButton lockScreenOption;

    /**
     * The root passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The TypeFaceTextView found under 2131362418.
     */
    @NonNull
    public final TypeFaceTextView titleText;

    /**
     * The RadioGroup found under 2131364453, the last id checked.
     */
    @NonNull
    public final RadioGroup optionGroup;
    /**
     * The ImageView found under 2131362400.
     */
    @NonNull
    public final ImageView previewImage;

    @NonNull
    public static DialogSetWallpaperTypeBinding bind(@NonNull View view) {
        // key is reassigned before each lookup, so after a null result it still names the failing
        // id for the throw.
        int key = 2131362132;
        TypeFaceButton applyButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(key, view);
        if (applyButton != null) {
            key = 2131362400;
            ImageView previewImage = (ImageView) AppUtils.findViewByIdRecursive(key, view);
            if (previewImage != null) {
                key = 2131362418;
                TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view);
                if (titleText != null) {
                    key = 2131363570;
                    MyCompatRadioButton homeScreenOption = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(key, view);
                    if (homeScreenOption != null) {
                        key = 2131363571;
                        MyCompatRadioButton lockScreenOption = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(key, view);
                        if (lockScreenOption != null) {
                            key = 2131363572;
                            MyCompatRadioButton bothScreensOption = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(key, view);
                            if (bothScreensOption != null) {
                                key = 2131364453;
                                // The RadioGroup is looked up separately from the three radio
                                // buttons. bind does not check whether the buttons sit inside this
                                // group.
                                RadioGroup screenOptionGroup = (RadioGroup) AppUtils.findViewByIdRecursive(key, view);
                                if (screenOptionGroup != null) {
                                    // Reached only when all seven lookups succeed; the arguments
                                    // follow the constructor's parameter order.
                                    return new DialogSetWallpaperTypeBinding((RelativeLayout) view, applyButton, previewImage, titleText, homeScreenOption, lockScreenOption, bothScreensOption, screenOptionGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the apply button and preview image exist but the title under 2131362418
        // is missing, that id's resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogSetWallpaperTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSetWallpaperTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets it provide layout params. The view is
        // added below only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732633), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Assigns fields by position with no checks; the fourth parameter becomes titleText and the
     * last becomes optionGroup.
     */
    public DialogSetWallpaperTypeBinding(@NonNull RelativeLayout relativeLayout, @NonNull TypeFaceButton textView, @NonNull ImageView imageView, @NonNull TypeFaceTextView textView4, @NonNull MyCompatRadioButton compatRadioButton2, @NonNull MyCompatRadioButton compatRadioButton3, @NonNull MyCompatRadioButton compatRadioButton4, @NonNull RadioGroup screenOptionGroup) {
        this.rootView = relativeLayout;
        this.applyButton = textView;
        this.previewImage = imageView;
        this.titleText = textView4;
        this.homeScreenOption = compatRadioButton2;
        this.lockScreenOption = compatRadioButton3;
        this.bothScreensOption = compatRadioButton4;
        this.optionGroup = screenOptionGroup;
    }
}
