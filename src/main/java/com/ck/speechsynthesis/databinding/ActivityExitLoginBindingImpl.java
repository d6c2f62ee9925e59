/*
 * Builds the binding for this screen by walking the inflated tree once with mapBindings into a
 * 7-slot array. Slot 0 is the root layout and slots 1 to 6 are the ids listed in viewIndexMap.
 * Each slot is then cast to its widget type and passed to the parent constructor. A dirty flag
 * under this object's lock records pending work; with no variables bound, executeBindings only
 * clears it and never updates a view.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.weight.CustomTextView;

public class ActivityExitLoginBindingImpl extends ActivityExitLoginBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.toolbar, 1);
      viewIndexMap.put(R.id.tv_title, 2);
      viewIndexMap.put(R.id.rl_account, 3);
      // For example, ctv_cancel_account maps to 5 and reaches the parent as firstTextView, while
      // ctv_logout at 6 becomes secondTextView.
      viewIndexMap.put(R.id.tv_phone, 4);
      viewIndexMap.put(R.id.ctv_cancel_account, 5);
      viewIndexMap.put(R.id.ctv_logout, 6);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;
    public ActivityExitLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexMap));
  }
  public ActivityExitLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts must match the declared widget types, or construction fails with ClassCastException.
      super(bindingComponent, root, 0
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[6]
            , (RelativeLayout) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Held under the lock because hasPendingBindings and executeBindings read and reset the same
    // flag.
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
