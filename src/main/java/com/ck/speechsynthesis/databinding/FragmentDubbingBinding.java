/*
 * Base binding for a layout with nineteen named views: an EditText for content, a SeekBar, seven
 * TextViews for length, remaining times, voice name, synopsis, maximum length, tip and duration,
 * and ten plain Views for three layout areas and seven buttons. The subclass finds each view by id
 * and passes them in this order.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDubbingBinding extends ViewDataBinding {

  /**
   * Slots from the subclass map follow declaration order: etContent is slot 1, seekProgress slot
   * 2, and so on up to btnReplay at 19.
   */
  @NonNull
  public final EditText etContent;
  @NonNull
  public final SeekBar seekProgress;
  @NonNull
  public final TextView tvTextLength;
  @NonNull
  public final TextView tvRemainingTimes;
  @NonNull
  public final TextView tvVoiceName;
  @NonNull
  public final TextView tvVoiceSynopsis;
  @NonNull
  public final TextView tvMaxLength;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final TextView tvDuration;
  /**
   * The layout and button fields are typed as plain View, so callers that need a subtype must cast
   * them themselves.
   */
  @NonNull
  public final View layoutPlayer;
  @NonNull
  public final View layoutVoiceSelect;
  @NonNull
  public final View layoutMask;
  @NonNull
  public final View btnExport;
  @NonNull
  public final View btnClear;
  @NonNull
  public final View btnInsertBreak;
  @NonNull
  public final View btnAudioSettings;
  @NonNull
  public final View btnExample;
  @NonNull
  public final View btnSynthesize;
  @NonNull
  public final View btnReplay;

  public FragmentDubbingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText etContent
      , SeekBar seekProgress
      , TextView tvTextLength
      , TextView tvRemainingTimes
      , TextView tvVoiceName
      , TextView tvVoiceSynopsis
      , TextView tvMaxLength
      , TextView tvTip
      , TextView tvDuration
      , View layoutPlayer
      , View layoutVoiceSelect
      , View layoutMask
      , View btnExport
      , View btnClear
      , View btnInsertBreak
      , View btnAudioSettings
      , View btnExample
      , View btnSynthesize
      , View btnReplay
     ) {
    // Nineteen positional parameters follow the casts of bindings[1] to bindings[19] in the
    // subclass; two parameters of the same type swapped here would compile but bind the wrong
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.seekProgress = seekProgress;
    this.tvTextLength = tvTextLength;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvVoiceName = tvVoiceName;
    this.tvVoiceSynopsis = tvVoiceSynopsis;
    this.tvMaxLength = tvMaxLength;
    this.tvTip = tvTip;
    this.tvDuration = tvDuration;
    this.layoutPlayer = layoutPlayer;
    this.layoutVoiceSelect = layoutVoiceSelect;
    this.layoutMask = layoutMask;
    this.btnExport = btnExport;
    this.btnClear = btnClear;
    this.btnInsertBreak = btnInsertBreak;
    this.btnAudioSettings = btnAudioSettings;
    this.btnExample = btnExample;
    this.btnSynthesize = btnSynthesize;
    this.btnReplay = btnReplay;
  }
}
