package app.listeners;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callbacks.CallbackWrapper;
import handlers.SheetHolder;
import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.utils.ConsentFlow;
import com.app.wallpaper.greetings.Activity.Activity_Consent;
import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.Activity_Updated;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.n_2;
import com.safedk.android.utils.Logger;

/**
 * Shared click handler for several screens.
 *
 * <p>Each handler gets its own {@code type} value; the
 * {@code target} is whatever the handler operates on.</p>
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Picks the onClick branch. Any value outside 0 to 5 takes the default branch, so target must
     * then be an n_2.
     */
    public final int type;
    public final Object target;

    /**
     * target is cast by type in onClick, so a mismatched pair throws ClassCastException on the
     * first click.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: { // Activity_Consent back button
                Activity_Consent c = (Activity_Consent) target;
                c.onBackPressed();
                c.finish();
                break;
            }
            case 1: { // Activity_Privacy back button
                Activity_Privacy pv = (Activity_Privacy) target;
                pv.onBackPressed();
                pv.finish();
                break;
            }
            case 2: { // Activity_Settings consent
                Activity_Settings s = (Activity_Settings) target;
                // The flag is set before the consent flow starts. The result comes back through a
                // CallbackWrapper with code 6.
                AppState.consentFromSettings = true;
                new ConsentFlow(s, new CallbackWrapper(this, 6)).requestConsent();
                break;
            }
            case 3: { // Activity_Updated: open the store page, falling back to the second link
                Activity_Updated u = (Activity_Updated) target;
                // Tries ACTION_VIEW on the first URI. If no activity can handle it, it retries
                // with the second one. A failure of that retry is not caught.
                try {
                    startActivityLogged(u, new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeMarketUrl)));
                } catch (ActivityNotFoundException anf) {
                    startActivityLogged(u, new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeWebUrl)));
                }
                break;
            }
            case 4: { // SetAsWallpaperActivity
                SetAsWallpaperActivity a = (SetAsWallpaperActivity) target;
                // Crops once here, so both API paths below use the same bitmap.
                Bitmap croppedBitmap = a.cropview.getCroppedImage();
                a.progressDialog = new ProgressDialog(a, R.style.ProgressDialogStyle);
                a.progressDialog.setIndeterminate(true);
                a.progressDialog.setCancelable(false);
                // From API 24 the user first picks a target from screenOptions in a dialog. Below
                // that, the progress dialog shows and the wallpaper is set at once.
                if (Build.VERSION.SDK_INT >= 24) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(a);
                    SpannableString pleaseTitle = new SpannableString("Choose:");
                    // End index 7 is the length of "Choose:", so a new title needs a new end.
                    pleaseTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    alertDialogBuilder.setTitle(pleaseTitle);
                    alertDialogBuilder.setSingleChoiceItems(a.screenOptions, -1,
                            new WallpaperChoiceListener(a, croppedBitmap));
                    a.alertDialog = alertDialogBuilder.create();
                    a.alertDialog.show();
                } else {
                    a.progressDialog.show();
                    SetAsWallpaperActivity.setWallpaper(a, croppedBitmap);
                }
                break;
            }
            case 5: { // bottom sheet toggle
                SheetHolder h = (SheetHolder) target;
                BottomSheetBehavior sheetBehavior = h.activity.bottomSheetBehavior;
                // A collapsed sheet is hidden together with the action bar. Any other state
                // collapses it and shows the bar again.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    h.activity.getSupportActionBar().hide();
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    h.activity.getSupportActionBar().show();
                }
                break;
            }
            default: { // calendar selector toggle
                n_2 c = (n_2) target;
                // Swaps between 2 and 1; any other value leaves c unchanged.
                if (c.g == 2) {
                    c.f(1);
                } else if (c.g == 1) {
                    c.f(2);
                }
                break;
            }
        }
    }

    /**
     * A null intent starts nothing. The log line is written either way.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
