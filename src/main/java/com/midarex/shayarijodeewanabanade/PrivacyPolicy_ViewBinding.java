/*
 * Assigns the view with id progressWeb, as a ProgressBar, to PrivacyPolicy's progressWeb field
 * during ButterKnife binding, before the activity creates its web client.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import unnamed.ViewUtils;

public class PrivacyPolicy_ViewBinding implements Unbinder {
  public PrivacyPolicy_ViewBinding(PrivacyPolicy target, View source) {
    target.progressWeb = ViewUtils.findRequiredViewAsType(source, R.id.progressWeb, "field 'progressWeb'", ProgressBar.class);
  }
}
