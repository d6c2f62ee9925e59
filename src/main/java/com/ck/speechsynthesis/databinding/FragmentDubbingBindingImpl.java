/*
 * Wires the dubbing layout: mapBindings scans the tree from the root and puts each view whose id
 * appears in viewIndexMap into a twenty-slot array, the array constructor casts slots 1 to 19 in
 * order into the base fields, and slot 0 becomes rootLayout. The binding carries no variables or
 * observed fields, so after construction marks it dirty, one executeBindings pass clears the flag
 * and changes no view.
 */
package com.ck.speechsynthesis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ck.speechsynthesis.R;

public class FragmentDubbingBindingImpl extends FragmentDubbingBinding {

  @Nullable
  public static final IncludedLayouts includedLayouts;
  @Nullable
  public static final SparseIntArray viewIndexMap;

  // view id -> index in the bindings array; slot 0 is the root
  static {
      includedLayouts = null;
      viewIndexMap = new SparseIntArray();
      viewIndexMap.put(R.id.et_content, 1);
      // The id seek_progress2 fills slot 2, which the constructor casts to SeekBar for the
      // seekProgress field.
      viewIndexMap.put(R.id.seek_progress2, 2);
      viewIndexMap.put(R.id.tv_text_length, 3);
      viewIndexMap.put(R.id.tv_remaining_times, 4);
      viewIndexMap.put(R.id.tv_voice_name, 5);
      viewIndexMap.put(R.id.tv_voice_synopsis, 6);
      viewIndexMap.put(R.id.tv_max_length, 7);
      viewIndexMap.put(R.id.tv_tip, 8);
      viewIndexMap.put(R.id.tv_duration, 9);
      // Slots 10 to 19 are cast only to View, so any view type with these ids is accepted.
      viewIndexMap.put(R.id.layout_player, 10);
      viewIndexMap.put(R.id.layout_voice_select, 11);
      viewIndexMap.put(R.id.layout_mask, 12);
      viewIndexMap.put(R.id.btn_export, 13);
      viewIndexMap.put(R.id.btn_clear, 14);
      viewIndexMap.put(R.id.btn_insert_break, 15);
      viewIndexMap.put(R.id.btn_audio_settings, 16);
      viewIndexMap.put(R.id.btn_example, 17);
      viewIndexMap.put(R.id.btn_synthesize, 18);
      viewIndexMap.put(R.id.btn_replay, 19);
  }
  @NonNull
  public final View rootLayout;

  public long dirtyFlags = -1L;
  public FragmentDubbingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Twenty slots: slot 0 for the root plus indices 1 to 19; adding an id means raising this
      // size past its index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIndexMap));
  }
  public FragmentDubbingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast must agree with the view type at that id, or the constructor throws
      // ClassCastException before any field is set.
      super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (SeekBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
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
    // Shares the lock with invalidateAll and hasPendingBindings, so reads and writes of the long
    // flag are not torn across threads.
    synchronized(this) {
        // Nothing is bound from variables, so a pass only clears the flag.
        dirtyFlags = 0;
    }
  }
}
