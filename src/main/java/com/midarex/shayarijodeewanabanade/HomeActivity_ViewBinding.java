/*
 * Attaches one click listener to each of four views, imgAd, imgShayariCategory,
 * imgShayariLanguages and imgFavouriteShayari, all forwarding to HomeActivity.onClick, which tells
 * them apart by view id. The local view variable is reused for each lookup, while each listener
 * keeps its own reference to target. unbind does nothing, so the listeners stay on the views.
 */
package com.midarex.shayarijodeewanabanade;

import android.view.View;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewUtils;

public class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        View view;
        // Adding a menu image needs a matching lookup here and a case in HomeActivity.onClick.
        view = ViewUtils.findRequiredView(source, R.id.imgAd, "method 'onClick'");
        ( view).setOnClickListener(new ClickListener() {
        public void doClick(View clickedView){
            target.onClick(clickedView);
            }
        });
        view =  ViewUtils.findRequiredView(source, R.id.imgShayariCategory, "method 'onClick'");
        ( view).setOnClickListener(new ClickListener() {
        public void doClick( View clickedView){
            target.onClick(clickedView);
        }
        });
        view =  ViewUtils.findRequiredView(source, R.id.imgShayariLanguages, "method 'onClick'");
        view.setOnClickListener( new ClickListener() {
        public void doClick(View clickedView) {
            target.onClick(clickedView);
        }
        });
        view = ViewUtils.findRequiredView(source, R.id.imgFavouriteShayari, "method 'onClick'");
        view.setOnClickListener(new ClickListener() {
        public void doClick(View clickedView){
            target.onClick(clickedView);
        }
        });
    }

    public void unbind(){
    }
}
