/*
 * Maps three view ids to slots 1 to 3, has mapBindings fill a 4-slot array from the root, and
 * casts those slots into imageView, linearLayout and relativeLayout. Each cast must match the real
 * class of the view at that id, or building the binding throws ClassCastException. No variables
 * are bound, so dirtyFlags only records a pending rebind.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;

public class ActivityWxLoginBindingImpl extends ActivityWxLoginBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array; slot 0 is the root
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.image_view, 1);
      viewIndexMap.put(R.id.linear_layout, 2);
      viewIndexMap.put(R.id.relative_layout, 3);
  }
  @NonNull
  public final View rootLayout;

  public long dirtyFlags = -1L;
  public ActivityWxLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 4 is the root at slot 0 plus image_view at 1, linear_layout at 2 and relative_layout at 3.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
  }
  public ActivityWxLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            );
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and requests the first binding pass.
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
    // No observable fields are registered, since 0 was passed as the field count, so no change is
    // ever handled.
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
