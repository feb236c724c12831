/*
 * Fills the three @BindView fields of TabColorPhotoEditor by looking each id up in a source view,
 * and nulls them again on unbind. findRequiredViewAsType makes construction fail when a view is
 * missing or of the wrong type.
 */
package com.PrilaTra.gridpicturecollage.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.PrilaTra.grid.picture.collage.R;

public class TabColorPhotoEditor_ViewBinding implements Unbinder {
  private TabColorPhotoEditor target;

  @UiThread
  public TabColorPhotoEditor_ViewBinding(TabColorPhotoEditor target, View source) {
    this.target = target;

    target.rootTabColor = Utils.findRequiredViewAsType(source, R.id.rootTabColor, "field 'rootTabColor'", LinearLayout.class);
    target.containerListColor = Utils.findRequiredViewAsType(source, R.id.containerListColor, "field 'containerListColor'", LinearLayout.class);
    target.btnChooseColorTextEditor = Utils.findRequiredViewAsType(source, R.id.btnChooseColorTextEditor, "field 'btnChooseColorTextEditor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabColorPhotoEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    this.target = null;

    target.rootTabColor = null;
    target.containerListColor = null;
    target.btnChooseColorTextEditor = null;
  }
}
