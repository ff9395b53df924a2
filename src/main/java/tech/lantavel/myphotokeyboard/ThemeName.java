/*
 * Holds ten theme names as a static array, plus an ArrayList copied from it when the class loads,
 * so changes to the list leave the array unchanged.
 */
package tech.lantavel.myphotokeyboard;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeName {
    public static String[] themename = {"car", "city", "colorfull", "flower", "gradient", "movie", "natural", "rainy", "space", "wood"};
    public static ArrayList<String> allthemeName = new ArrayList<>(Arrays.asList(themename));

}
