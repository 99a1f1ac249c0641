package imagelabel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;

import tasks.ResultTask;

import vision.ImageInput;

import java.io.Closeable;

/**
 * Detector for detect an image's labels.
 * 图像标签的检测器
 */
public interface LabelDetector extends Closeable, LifecycleObserver, OptionalModuleApi {

    /**
     * Detects an image input and returns detected labels.
     * 检测输入图像，返回检测到的标签
     */
    ResultTask detect(ImageInput image);

    /**
     * Closes the detector when the lifecycle owner is destroyed.
     * 如果Activity 销毁，则关闭检测器
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
