/*
 * Builds the concrete binding for the tabbed screen. The two-argument constructor walks the
 * inflated tree once with mapBindings, using viewIndexMap to put each id-matched view into a fixed
 * array slot. The array constructor then casts those slots into the parent's fields. A single
 * dirty flag, guarded by this object's lock, drives rebinding; no variables are bound, so
 * executeBindings only clears it.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.ck.speechsynthesis.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityAllDtypeBindingImpl extends ActivityAllDtypeBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      // Slot 0 is reserved for the root layout, so ids start at 1; the size 4 passed to
      // mapBindings is the highest index, 3, plus one.
      viewIndexMap.put(R.id.toolbar, 1);
      viewIndexMap.put(R.id.all_type_tab_layout, 2);
      viewIndexMap.put(R.id.all_type_view_pager, 3);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 1.
   */
  public long dirtyFlags = -1L;
    public ActivityAllDtypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
  }
  public ActivityAllDtypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (ViewPager2) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
