/*
 * Binds the voice-recorder layout to typed fields. The inflate overloads build the view tree from
 * R.layout.activity_voice_recorder and hand its root to bind. bind searches the root's descendants
 * for eight ids and calls the private constructor only when every one is found, so each public
 * field is set once and is non-null afterwards. A caller creates the binding once, reads the
 * fields, and passes getRoot() to whatever hosts the screen; the instance keeps no other state.
 */
package com.example.naturepalestinesociety.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.naturepalestinesociety.R;

public final class ActivityVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonSaveRecording;

  @NonNull
  public final ImageButton buttonStartRecording;

  @NonNull
  public final ImageButton buttonStopRecording;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final ImageButton replay;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView textviewSoundRecorderHeading;

  private ActivityVoiceRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonSaveRecording, @NonNull ImageButton buttonStartRecording,
      @NonNull ImageButton buttonStopRecording, @NonNull Chronometer chronometer,
      @NonNull ImageButton play, @NonNull ImageButton replay, @NonNull SeekBar seekbarProgress,
      @NonNull TextView textviewSoundRecorderHeading) {
    this.rootView = rootView;
    this.buttonSaveRecording = buttonSaveRecording;
    this.buttonStartRecording = buttonStartRecording;
    this.buttonStopRecording = buttonStopRecording;
    this.chronometer = chronometer;
    this.play = play;
    this.replay = replay;
    this.seekbarProgress = seekbarProgress;
    this.textviewSoundRecorderHeading = textviewSoundRecorderHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is needed: with true, the inflater would return parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_voice_recorder, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRecorderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each step stores its id before the lookup, so after a break, id names the first absent view
    // and no later view is searched. For example, if the first four views exist but play does not,
    // id ends as R.id.play.
    missingId: {
      id = R.id.button_save_recording;
      ImageButton buttonSaveRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveRecording == null) {
        break missingId;
      }

      id = R.id.button_start_recording;
      ImageButton buttonStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRecording == null) {
        break missingId;
      }

      id = R.id.button_stop_recording;
      ImageButton buttonStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopRecording == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageButton replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.textview_sound_recorder_heading;
      TextView textviewSoundRecorderHeading = ViewBindings.findChildViewById(rootView, id);
      if (textviewSoundRecorderHeading == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if rootView
      // is not a RelativeLayout, so bind only accepts roots built from this layout.
      return new ActivityVoiceRecorderBinding((RelativeLayout) rootView, buttonSaveRecording,
          buttonStartRecording, buttonStopRecording, chronometer, play, replay, seekbarProgress,
          textviewSoundRecorderHeading);
    }
    // getResourceName turns the integer into its package:type/entry name, so in the play example
    // the message ends with id/play rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
