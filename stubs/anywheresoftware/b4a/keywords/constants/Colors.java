// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on android.graphics.Color.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/** Colour constants and builders, used statically and through the Common.Colors instance. */
public class Colors {
    public static final int Black = Color.BLACK;
    public static final int White = Color.WHITE;
    public static final int Red = Color.RED;
    public static final int Blue = Color.BLUE;
    public static final int Yellow = Color.YELLOW;
    public static final int Gray = Color.GRAY;
    public static final int DarkGray = Color.DKGRAY;
    public static final int Transparent = Color.TRANSPARENT;

    public static int RGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }

    public static int ARGB(int a, int r, int g, int b) {
        return Color.argb(a, r, g, b);
    }
}
