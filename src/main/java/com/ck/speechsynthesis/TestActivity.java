/*
 * Test screen with three buttons wired in onCreate. One converts a wav file in the app's external
 * files directory to mp4 through FfmpegConverter and logs each callback. One requests the REQUIRED
 * permission group. One subscribes to getSpeechConfig with a DataView whose callbacks are empty.
 */
package com.ck.speechsynthesis;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import audio.ConvertCallback;
import audio.FfmpegConverter;

import java.util.List;

import util.Logger;

import app.speech.net.ApiRepository;
import app.speech.net.RetrofitClient;

import permission.PermissionRequest;
import permission.Permission;

import app.dialog.DataView;

public class TestActivity extends AppCompatActivity {
    public Button apiButton;
    public Button ffmpegButton;
    public Button requestButton;

    private void convertWithFfmpeg(View view) {
        // Input and output paths share one external files directory and one fixed file name, and
        // differ only by extension. The callback only logs, with an empty tag, and does not touch
        // any view.
        FfmpegConverter.getInstance().convertToAac(getExternalFilesDir("") + "/1658977047014.wav", getExternalFilesDir("") + "/1658977047014.mp4", new ConvertCallback() {
            @Override
            public void onError(String msg) {
                Logger.log("", "ffmpeg error" + msg);
            }

            @Override
            public void onSuccess() {
                Logger.log("", "ffmpeg success");
            }

            @Override
            public void onStart() {
                Logger.log("", "ffmpeg start");
            }
        });
    }

    private void onRequestClick(View view) {
        // The grant result goes to onPermissionResult, whose body is empty, so the request has no
        // visible effect in this activity.
        PermissionRequest.with(this).permission(Permission.Group.REQUIRED).request((list, granted) -> onPermissionResult(list, granted));
    }

    public static void onPermissionResult(List list, boolean granted) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test);
        // button1, button2 and button3 must exist in activity_test; otherwise findViewById returns
        // null and the setOnClickListener calls below throw.
        this.ffmpegButton = findViewById(R.id.button1);
        this.requestButton = findViewById(R.id.button2);
        this.apiButton = findViewById(R.id.button3);
        this.requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestActivity.this.onRequestClick(view);
            }
        });
        this.ffmpegButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestActivity.this.convertWithFfmpeg(view);
            }
        });
        this.apiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a fresh ApiRepository from RetrofitClient's service. The
                // DataView methods are all empty, so any data or message that comes back is
                // dropped.
                RetrofitClient.subscribeWithCallback(new ApiRepository(RetrofitClient.getApiService()).getSpeechConfig(), new DataView<String>() {
                    @Override
                    public void clear() {
                    }

                    @Override
                    public void showData(String data) {
                    }

                    @Override
                    public void showMessage(String msg) {
                    }
                });
            }
        });
    }
}
