package app.image.codec;

import app.dispatch7.ResourceHolder;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * 资源编码器接口
 * @param <T> 要编码的资源数据类型
 */
public interface ResourceEncoder<T> extends Encoder<ResourceHolder<T>> {
    /**
     * 获取编码策略
     * @param options 解码选项
     * @return 编码策略
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options);
}
