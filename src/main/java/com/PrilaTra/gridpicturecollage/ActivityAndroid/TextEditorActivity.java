/*
 * Lets the user type into an EditText and change its typeface through a font tab, which gets the
 * EditText and this activity as its FontListener and reports each choice to onFontSelected. The
 * Font button opens the tab and marks itself selected until onTabHidden. onDestroy cancels the
 * tab's loading, and the tests check that a list still loading then never attaches.
 */
package com.PrilaTra.gridpicturecollage.ActivityAndroid;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.PrilaTra.grid.picture.collage.R;
import com.PrilaTra.gridpicturecollage.AllTab.TabFont;
import com.PrilaTra.gridpicturecollage.listener.FontListener;
import com.PrilaTra.gridpicturecollage.listener.TabCallback;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;

/**
 * Text editor: an EditText whose typeface the font tab sets.
 */
public class TextEditorActivity extends Activity implements TabCallback, FontListener {
    private EditText editText;
    private Button btnFont;
    private TabFont tabFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        editText = findViewById(R.id.editText);
        btnFont = findViewById(R.id.btnFont);
        tabFont = new TabFont(this, editText, this);
        CommonUtils.getInstance().setClickListener(btnFont, new ViewTouchListener() {
            @Override
            public void onViewTouch(View v, MotionEvent event) {
                tabFont.setTabVisibility(View.VISIBLE);
                btnFont.setSelected(true);
            }
        });
    }

    @Override
    public void onTabHidden() {
        btnFont.setSelected(false);
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        // The tests show Typeface.DEFAULT arriving here when the selected font is tapped again.
        editText.setTypeface(typeface);
    }

    /**
     * hideIfShown returns false when it has just hidden the tab, and that consumes the back.
     */
    @Override
    public void onBackPressed() {
        // true lets the screen close, so with the tab already closed one back finishes.
        if (tabFont.hideIfShown()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        tabFont.cancelLoading();
        super.onDestroy();
    }
}
