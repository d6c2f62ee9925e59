/*
 * Plain AppCompat screen that only inflates its profile layout, with no binding, presenter or
 * listeners of its own.
 */
package com.ck.speechsynthesis.ui.activity.userprofile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ck.speechsynthesis.R;

public class UserProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userprofile);
    }
}
