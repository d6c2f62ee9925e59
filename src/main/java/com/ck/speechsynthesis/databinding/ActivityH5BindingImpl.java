/*
 * Binds this screen by resolving four slots in a single mapBindings walk and then casting them
 * into the parent's fields. The root layout is in slot 0; the toolbar, title text and frame
 * container are in slots 1 to 3 as viewIndexMap assigns them. Its one dirty flag, locked on this
 * object, is set by invalidateAll and cleared by executeBindings, which changes no view.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;

public class ActivityH5BindingImpl extends ActivityH5Binding {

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
      // frame_container at 3 is passed first to the parent as frameContainer, and the 4 given to
      // mapBindings is that top index plus one.
      viewIndexMap.put(R.id.frame_container, 3);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;
    public ActivityH5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
  }
  public ActivityH5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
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
