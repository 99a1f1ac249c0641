/*
 * Takes the answer to an SD card access request and creates a folder. If access is granted, it
 * resolves the parent of the target path as a DocumentFile and creates the last path segment as a
 * directory inside it. On success the owning dialog's finishCreate takes over. On failure a
 * resource text is shown in the dialog's layout, and a SecurityException becomes a toast.
 */
package gallery.hidepictures.photovault.lockgallery.dialog;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import app.util5.ContextKt;
import app.util5.FolderFilter;
import app.intent.PathUtils;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.documentfile.provider.DocumentFile;

public final class SdFolderCreateCallback implements Function2 {
    public final CreateNewFolderWithSDDialog owner;
    public final String path;
    public final AlertDialog alertDialog;

    public SdFolderCreateCallback(CreateNewFolderWithSDDialog owner, String path, AlertDialog alertDialog) {
        this.owner = owner;
        this.path = path;
        this.alertDialog = alertDialog;
    }

    // Receives the result of the SD card access request
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CreateNewFolderWithSDDialog owner = this.owner;
        String path = this.path;
        AlertDialog alertDialog = this.alertDialog;
        boolean isGranted = (Boolean) obj;
        Uri uri = (Uri) obj2;
        if (isGranted) {
            try {
                DocumentFile documentFile = FolderFilter.getDocumentFile(owner.activity, PathUtils.getParentPath(path));
                // A missing parent or a failed createDirectory gives null, which leads to the else
                // branch. For example, the path /storage/X/Pics creates Pics inside /storage/X.
                if ((documentFile != null ? documentFile.createDirectory(PathUtils.getFilenameFromPath(path)) : null) != null) {
                    owner.finishCreate(alertDialog, path, true);
                } else {
                    DialogSelectStorageBinding binding = owner.binding;
                    // The binding is null once the dialog has been dismissed, because the dismiss
                    // listener clears it, so the text is set only while the view exists.
                    if (binding != null) {
                        AppCompatTextView titleText = binding.firstOptionText;
                        titleText.setText(2131887401);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (SecurityException e) {
                ContextKt.showExceptionToast(owner.activity, e, 14);
            }
        }
        return Unit.INSTANCE;
    }
}
