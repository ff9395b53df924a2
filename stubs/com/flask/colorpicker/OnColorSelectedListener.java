// Stand-in for the colour picker library (com.flask.colorpicker), which no package registry here serves.
// A small real picker: a wheel of colour swatches to tap, with an optional hex field.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
