/*
 * Builds the settings screen: a toolbar whose up arrow acts as back, a consent row whose taps go
 * to ClickHandler mode 2, and a suggestion row that is always hidden. Opening it clears
 * AppState.exitMenuVisible and reloads AppState.suggestEnabled from the default shared
 * preferences.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;

import app.listeners.ClickHandler;

import java.util.Objects;

public class Activity_Settings extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public Toolbar toolbar;
    public LinearLayout consentLayout;
    public TextView consentAdTypeText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The main screen shows its exit menu item only while exitMenuVisible is true, so clearing
        // it here hides that item.
        AppState.exitMenuVisible = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "setSuggest" key reads as true, the same default the splash screen uses for
        // this key.
        AppState.suggestEnabled = prefs.getBoolean("setSuggest", true);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        consentLayout = findViewById(R.id.ll_consent);
        consentAdTypeText = findViewById(R.id.text_consent_adtype);
        // consentAdTypeText is only looked up here and gets no text in this class.
        consentLayout.setOnClickListener(new ClickHandler(this, 2));

        LinearLayout suggestLayout = findViewById(R.id.ll_suggest);
        // The row stays hidden whatever value suggestEnabled was just given.
        suggestLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button.
        // Other items go to the base class.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
