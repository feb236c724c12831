/*
 * Fills the nine @BindView fields of TabFilter by looking each id up in a source view and casting
 * it to its declared type, and nulls them all on unbind. findRequiredViewAsType makes construction
 * fail when any of the nine views is missing or has another type, so the layout passed in must
 * contain all of them.
 */
package com.PrilaTra.gridpicturecollage.AllTab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.PrilaTra.grid.picture.collage.R;

public class TabFilter_ViewBinding implements Unbinder {
  private TabFilter target;

  @UiThread
  public TabFilter_ViewBinding(TabFilter target, View source) {
    this.target = target;

    target.layoutListFilter = Utils.findRequiredViewAsType(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
    target.txtAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
    target.txtTitleAlphaFilter = Utils.findRequiredViewAsType(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    target.filterOriginal = Utils.findRequiredViewAsType(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
    target.bgOriginFilter = Utils.findRequiredViewAsType(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
    target.seekBarAlphaFilter = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
    target.loadingListFilter = Utils.findRequiredViewAsType(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
    target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layoutSeekBar, "field 'layoutSeekBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.layoutListFilter = null;
    target.txtAlphaFilter = null;
    target.txtTitleAlphaFilter = null;
    target.filterOriginal = null;
    target.bgOriginFilter = null;
    target.seekBarAlphaFilter = null;
    target.loadingListFilter = null;
    target.listFilter = null;
    target.layoutSeekBar = null;
  }
}
