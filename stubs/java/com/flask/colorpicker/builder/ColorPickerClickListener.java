// Replacement for the colour picker library (com.flask.colorpicker), which no registry here
// serves: told of the colour chosen when the dialog's positive button is tapped.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
