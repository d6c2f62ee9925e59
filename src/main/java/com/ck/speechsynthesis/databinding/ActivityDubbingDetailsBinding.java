/*
 * Keeps public final references to seven views of one screen: a duration text, a progress SeekBar,
 * a content text, a play image and three text buttons. The abstract class extends ViewDataBinding,
 * and a subclass supplies the views through the constructor.
 */
package com.ck.speechsynthesis.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDubbingDetailsBinding extends ViewDataBinding {

  @NonNull
  public final TextView durationView;
  @NonNull
  public final SeekBar progressBar;
  @NonNull
  public final TextView contentView;
  @NonNull
  public final ImageView playButton;
  @NonNull
  public final TextView exportAudioButton;
  @NonNull
  public final TextView exportVideoButton;
  @NonNull
  public final TextView showPathButton;

  /**
   * The toolbar and the title are not stored.
   */
  public ActivityDubbingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView durationView
      , SeekBar progressBar
      , TextView contentView
      , ImageView playButton
      , Toolbar toolbar
      , TextView title
      , TextView exportAudioButton
      , TextView exportVideoButton
      , TextView showPathButton
     ) {
    // Toolbar and title sit between playButton and exportAudioButton in the parameter list, so
    // callers must keep that order even though both are dropped.
    super(_bindingComponent, _root, _localFieldCount);
    this.durationView = durationView;
    this.progressBar = progressBar;
    this.contentView = contentView;
    this.playButton = playButton;
    this.exportAudioButton = exportAudioButton;
    this.exportVideoButton = exportVideoButton;
    this.showPathButton = showPathButton;
  }
}
