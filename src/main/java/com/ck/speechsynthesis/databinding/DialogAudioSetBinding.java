/*
 * Keeps public final references to three SeekBars (seekVolume, seekSpeed, seekPitch) and a
 * TextView, handed once to the constructor of this abstract ViewDataBinding subclass.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAudioSetBinding extends ViewDataBinding {

  @NonNull
  public final SeekBar seekVolume;
  @NonNull
  public final SeekBar seekSpeed;
  @NonNull
  public final SeekBar seekPitch;
  @NonNull
  public final TextView tvConfirm;

  public DialogAudioSetBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SeekBar seekVolume
      , SeekBar seekSpeed
      , SeekBar seekPitch
      , TextView tvConfirm
     ) {
    // The three SeekBar arguments share a type, so swapping two of them still compiles but wires
    // the wrong bar to a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.seekVolume = seekVolume;
    this.seekSpeed = seekSpeed;
    this.seekPitch = seekPitch;
    this.tvConfirm = tvConfirm;
  }
}
