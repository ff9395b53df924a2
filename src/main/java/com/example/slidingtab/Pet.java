package com.example.slidingtab;

import java.io.IOException;
import java.util.Scanner;

/**
 * Christmas tab reading its arts from the Pet.json asset instead.
 */
public class Pet extends Christmas {

    /**
     * Returns the whole asset decoded as UTF-8, or null if opening or reading it fails.
     */
    @Override
    public String loadJSONFromAsset() {
        try (Scanner scanner = new Scanner(getActivity().getAssets().open("Pet.json"), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
