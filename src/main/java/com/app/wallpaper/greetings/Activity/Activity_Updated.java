/*
 * Shows the update prompt, whose button is handled by ClickHandler mode 3. Back finishes this
 * screen and moves the whole task to the background instead of returning to an earlier activity.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.GoodMorningNightFeeling.R;

import app.listeners.ClickHandler;

public class Activity_Updated extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        finish();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated);
        findViewById(R.id.button_updated).setOnClickListener(
                new ClickHandler(this, 3));
    }
}
