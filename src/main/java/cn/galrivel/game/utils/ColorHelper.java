/*
 * Picks colors for notes from a fixed enum of six named colors, each holding an int value that
 * getValue returns. New items get a random color from that set.
 */
package cn.galrivel.game.utils;

import java.util.Random;

public class ColorHelper {

    /**
     * default color use a item is created
     */
    public static Color getDefaultColor() {
        // Gives a random color, so two new items can get the same color.
        return getRandomColor();
    }

    /**
     * return a array of color
     */
    public static Color[] getAllColor() {
        return Color.values();
    }

    /**
     * get a random pattern color
     */
    public static Color getRandomColor() {
        Random random = new Random();
        int num = Color.values().length;
        // nextInt(num) yields 0 to num-1, which is 0 to 5 for the six constants, so every constant
        // can be picked.
        return Color.values()[random.nextInt(num)];
    }

    public static enum Color {
        SkyBlue(0xff87ceeb), LightPink(0xfffdc5ce), Khaki(0xfffff599), SandyBrown(0xffffc08a),
        LightGreen(0xff9dfb9d), LightCyan(0xffe0ffff);
        private int value;

        Color(int colorValue) {
            value = colorValue;
        }

        public int getValue() {
            return value;
        }
    }
}
