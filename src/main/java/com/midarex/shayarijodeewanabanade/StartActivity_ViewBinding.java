/*
 * Wires StartActivity's views when ButterKnife.bind runs: it assigns imgStart and attaches one
 * click listener to each of the share, more-apps and privacy views.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class StartActivity_ViewBinding implements Unbinder {
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    target.imgStart = ViewUtils.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
    // All three listeners forward to the same onClick, which tells the buttons apart by view id,
    // so an id added here also needs a case there.
    View view2 = ViewUtils.findRequiredView(source, R.id.imgShare, "method 'onClick'");
    view2.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3 = ViewUtils.findRequiredView(source, R.id.imgMore, "method 'onClick'");
    view3.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4 = ViewUtils.findRequiredView(source, R.id.imgPrivacy, "method 'onClick'");
    view4.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
