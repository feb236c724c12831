/*
 * Fills the rootTabColor, containerListColor and btnChooseColorTextEditor fields of a TabColor
 * target from a source view, and nulls them on unbind. A missing or wrongly typed view makes
 * construction fail.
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

public class TabColor_ViewBinding implements Unbinder {
  private TabColor target;

  @UiThread
  public TabColor_ViewBinding(TabColor target, View source) {
    this.target = target;

    target.rootTabColor = Utils.findRequiredViewAsType(source, R.id.rootTabColor, "field 'rootTabColor'", LinearLayout.class);
    target.containerListColor = Utils.findRequiredViewAsType(source, R.id.containerListColor, "field 'containerListColor'", LinearLayout.class);
    target.btnChooseColorTextEditor = Utils.findRequiredViewAsType(source, R.id.btnChooseColorTextEditor, "field 'btnChooseColorTextEditor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabColor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, any later unbind hits the null check above and throws.
    this.target = null;

    target.rootTabColor = null;
    target.containerListColor = null;
    target.btnChooseColorTextEditor = null;
  }
}
