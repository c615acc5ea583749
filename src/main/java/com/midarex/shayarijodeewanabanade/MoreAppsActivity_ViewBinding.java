/*
 * Looks up R.id.progress in the given view as a ProgressBar and stores it in the activity's
 * progress field, which populateApps and the fetch callbacks hide; unbind leaves the field set.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import unnamed.ViewUtils;

public class MoreAppsActivity_ViewBinding implements Unbinder {
    public MoreAppsActivity_ViewBinding(MoreAppsActivity moreAppsActivity, View view) {
        moreAppsActivity.progress =  ViewUtils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    public void unbind() {
    }
}
