/*
 * Holds the tab strip and the paged view of one screen as non-null public fields, so code using
 * the binding reaches them without lookups; a subclass supplies the views.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityAllDtypeBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

    /**
     * Called by the subclass with views it has already found in the inflated layout tree.
     */
    public ActivityAllDtypeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TabLayout tabLayout
      , ViewPager2 viewPager
      , Toolbar toolBar
     ) {
      super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
  }
}
