/*
 * Debug screen that chains the image picker and the image editor. The pick button opens the
 * gallery in single-choice mode under request 2. That result shows the chosen image, creates a
 * fresh cache file and launches the editor under request 1, telling it to save into that file.
 * When the editor returns successfully, the file is loaded into the edited-image view. tempFile is
 * shared by both result branches and survives activity recreation through the "temp_file" state
 * key.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import functions.Provider;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityImageEditSampleBinding;

import gallerymodel.ChooseMode;
import gallerymodel.ImageItem;

import java.io.File;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;

import me.selnotec.imaging.IMGEditActivity;
import me.selnotec.imaging.IMGGalleryActivity;

import textutil.Strings;

public final class ImageEditSampleActivity extends AppCompatActivity {

    public static final int NO_REQUEST_CODE = 0;

    /**
     * Path the editor is told to save into; it is read back when request 1 returns, so it must
     * still match what was sent.
     */
    public File tempFile;

    /**
     * The binding is inflated on the first getValue call, and every later call returns that same
     * instance, so the content view and the listeners refer to one view tree.
     */
    public final Lazy<ActivityImageEditSampleBinding> binding = new Lazy(new Provider() {
        @Override
        public final ActivityImageEditSampleBinding invoke() {
            ActivityImageEditSampleBinding inflate = ActivityImageEditSampleBinding.inflate(ImageEditSampleActivity.this.getLayoutInflater());
            return inflate;
        }
    });

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        List list;
        Lazy<ActivityImageEditSampleBinding> lazyBinding = this.binding;
        // Request 1 returns the edited image, request 2 returns the image picked from the gallery
        if (i == 1) {
            // -1 is RESULT_OK; on cancel the edited view keeps whatever it showed before.
            if (i2 == -1) {
                ((ActivityImageEditSampleBinding) lazyBinding.getValue()).editedImage.setImageURI(Uri.fromFile(this.tempFile));
            }
        } else if (i == 2 && i2 == -1) {
            if (intent != null) {
                list = intent.getParcelableArrayListExtra("IMAGES");
            } else {
                list = null;
            }
            // Only the first picked item is used, which matches the single-choice, max-one mode
            // set by the pick button.
            ImageItem imageItem = list != null ? (ImageItem) list.get(0) : null;
            if (imageItem != null) {
                ((ActivityImageEditSampleBinding) lazyBinding.getValue()).sourceImage.setImageURI(imageItem.uri);
                // A new random name per pick keeps each edit in its own cache file instead of
                // overwriting the last one.
                this.tempFile = new File(getCacheDir(), Strings.concat(UUID.randomUUID().toString(), ".jpg"));
                Intent editIntent = new Intent(this, IMGEditActivity.class).putExtra("IMAGE_URI", imageItem.uri);
                File file = this.tempFile;
                // Request code 1 routes the editor's result back to the first branch above.
                startActivityForResult(editIntent.putExtra("IMAGE_SAVE_PATH", file != null ? file.getAbsolutePath() : null), 1);
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the path lets a recreated activity still find the editor's output file when
        // request 1 returns.
        if (this.tempFile != null) {
            outState.putString("temp_file", this.tempFile.getAbsolutePath());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null && bundle.getString("temp_file") != null) {
            this.tempFile = new File(bundle.getString("temp_file"));
        }
        Lazy<ActivityImageEditSampleBinding> lazyBinding = this.binding;
        setContentView(((ActivityImageEditSampleBinding) lazyBinding.getValue()).rootView);
        ((ActivityImageEditSampleBinding) lazyBinding.getValue()).pickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageEditSampleActivity imageEditSampleActivity = ImageEditSampleActivity.this;
                // Single choice with a limit of one means the "IMAGES" result list is expected to
                // hold one item.
                ChooseMode chooseMode = new ChooseMode();
                chooseMode.singleChoice = true;
                chooseMode.maxCount = 1;
                imageEditSampleActivity.startActivityForResult(new Intent(imageEditSampleActivity, IMGGalleryActivity.class).putExtra("CHOOSE_MODE", chooseMode), 2);
            }
        });
    }
}
