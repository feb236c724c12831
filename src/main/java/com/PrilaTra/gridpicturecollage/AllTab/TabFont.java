/*
 * Runs the font tab of the text editor. A background task creates a Typeface for each file in the
 * assets "fonts" folder and builds one item per font, shown in that font, and the finished list is
 * attached when the task ends. A tap recolours the chosen item, remembers it in selectedItem and
 * passes its Typeface to the FontListener, while tapping the same item again restores the default
 * typeface on the edit text. Hiding the tab notifies the TabCallback, which the constructor sets
 * to the activity.
 */
package com.PrilaTra.gridpicturecollage.AllTab;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.PrilaTra.grid.picture.collage.R;
import com.PrilaTra.gridpicturecollage.ActivityAndroid.TextEditorActivity;
import com.PrilaTra.gridpicturecollage.listener.FontListener;
import com.PrilaTra.gridpicturecollage.listener.TabCallback;
import com.CustomLib.callback.BackgroundCallback;
import com.CustomLib.callback.BackgroundTask;
import com.CustomLib.callback.TaskCreatedCallback;
import com.CustomLib.callback.ViewTouchListener;
import com.CustomLib.util.CommonUtils;
import com.CustomLib.util.LogUtils;
import com.CustomLib.util.ResourceUtils;

import java.io.IOException;
import java.util.ArrayList;

public class TabFont {
    private final String TAG = "TabFont";
    @BindView(R.id.rootTabFont)
    LinearLayout rootTabFont;
    @BindView(R.id.containerListFont)
    LinearLayout containerListFont;
    private TextEditorActivity activity;
    private ArrayList<Typeface> fonts;
    private FontListener fontListener;
    private TabCallback listener;
    private EditText editText;
    /**
     * The one highlighted item, or null when no font is selected.
     */
    private LinearLayout selectedItem;
    private int normalColor;
    private int selectedColor;
    private BackgroundTask loadTask;

    public TabFont(TextEditorActivity activity, EditText editText, FontListener fontListener) {
        this.activity = activity;
        this.editText = editText;
        this.fontListener = fontListener;
        selectedItem = null;
        selectedColor = ResourceUtils.getColor(activity, R.color.colorOnTabStyleTextEditor);
        normalColor = ResourceUtils.getColor(activity, R.color.colorOffTabStyleTextEditor);
        setListener(activity);
        // Binding must come before loadFontList, whose onPostExecute adds to containerListFont.
        ButterKnife.bind(this, activity);
        loadFontList();
    }

    public void setTabVisibility(int vis) {
        if (rootTabFont.getVisibility() != vis) {
            rootTabFont.setVisibility(vis);
            if (listener != null && vis == View.GONE) {
                listener.onTabHidden();
            }
        }
    }

    private void loadFontList() {
        CommonUtils.getInstance().executeTask(new BackgroundCallback() {
            LinearLayout container;

            @Override
            public void doInBackground(boolean shouldEnsure) {
                loadTypefaces();
                // loadTypefaces has just replaced fonts; if listing failed the list is empty, so
                // no items are built.
                int size = fonts.size();
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = (LinearLayout) inflater.inflate(R.layout.layout_linearlayout, null);
                for (int i = 0; i < size; i++) {
                    LinearLayout item = (LinearLayout) inflater.inflate(R.layout.item_font, null);
                    TextView txtFont = item.findViewById(R.id.txtFont);
                    final Typeface f = fonts.get(i);
                    txtFont.setTypeface(f);
                    // Each item's listener captures its own Typeface f.
                    CommonUtils.getInstance().setClickListener(item, new ViewTouchListener() {
                        @Override
                        public void onViewTouch(View v, MotionEvent event) {
                            // With no FontListener, taps change nothing, not even the highlight.
                            if (fontListener != null) {
                                // The previously selected item is always dimmed first, before
                                // checking whether it was tapped again.
                                if (selectedItem != null) {
                                    ((TextView) selectedItem.findViewById(R.id.txtFont)).setTextColor(normalColor);
                                    // Tapping the selected font again clears the selection
                                    if (selectedItem == v) {
                                        selectedItem = null;
                                        // Clearing sets the edit text's typeface directly, without
                                        // calling fontListener.
                                        editText.setTypeface(Typeface.DEFAULT);
                                        return;
                                    }
                                }
                                // v is the item this listener was registered on, so the cast to
                                // LinearLayout holds.
                                selectedItem = (LinearLayout) v;
                                ((TextView) selectedItem.findViewById(R.id.txtFont)).setTextColor(selectedColor);
                                fontListener.onFontSelected(f);
                            }
                        }
                    });
                    container.addView(item);
                }
            }

            @Override
            public void onPostExecute(BackgroundTask task) {
                containerListFont.addView(container);
            }
        }, new TaskCreatedCallback() {
            @Override
            public void onTaskCreated(BackgroundTask task) {
                loadTask = task;
            }
        });
    }

    private void loadTypefaces() {
        fonts = new ArrayList<>();
        try {
            String[] fontNames = activity.getAssets().list("fonts");
            for (String name : fontNames) {
                fonts.add(Typeface.createFromAsset(activity.getAssets(), "fonts/" + name));
                // Fonts are listed in the order the asset listing returns them.
                LogUtils.e(TAG, "FONT NAME: " + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public TabCallback getListener() {
        return listener;
    }

    public void setListener(TabCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns false when it hid a visible tab and true when the tab was already not visible, which
     * is the reverse of collapseIfShown in the colour tab.
     */
    public boolean hideIfShown() {
        if (rootTabFont.getVisibility() == View.VISIBLE) {
            setTabVisibility(View.GONE);
            return false;
        }
        return true;
    }

    /**
     * Does nothing until onTaskCreated has stored the font-loading task.
     */
    public void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}
