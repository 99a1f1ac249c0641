package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutUnistallProtectionBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TypeFaceTextView bodyText;

    /**
     * Declared as a plain View because bind takes it from findChildViewById without a cast, so any
     * view type with that ID is accepted.
     */
    public final View separator;

    public final TypeFaceTextView titleText;

    public final TypeFaceTextView footerText;

    public final Toolbar toolbar;

    public final TypeFaceButton actionButton;

    /**
     * Constructor argument order must match the order bind passes them: body text, separator,
     * title, footer, toolbar, then action button.
     */
    public LayoutUnistallProtectionBinding(NestedScrollView rootView,
                                           TypeFaceTextView bodyText,
                                           View separator,
                                           TypeFaceTextView titleText,
                                           TypeFaceTextView footerText,
                                           Toolbar toolbar,
                                           TypeFaceButton actionButton) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.separator = separator;
        this.titleText = titleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutUnistallProtectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutUnistallProtectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach. The optional addView follows, so the root is added at most
        // once.
        View root = inflater.inflate(NPFog.d(2124732892), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutUnistallProtectionBinding bind(View rootView) {
        int id;
        // The labeled block turns fifteen sequential null checks into a single error path, with id
        // updated before each lookup.
        missingId:
        {
            id = 2131362237;
            TypeFaceTextView bodyText;
            bodyText = (TypeFaceTextView) AppUtils.findChildViewById(2131362237, rootView);
            if (bodyText == null) {
                break missingId;
            }

            // This lookup and several later ones only verify presence. The views they find are not
            // passed to the constructor.
            id = 2131362239;
            TypeFaceTextView subtitleHint;
            subtitleHint = (TypeFaceTextView) AppUtils.findChildViewById(2131362239, rootView);
            if (subtitleHint == null) {
                break missingId;
            }

            id = 2131362382;
            TypeFaceTextView descriptionTitle;
            descriptionTitle = (TypeFaceTextView) AppUtils.findChildViewById(2131362382, rootView);
            if (descriptionTitle == null) {
                break missingId;
            }

            id = 2131362386;
            TypeFaceTextView descriptionText;
            descriptionText = (TypeFaceTextView) AppUtils.findChildViewById(2131362386, rootView);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131362795;
            ImageView firstIcon;
            firstIcon = (ImageView) AppUtils.findChildViewById(2131362795, rootView);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131362796;
            ImageView secondIcon;
            secondIcon = (ImageView) AppUtils.findChildViewById(2131362796, rootView);
            if (secondIcon == null) {
                break missingId;
            }

            // There is no cast here, so any View subclass satisfies this check as long as the ID
            // exists under the root.
            id = 2131363061;
            View separator;
            separator = AppUtils.findChildViewById(2131363061, rootView);
            if (separator == null) {
                break missingId;
            }

            id = 2131363517;
            TypeFaceTextView titleText;
            titleText = (TypeFaceTextView) AppUtils.findChildViewById(2131363517, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363518;
            TypeFaceTextView footerText;
            footerText = (TypeFaceTextView) AppUtils.findChildViewById(2131363518, rootView);
            if (footerText == null) {
                break missingId;
            }

            id = 2131363519;
            TypeFaceTextView thirdTabTitle;
            thirdTabTitle = (TypeFaceTextView) AppUtils.findChildViewById(2131363519, rootView);
            if (thirdTabTitle == null) {
                break missingId;
            }

            id = 2131363520;
            TypeFaceTextView fourthTabTitle;
            fourthTabTitle = (TypeFaceTextView) AppUtils.findChildViewById(2131363520, rootView);
            if (fourthTabTitle == null) {
                break missingId;
            }

            id = 2131364137;
            Toolbar toolbar;
            toolbar = (Toolbar) AppUtils.findChildViewById(2131364137, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Both Space views are required. Removing either from the layout makes bind throw,
            // even though neither is stored.
            id = 2131364148;
            Space topSpace;
            topSpace = (Space) AppUtils.findChildViewById(2131364148, rootView);
            if (topSpace == null) {
                break missingId;
            }

            id = 2131364164;
            TypeFaceButton actionButton;
            actionButton = (TypeFaceButton) AppUtils.findChildViewById(2131364164, rootView);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131364165;
            Space bottomSpace;
            bottomSpace = (Space) AppUtils.findChildViewById(2131364165, rootView);
            if (bottomSpace == null) {
                break missingId;
            }

            // For example, if every child is present except the toolbar, control breaks with id
            // set to 2131364137 before this line, and the constructor never runs.
            return new LayoutUnistallProtectionBinding((NestedScrollView) rootView, bodyText,
                    separator, titleText, footerText, toolbar, actionButton);
        }
        // getResourceName resolves the recorded ID to its resource name, which is appended to a
        // fixed prefix for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
