/*
 * Builds the tvConfirm binding from an inflated view tree: the view constructor collects views
 * into a two-slot array, and the array constructor casts them into fields and marks the binding
 * dirty. No variables or observed fields exist, so a rebind only resets dirtyFlags to zero.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;

public class DialogExitTipBindingImpl extends DialogExitTipBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array; slot 0 is the root
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      // Index 1 must match the cast of bindings[1] in the constructor below.
      viewIndexMap.put(R.id.tv_confirm, 1);
  }
  @NonNull
  public final View rootLayout;

  /**
   * Nonzero means a rebind is pending: -1 before construction ends, 1 after invalidateAll, 0 after
   * executeBindings.
   */
  public long dirtyFlags = -1L;
  public DialogExitTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Array size 2 covers slot 0 for the root and slot 1 for tv_confirm; a smaller size would
      // leave no slot for index 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIndexMap));
  }
  public DialogExitTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (View) bindings[0];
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
        // Nothing is bound from variables, so a pass only clears the flag.
        dirtyFlags = 0;
    }
  }
}
