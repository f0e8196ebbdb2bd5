// Replacement for the colour picker library (com.flask.colorpicker), which no registry here
// serves: told of each colour that the user taps.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
