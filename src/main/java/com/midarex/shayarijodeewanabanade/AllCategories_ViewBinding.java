/*
 * Lets ButterKnife set AllCategories.progress to the ProgressBar with id R.id.progress, found in
 * the given source view.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import unnamed.ViewUtils;

public class AllCategories_ViewBinding implements Unbinder {
    public AllCategories_ViewBinding(AllCategories target, View source) {
        target.progress = ViewUtils.findViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    }
}
