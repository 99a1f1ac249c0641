package app.image.codec;

import app.dispatch7.ResourceHolder;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 资源解码器接口
 * @param <T> 输入资源类型
 * @param <Z> 输出资源类型
 */
public interface ResourceDecoder<T, Z> {
    /**
     * 判断源是否可以被此解码器处理
     * @param input 输入数据源
     * @return 如果可以处理返回true，否则返回false
     * @throws IOException 当读取数据出错时抛出
     */
    boolean handles(@NonNull T input, @NonNull DecodeOptions options) throws IOException;

    /**
     * 解码输入数据
     * @param input 输入数据源
     * @param width 目标宽度
     * @param height 目标高度
     * @return 解码后的资源持有者
     * @throws IOException 当解码过程出错时抛出
     */
    ResourceHolder<Z> decode(@NonNull T input, int width, int height, @NonNull DecodeOptions options) throws IOException;
}
