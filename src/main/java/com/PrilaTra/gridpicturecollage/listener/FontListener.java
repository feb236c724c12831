/*
 * Receives the typeface chosen in the font tab; the text editor applies it to its EditText.
 */
package com.PrilaTra.gridpicturecollage.listener;

import android.graphics.Typeface;

public interface FontListener {
    void onFontSelected(Typeface typeface);
}
