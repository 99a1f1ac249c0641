package app.image.codec;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 编码器接口
 * @param <T> 要编码的数据类型
 */
public interface Encoder<T> {
    /**
     * 将数据写入文件
     * @param data 要编码的数据
     * @param file 输出文件
     * @param options 解码选项
     * @return 编码是否成功
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull DecodeOptions options);
}
