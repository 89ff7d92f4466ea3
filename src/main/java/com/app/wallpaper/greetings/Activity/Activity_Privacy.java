/*
 * Shows the privacy policy and wires the back button to a ClickHandler with code 1.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.AngleApp.GoodMorningNightFeeling.R;

import app.listeners.ClickHandler;

/**
 * Privacy policy screen: the policy text and a back button.
 */
public class Activity_Privacy extends AppCompatActivity {
    public TextView privacyText;
    public Button backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        privacyText = findViewById(R.id.text_privacy);
        // privacy_text is a format string that takes the app name as its argument, so the policy
        // text names the app without repeating it in the string.
        privacyText.setText(getString(R.string.privacy_text, getString(R.string.app_name)));
        backButton = findViewById(R.id.button_privacy_back);
        backButton.setOnClickListener(new ClickHandler(this, 1));
    }
}
