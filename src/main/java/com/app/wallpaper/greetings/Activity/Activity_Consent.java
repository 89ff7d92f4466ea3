package com.app.wallpaper.greetings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.AngleApp.GoodMorningNightFeeling.R;

import app.listeners.ClickHandler;
import app.listeners.ConsentSwitchListener;

/**
 * Ad consent screen, opened from the settings once the consent flow is done. Its switch chooses
 * personalized (on) or non-personalized ads; ConsentSwitchListener stores the choice with the
 * consent library and updates adsTypeText. The switch's position is kept in the "consent_screen"
 * preferences ("personalized", on by default) for the next visit.
 */
public class Activity_Consent extends AppCompatActivity {
    public static final String PREFS = "consent_screen";
    public static final String KEY_PERSONALIZED = "personalized";

    public TextView adsTypeText;
    public SwitchCompat consentSwitch;
    public Button backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        adsTypeText = findViewById(R.id.text_ads_type);
        consentSwitch = findViewById(R.id.switch_consent);
        backButton = findViewById(R.id.button_consent_back);

        boolean personalized = getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_PERSONALIZED, true);
        // Set before the listener, so opening the screen stores nothing.
        consentSwitch.setChecked(personalized);
        adsTypeText.setText(personalized ? "Show Personalized Ads" : "Show Non-Personalized Ads");
        consentSwitch.setOnCheckedChangeListener(new ConsentSwitchListener(this));
        backButton.setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        editor.putBoolean(KEY_PERSONALIZED, consentSwitch.isChecked()).apply();
    }
}
