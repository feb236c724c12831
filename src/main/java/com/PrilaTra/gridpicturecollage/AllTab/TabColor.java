package com.PrilaTra.gridpicturecollage.AllTab;

import com.PrilaTra.gridpicturecollage.ActivityAndroid.PhotoEditorActivity;

/**
 * The photo-editor colour tab under the name that TabColor_ViewBinding binds.
 */
public class TabColor extends TabColorPhotoEditor {
    public TabColor(PhotoEditorActivity activity) {
        super(activity);
    }
}
