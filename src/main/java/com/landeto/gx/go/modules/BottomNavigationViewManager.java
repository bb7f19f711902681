/*
 * Provides a native BottomNavigationView to React Native under the name
 * "AndroidBottomNavigationView". createViewInstance styles each new view and registers this
 * manager as its item-selection listener. The menuItems prop rebuilds the menu from an array of
 * titles.
 */
package com.landeto.gx.go.modules;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.landeto.gx.go.R;

public class BottomNavigationViewManager extends SimpleViewManager<BottomNavigationView>
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final String REACT_CLASS = "AndroidBottomNavigationView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected BottomNavigationView createViewInstance(ThemedReactContext reactContext) {
        BottomNavigationView bottomNavigationView = new BottomNavigationView(reactContext);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The minimum sizes are in pixels. Text and icons are tinted white on a deep green
        // background, all taken from colour resources.
        bottomNavigationView.setMinimumHeight(20);
        bottomNavigationView.setMinimumWidth(20);
        bottomNavigationView.setItemTextColor(ColorStateList.valueOf(ContextCompat.getColor(reactContext,R.color.uxcore_white)));
        bottomNavigationView.setItemIconTintList(ColorStateList.valueOf(ContextCompat.getColor(reactContext,R.color.uxcore_white)));
        bottomNavigationView.setBackgroundColor(ContextCompat.getColor(reactContext,R.color.uxcore_green_deep));
        return bottomNavigationView;
    }

    @ReactProp(name = "menuItems")
    public void setMenuItems(BottomNavigationView view, ReadableArray menuItems) {
        // Clearing first makes each prop update replace the menu instead of adding to it, e.g.
        // setting ["Home","Products"] twice still yields two items.
        view.getMenu().clear();
        for (int i = 0; i < menuItems.size(); i++) {
            view.getMenu().add(menuItems.getString(i));
        }

        // Icons are assigned by position only: item 0 gets gd_home and item 1 gets gd_myproducts.
        // Any further items get no icon, and an empty array leaves the menu empty.
        if (view.getMenu().size() > 0) {
            view.getMenu().getItem(0).setIcon(R.drawable.gd_home);
        }
        if (view.getMenu().size() > 1) {
            view.getMenu().getItem(1).setIcon(R.drawable.gd_myproducts);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false tells BottomNavigationView not to show the tapped item as selected, and
        // no event is sent to JavaScript.
        return false;
    }
}
