package com.example.slidingtab;

/**
 * Christmas tab reading its arts from the Pet.json asset instead.
 */
public class Pet extends Christmas {

    /**
     * Only the asset name differs; reading and display come from Christmas.
     */
    @Override
    String jsonAsset() {
        return "Pet.json";
    }
}
