/*
 * A centered dialog that restores the three sliders from MMKV and saves them when confirm is
 * tapped. Back or a tap outside closes it without saving.
 */
package app.dialog2;

import android.view.Gravity;

import app.dialog.BindingDialogFragment;

import com.ck.speechsynthesis.R;
import com.ck.speechsynthesis.databinding.DialogAudioSetBinding;
import com.tencent.mmkv.MMKV;

/**
 * Volume, speed and pitch sliders (0-100, middle 50). Confirm stores the slider positions under
 * progress_yl/ys/yd and the values the TTS request sends: volume 0..100 as is, speed and pitch as
 * -500..500 with 50 giving 0.
 */
public class AudioSetDialog extends BindingDialogFragment<DialogAudioSetBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_set;
    }

    @Override
    public void setupViews() {
        setDialogCancelable(true);
        setCanceledOnTouchOutside(true);
        setGravity(Gravity.CENTER);
        binding.seekVolume.setMax(100);
        binding.seekSpeed.setMax(100);
        binding.seekPitch.setMax(100);
        // A key that is missing falls back to 50, the middle position, which maps to a request
        // level of 0.
        binding.seekVolume.setProgress(MMKV.defaultMMKV().decodeInt("progress_yl", 50));
        binding.seekSpeed.setProgress(MMKV.defaultMMKV().decodeInt("progress_ys", 50));
        binding.seekPitch.setProgress(MMKV.defaultMMKV().decodeInt("progress_yd", 50));
        binding.tvConfirm.setOnClickListener(v -> {
            save();
            dismiss();
        });
    }

    public void save() {
        // getProgress is always within 0..100 here, because setMax(100) came first.
        int volume = binding.seekVolume.getProgress();
        int speed = binding.seekSpeed.getProgress();
        int pitch = binding.seekPitch.getProgress();
        MMKV.defaultMMKV().encode("progress_yl", volume);
        MMKV.defaultMMKV().encode("progress_ys", speed);
        MMKV.defaultMMKV().encode("progress_yd", pitch);
        // Each request value is stored as a string, which matches the String fields of the TTS
        // request body.
        MMKV.defaultMMKV().encode("long_volume", String.valueOf(volume));
        // Example: speed 80 gives (80 - 50) * 10 = 300, speed 0 gives -500 and speed 100 gives
        // 500. Pitch uses the same mapping.
        MMKV.defaultMMKV().encode("long_speed_level", String.valueOf((speed - 50) * 10));
        MMKV.defaultMMKV().encode("pitch_level", String.valueOf((pitch - 50) * 10));
    }
}
