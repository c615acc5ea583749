/*
 * Fills the progress and mainFrm fields of a StatusOpenActivity by looking up the required views
 * under source with ViewUtils.findRequiredViewAsType, naming each field.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import unnamed.ViewUtils;

public class StatusOpenActivity_ViewBinding implements Unbinder {
    public StatusOpenActivity_ViewBinding(StatusOpenActivity target, View source) {
        target.progress = ViewUtils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.mainFrm = ViewUtils.findRequiredViewAsType(source, R.id.mainFrm, "field 'mainFrm'", RelativeLayout.class);
    }
}
