/*
 * Empty generic marker interface; P is declared but no member uses it.
 */
package me.selnotec.imaging.utils;

public interface Parameterized<P> {
}
