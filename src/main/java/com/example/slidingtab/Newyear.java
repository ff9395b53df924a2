package com.example.slidingtab;

/**
 * Christmas tab reading its arts from the Newyear.json asset instead.
 */
public class Newyear extends Christmas {

    /**
     * Only the asset name differs; reading and display come from Christmas.
     */
    @Override
    String jsonAsset() {
        return "Newyear.json";
    }
}
