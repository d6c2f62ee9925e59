/*
 * Builds the main screen's binding. mapBindings walks the inflated tree once into a 3-slot array:
 * the root layout at 0, the pager at 1 and the tab strip at 2. The array constructor casts these
 * slots into the parent's fields. A single dirty flag under this object's lock tracks pending
 * binding, and executeBindings only resets it because no variables are bound.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.ck.speechsynthesis.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      // The pager gets the lower index here while the parent takes the tab strip first, so the
      // constructor reads slot 2 before slot 1.
      viewIndexMap.put(R.id.main_view_pager, 1);
      viewIndexMap.put(R.id.main_tab_layout, 2);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexMap));
  }
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Set to 1 under the lock; requestRebind then schedules a pass that ends in executeBindings
    // resetting it to 0.
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
