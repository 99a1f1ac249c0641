/*
 * Gives each subclass instance its own array of 37 font names, with Default first; some names are
 * kept as Unicode escapes.
 */
package me.selnotec.imaging;

import org.jetbrains.annotations.NotNull;

public abstract class FontNames {

    /**
     * An instance field, so each object builds a fresh array; the final reference cannot be
     * reassigned.
     */
    @NotNull
    public final String[] fontNames = {"Default", "Aleo", "Forum", "Roboto", "Lilita One", "Bebas Neue", "Faster one", "Libre Bodoni", "Playfair Display", "Chela One", "Pangolin", "Reey", "VT323", "Fasthand", "Fascinate", "EI Messiri", "Tangerine", "Darumadrop One", "Rubik", "Montserrat", "Nikkyou", "Gasoek One", "Rock 3D", "Rubik Glitch", "Messages", "SawarabiMincho", "\u5fd7\u83bd\u884c\u4e66\u4f53", "Bungee Spice", "\u5e9e\u95e8\u6b63\u9053\u7c97\u4e66\u4f53", "SingleDay", "Nabla", "ZCOOL\u9ec4\u6cb9\u4f53", "Press Start 2P", "Orbit", "\u5b57\u9b42\u6241\u6843\u4f53", "\u601d\u6e90\u5b8b\u4f53", "Noto Sans SC"};
}
