/*
 * Exposes the example screen's tab strip and paged view as non-null public fields, set once by a
 * subclass that has already located the views.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityDubbingExampleBinding extends ViewDataBinding {

  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

    /**
     * Expects toolbar, tab strip, then pager; the subclass passes slots 1, 2 and 3 in that order.
     */
    public ActivityDubbingExampleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Toolbar toolBar
      , TabLayout tabLayout
      , ViewPager2 viewPager
     ) {
      super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
  }
}
