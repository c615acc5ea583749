/*
 * Connects clicks on the R.id.startapp view to FirstStartActivity.onCli through a ClickListener
 * that passes on the clicked view; unbind removes nothing.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class FirstStartActivity_ViewBinding implements Unbinder {
  public FirstStartActivity_ViewBinding(FirstStartActivity target, View view) {
    ViewUtils.findRequiredView(view, R.id.startapp, "method 'onCli'").setOnClickListener(new ClickListener() {
    public void doClick(View clickedView){
      target.onCli(clickedView);
      }
      });
    }

  public void unbind() {
  }
}
