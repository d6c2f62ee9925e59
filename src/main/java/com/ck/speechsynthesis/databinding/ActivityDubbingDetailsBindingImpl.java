/*
 * Binds the dubbing details screen, with its toolbar, text views, image view and seek bar.
 * mapBindings resolves ten slots in one tree walk: slot 0 is the root layout and slots 1 to 9 are
 * the ids in viewIndexMap. The array constructor casts these slots into the parent's fields. The
 * dirty flag, read and written under this object's lock, only signals whether a pass is pending;
 * executeBindings clears it without touching any view.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;

public class ActivityDubbingDetailsBindingImpl extends ActivityDubbingDetailsBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      // Index values match the bindings array slots used below; for example, seek_progress at 5 is
      // cast to SeekBar. The size 10 is the highest index, 9, plus one.
      viewIndexMap.put(R.id.toolbar, 1);
      viewIndexMap.put(R.id.tv_title, 2);
      viewIndexMap.put(R.id.tv_content_text, 3);
      viewIndexMap.put(R.id.iv_play, 4);
      viewIndexMap.put(R.id.seek_progress, 5);
      viewIndexMap.put(R.id.tv_duration, 6);
      viewIndexMap.put(R.id.tv_export_video, 7);
      viewIndexMap.put(R.id.tv_export_audio, 8);
      viewIndexMap.put(R.id.tv_show_path, 9);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;
    public ActivityDubbingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIndexMap));
  }
  public ActivityDubbingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent's parameter order puts slot 6 first and slot 5 second, so any reordering of the
      // map needs matching changes here.
      super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (SeekBar) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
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
      // Any nonzero value, including the initial -1, counts as pending.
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
