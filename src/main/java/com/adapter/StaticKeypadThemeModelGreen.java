package com.adapter;

/**
 * One image of a built-in theme folder; itemPath is its "file:///android_asset/..." URI.
 */
public class StaticKeypadThemeModelGreen {
    /**
     * Starts null; whoever builds the model must set it.
     */
    public String itemPath;
}
