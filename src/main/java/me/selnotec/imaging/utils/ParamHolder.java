package me.selnotec.imaging.utils;

/**
 * 数据持有者
 */
public interface ParamHolder<P> {
}
