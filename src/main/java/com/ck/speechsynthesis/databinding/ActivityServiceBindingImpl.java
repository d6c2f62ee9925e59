/*
 * Maps two view ids to slots 1 and 2, lets mapBindings fill a 3-slot array from the root, then
 * casts those slots into the parent's shadowLayout and imageView fields. The binding holds no
 * variables, so its only changing state is dirtyFlags, which records whether a rebind was
 * requested and has not yet run.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;
import com.lihang.ShadowLayout;

public class ActivityServiceBindingImpl extends ActivityServiceBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array; slot 0 is the root
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.shadow_layout, 1);
      viewIndexMap.put(R.id.image_view, 2);
  }
  @NonNull
  public final View rootLayout;

  public long dirtyFlags = -1L;
  public ActivityServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: the root at 0, shadow_layout at 1 and image_view at 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexMap));
  }
  public ActivityServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so dirtyFlags goes from its initial -1 to
        // 1 until executeBindings sets it to 0.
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
      // Reads under the same lock that invalidateAll and executeBindings use to write dirtyFlags.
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
