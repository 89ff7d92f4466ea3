/*
 * Dispatches view clicks to one of several screen actions chosen by the type fixed at
 * construction. The target is cast to the class that type expects, so a mismatched pair throws
 * ClassCastException on the first click. Types 0 through 5 are handled explicitly and every other
 * value falls to the default branch. Case 3 starts activities through startActivityLogged. Case 2
 * starts a consent request whose result comes back to this handler through a CallbackWrapper with
 * code 6.
 */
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
     * Chooses the branch in onClick; any value outside 0 to 5 takes the default branch, which
     * expects an n_2 target.
     */
    public final int type;
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: { // Activity_Consent back button
                Activity_Consent consent = (Activity_Consent) target;
                // finish is called after onBackPressed so the screen closes whatever the back
                // handling does.
                consent.onBackPressed();
                consent.finish();
                break;
            }
            case 1: { // Activity_Privacy back button
                Activity_Privacy privacy = (Activity_Privacy) target;
                privacy.onBackPressed();
                privacy.finish();
                break;
            }
            case 2: { // Activity_Settings consent
                Activity_Settings settings = (Activity_Settings) target;
                // Set before requestConsent starts, so the flag is already true while the consent
                // flow runs.
                AppState.consentFromSettings = true;
                // The consent result returns to this same handler through a CallbackWrapper with
                // code 6.
                new ConsentFlow(settings, new CallbackWrapper(this, 6)).requestConsent();
                break;
            }
            case 3: { // Activity_Updated: open the store page, falling back to the second link
                Activity_Updated updated = (Activity_Updated) target;
                // If no activity handles the market URI, the ActivityNotFoundException is caught
                // and the web URL is tried; a failure on that second start is not caught here.
                try {
                    startActivityLogged(updated, new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeMarketUrl)));
                } catch (ActivityNotFoundException e) {
                    startActivityLogged(updated, new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.storeWebUrl)));
                }
                break;
            }
            case 4: { // SetAsWallpaperActivity
                SetAsWallpaperActivity activity = (SetAsWallpaperActivity) target;
                // The crop is taken once, and the same bitmap goes to whichever path below runs.
                Bitmap croppedBitmap = activity.cropview.getCroppedImage();
                // The progress dialog is built and stored on every click, but this handler only
                // shows it on the pre-N path.
                activity.progressDialog = new ProgressDialog(activity, R.style.ProgressDialogStyle);
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.setCancelable(false);
                // On Android N and later the user first picks from screenOptions and
                // WallpaperChoiceListener receives the choice with the cropped bitmap; older
                // versions show progress and set the wallpaper directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    SpannableString title = new SpannableString("Choose:");
                    // End index 7 equals the length of "Choose:", so the black span covers the
                    // whole title; changing the text means changing this index too.
                    title.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    alertDialogBuilder.setTitle(title);
                    // Passing -1 as the checked item leaves no option preselected.
                    alertDialogBuilder.setSingleChoiceItems(activity.screenOptions, -1,
                            new WallpaperChoiceListener(activity, croppedBitmap));
                    activity.alertDialog = alertDialogBuilder.create();
                    activity.alertDialog.show();
                } else {
                    activity.progressDialog.show();
                    SetAsWallpaperActivity.setWallpaper(activity, croppedBitmap);
                }
                break;
            }
            case 5: { // bottom sheet toggle
                SheetHolder pages = (SheetHolder) target;
                BottomSheetBehavior sheetBehavior = pages.activity.bottomSheetBehavior;
                // Collapsed goes to hidden and hides the action bar; every other state, including
                // expanded, goes back to collapsed and shows the bar.
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    pages.activity.getSupportActionBar().hide();
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    pages.activity.getSupportActionBar().show();
                }
                break;
            }
            default: { // calendar selector toggle
                n_2 selector = (n_2) target;
                // Swaps between 2 and 1; any other value leaves the selector unchanged.
                if (selector.g == 2) {
                    selector.f(1);
                } else if (selector.g == 1) {
                    selector.f(2);
                }
                break;
            }
        }
    }

    /**
     * Logs the call, then starts the activity unless the intent is null. startActivity can still
     * throw, which case 3 relies on to fall back to the web URL.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
