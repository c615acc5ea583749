/*
 * Lets ButterKnife set FavouriteStatus.FragmentContainer to the FrameLayout with id
 * R.id.FragmentContainer, found in the given source view.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import unnamed.ViewUtils;

public class FavouriteStatus_ViewBinding implements Unbinder {
    public FavouriteStatus_ViewBinding(FavouriteStatus target, View source) {
        target.FragmentContainer = ViewUtils.findViewAsType(source, R.id.FragmentContainer, "field 'FragmentContainer'", FrameLayout.class);
    }
}
