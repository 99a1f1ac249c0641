/*
 * Starts the system camera so that the photo is written to a target chosen here, and returns that
 * target's path to the caller. dispatchTakePicture picks the target in one of three ways: a new
 * temp file in the public Pictures folder via createImageFile, a content URI for a new name in a
 * folder that needs storage-access-framework handling, or a temp file in the given folder. Plain
 * files are exposed through FileProvider from Android N on. The capture result comes back to the
 * activity's onActivityResult under request code 1001.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.intent.ActivityHelper;
import app.intent.PathUtils;
import app.intent.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import logging.Logger2;

public final class CameraIntentHelper
{
    /**
     * Creates an empty file whose name is the current local time as yyyyMMdd_HHmmss_, then digits
     * chosen by File.createTempFile, then the .jpg suffix. The Pictures folder is created first if
     * needed. A failed mkdirs is only logged, and createTempFile then throws IOException to the
     * caller.
     */
    public static File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()){
            Logger2.log("createImageFile,isSuccess="+storageDir.mkdirs());
        }
        File imageFile = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, storageDir /* directory */);
        return imageFile;
    }

    /**
     * 传递拍摄图片的输出目录，则图片会改为在目标目录创建
     *
     * @param activity       发起拍照的页面
     * @param captureFileDir 输出目录，为 null 时使用默认目录
     * @return 图片路径，失败时为 null
     */
    public static String dispatchTakePicture(Activity activity, File captureFileDir)
    {
        File captureFile;
        Uri captureImageUri = null;
        String imageFilePath = null;
        try
        {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null)
            {
                // Create the File where the photo should go
                if (captureFileDir == null)
                {
                    // default dir
                    captureFile = CameraIntentHelper.createImageFile();
                    imageFilePath = captureFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        captureImageUri = FileProvider.getUriForFile(activity
                                , "gallery.hidepictures.photovault.lockgallery.provider", captureFile);
                    }
                    else
                    {
                        captureImageUri = Uri.fromFile(captureFile);
                    }
                }
                else if(StorageUtils.needsSafAccess(activity,captureFileDir.getCanonicalPath())){
                    // The name adds the epoch milliseconds after the timestamp, as
                    // timestamp_millis.jpg, and the MIME type is looked up from that .jpg name.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String newPhotoFile = dateFormatter.format(new Date()) + "_" + System.currentTimeMillis() + ".jpg";
                    String newFilePath = captureFileDir.getPath() + "/" + newPhotoFile;
                    String mimeType = PathUtils.getMimeType(newFilePath);
                    captureImageUri = ActivityHelper.toContentUri(activity, newFilePath, mimeType);

                    imageFilePath = newFilePath;
                }
                else{
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String newPhotoFile = dateFormatter.format(new Date()) + "_";
                    // As in createImageFile, createTempFile inserts its own digits between the
                    // prefix and .jpg, which keeps names unique within the same second.
                    captureFile = File.createTempFile(newPhotoFile, ".jpg", captureFileDir);
                    imageFilePath = captureFile.getAbsolutePath();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        captureImageUri = FileProvider.getUriForFile(activity
                                , "gallery.hidepictures.photovault.lockgallery.provider", captureFile);
                    }
                    else
                    {
                        captureImageUri = Uri.fromFile(captureFile);
                    }
                }
                Logger2.log("dispatchTakePictureIntent,captureImageUri=" + captureImageUri);
                // A null URI means no target could be prepared, so the camera is not started and
                // null is returned.
                if (captureImageUri != null)
                {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
                    // The calling activity must match request code 1001 in onActivityResult; the
                    // returned path names the target the camera was given.
                    activity.startActivityForResult(takePictureIntent, 1001);
                    return imageFilePath;
                }
            }// if(takePictureIntent.resolveActivity(activity.getPackageManager())!=null)
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when no camera app resolves the intent, when the URI is null, or after any
        // exception, such as an IOException from file creation.
        return null;
    }
}
