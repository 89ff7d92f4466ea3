/*
 * Shows a swipeable detail view over a list of wallpapers passed in the launching intent, with
 * apply, share and download actions and a collapsible info sheet. onCreate reads the start
 * position, imgType and the serialized list, derives imageUrl, wallpaperId and vip from the
 * current item, then wires the pager and buttons to handler objects that receive this activity and
 * use its public fields and methods. updateButtons enables or disables share and download from the
 * vip flag and the unlock flag held in AppState lists. setWallpaper either asks which screen to
 * use or loads the image through Glide. shareImage and saveFileToStorage write raw bytes into a
 * folder under the public Pictures directory. countAction reports view, set, share and download
 * events to the server when the network is available.
 */
package com.app.wallpaper.wall4k.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Utils.ClickableViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import callbacks.CallbackWrapper;

import handlers.BigItemViewHolder;
import handlers.CountTask;
import handlers.DetailClickListener;
import handlers.DetailPageChangeListener;
import handlers.SheetHolder;
import handlers.WallpaperRequestListener;
import handlers.WallpaperTarget;

import model.Wallpaper4K;

public class Wallpaper4KDetailsActivity extends AppCompatActivity {

    /**
     * Serves as the fallback start position when the intent has no POSITION extra, the initial vip
     * value and the offscreen page limit.
     */
    public static final int DEFAULT_VALUE = 0;
    public String imageUrl;
    public String wallpaperId;
    /**
     * Filled by updateButtons from the matching entry in AppState.detailWallpapers or
     * AppState.productList, not from the intent list.
     */
    public boolean vipUnlocked;

    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Raw list of Wallpaper4K items taken from the "array" intent extra, so every read casts its
     * element.
     */
    public ArrayList wallpapers;
    public int position = 0;
    /**
     * Labels for the single-choice dialog in setWallpaper; the listener receives the chosen index,
     * 0, 1 or 2.
     */
    public final CharSequence[] screenOptions = {" Home Screen ", " Lock Screen ", " Both Screen "};

    public AlertDialog dialog;
    public ProgressDialog progressDialog;
    public ImageView imageView;
    public ImageView vipIcon;

    public AppHelper appHelper;

    public TextView viewsText, downloadsText,setsText,shareText;
    public ImageView shareButton, downloadButton, infoButton;
    public String imgType;
    public ImageButton applyButton;
    public SheetHolder pagerAdapter;
    public ClickableViewPager viewPager;
    /**
     * The value 1 marks a VIP wallpaper, as tested in updateButtons.
     */
    public int vip = DEFAULT_VALUE;

    /**
     * Writes the bytes to the shared folder, replacing any file with the same name, then shares it
     * through a FileProvider content URI because a file URI cannot be handed to other apps on
     * Android 7 and later. Any failure is caught and logged, so the caller gets no signal that
     * sharing did not start.
     */
    public static void shareImage(Wallpaper4KDetailsActivity activity, byte[] bytes, String fileName) {
        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File folder = new File(picturesDir, "PixelHarbor");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File imageFile = new File(folder, fileName);
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                stream.write(bytes);
                stream.flush();
            }
            // The scan broadcast makes the new file show up in gallery apps.
            Uri fileUri = Uri.fromFile(imageFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            Uri contentUri = FileProvider.getUriForFile(activity, "com.AngleApp.GoodMorningNightFeeling.provider",
                    imageFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            Intent chooser = Intent.createChooser(shareIntent, "Share Image");
            // grant every app that can receive the share access to the file
            for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                activity.grantUriPermission(info.activityInfo.packageName, contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityLogged(activity, chooser);
        } catch (Exception e) {
            e.printStackTrace();
            activity.appHelper.logError("Wallpaper4KDetailsActivity", "shareImage", e.toString());
        }
    }

    /**
     * Performs the same write and media scan steps as shareImage but opens no chooser; errors are
     * logged under the method name "savefileToStorage".
     */
    public static void saveFileToStorage(Wallpaper4KDetailsActivity activity, byte[] bytes, String fileName) {
        try {
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File folder = new File(picturesDir, "PixelHarbor");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File imageFile = new File(folder, fileName);
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                stream.write(bytes);
                stream.flush();
            }
            Uri fileUri = Uri.fromFile(imageFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        } catch (Exception e) {
            e.printStackTrace();
            activity.appHelper.logError("Wallpaper4KDetailsActivity", "savefileToStorage", e.toString());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_4kwallpaper_detail);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getApplicationContext();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); //let the window extend outside the screen

        // Created before any call that logs or counts, because shareImage, saveFileToStorage and
        // countAction all go through appHelper.
        appHelper = new AppHelper(Wallpaper4KDetailsActivity.this, new CallbackWrapper(this, 15));

        getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();

        viewPager = findViewById(R.id.viewPager);
        applyButton = findViewById(R.id.tvApply);
        shareButton = findViewById(R.id.btnShare);
        downloadButton = findViewById(R.id.btnDownload);
        infoButton = findViewById(R.id.btnInfo);

        viewsText = findViewById(R.id.tvWallpaperViews);
        downloadsText = findViewById(R.id.tvWallpaperDownloads);
        setsText = findViewById(R.id.tvWallpaperSets);
        shareText = findViewById(R.id.tvWallpaperShare);

        vipIcon = findViewById(R.id.ivVIP);

        pagerAdapter = new SheetHolder(this, Wallpaper4KDetailsActivity.this);

        Intent intent = getIntent();
        // Position falls back to 0 when the extra is missing and must be a valid index into
        // wallpapers. A missing "array" extra leaves wallpapers null, and the next reads then
        // throw.
        position = intent.getIntExtra("POSITION", DEFAULT_VALUE);
        imgType = intent.getStringExtra("imgType");
        wallpapers = (ArrayList) intent.getSerializableExtra("array");

        // The full image address is the server base followed by the item's relative imagePath.
        imageUrl = AppState.serverUrl + ((Wallpaper4K) wallpapers.get(position)).imagePath;
        wallpaperId = ((Wallpaper4K) wallpapers.get(position)).id;
        vip = ((Wallpaper4K) wallpapers.get(position)).vip;

        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(position, true);

        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(DEFAULT_VALUE);
        viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));

        // One listener class serves five views, told apart by the second argument: 0 for the
        // expand area, 1 for info, 2 for apply, 3 for share and 4 for download.
        applyButton.setOnClickListener(new DetailClickListener(this, 2));

        shareButton.setOnClickListener(new DetailClickListener(this, 3));

        downloadButton.setOnClickListener(new DetailClickListener(this, 4));

        // Runs after position and vip are read from the intent because it depends on both.
        updateButtons();

        // The sheet must be a direct child of a CoordinatorLayout and carry a BottomSheetBehavior.
        // Otherwise onCreate throws IllegalArgumentException.
        RelativeLayout bottomSheet = findViewById(R.id.bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior<?> behavior = params.getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }

        findViewById(R.id.lyt_expand).setOnClickListener(new DetailClickListener(this, 0));
        infoButton.setOnClickListener(new DetailClickListener(this, 1));
        // Counts one view for the opening wallpaper each time onCreate runs, so a recreated
        // activity counts it again.
        countAction(position, "view");
    }

    /**
     * A null intent is ignored after the fixed log line is written.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * imgType "photo" reads detailWallpapers and any other value reads productList, so position
     * must be valid in the chosen list. A null imgType throws here.
     */
    public final void updateButtons() {

        Wallpaper4K wallpaper;
        if (imgType.equals("photo")) {
            wallpaper = (Wallpaper4K) AppState.detailWallpapers.get(position);
        } else {
            wallpaper = (Wallpaper4K) AppState.productList.get(position);
        }
        vipUnlocked = wallpaper.vipUnlocked;

        // VIP wallpaper (vip 1) not unlocked: show the badge and disable download and share
        if (vip == 1 && !vipUnlocked) {
            vipIcon.setVisibility(View.VISIBLE);
            downloadButton.setEnabled(false);
            downloadButton.setAlpha(0.3f);
            shareButton.setEnabled(false);
            shareButton.setAlpha(0.3f);
        } else {
            vipIcon.setVisibility(View.GONE);
            downloadButton.setEnabled(true);
            downloadButton.setAlpha(1.0f);
            shareButton.setEnabled(true);
            shareButton.setAlpha(1.0f);
        }
    }

    /**
     * The progress dialog is built on every call, before the branch, because loadWallpaper
     * dismisses it. Items of type "image" on Android 7 and later get a home, lock or both choice.
     * Older versions load at once with no choice. Other types go through Glide with listener code
     * 2. The "sets" count is sent straight away, whatever the user picks or if the dialog is
     * dismissed.
     */
    public final void setWallpaper() {

        progressDialog = new ProgressDialog(Wallpaper4KDetailsActivity.this, R.style.ProgressDialogStyle);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        if (((Wallpaper4K) wallpapers.get(position)).type.equals("image")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Wallpaper4KDetailsActivity.this);
                SpannableString spannableString = new SpannableString("Choose:");
                // The span runs from 0 to 7, the exact length of "Choose:", so the whole title is
                // drawn in black.
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                alert.setTitle(spannableString);
                // Passing -1 leaves no option checked when the dialog opens.
                alert.setSingleChoiceItems(screenOptions, -1, new BigItemViewHolder(this));
                dialog = alert.create();
                dialog.show();
            } else {
                progressDialog.show();
                loadWallpaper();
            }
        } else {
            appHelper.showProgress("Processing...");

            // Spaces in the URL are encoded as %20 only in this branch; loadWallpaper passes
            // imageUrl unchanged.
            Glide.with(this)
                    .load(imageUrl.replace(" ", "%20"))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .listener(new WallpaperRequestListener(this, imageUrl,2))
                    .submit();
        }

        countAction(position,"sets");
    }

    public final void loadWallpaper() {
        // The load is asynchronous, so the progress dialog closes as soon as the request starts,
        // not when the bitmap arrives.
        Glide.with(this).asBitmap().load(imageUrl).into(new WallpaperTarget(this, 3));

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * From Android 11 this returns TRUE without any check. On Android 6 to 10 without the grant,
     * it asks for the permission with request code 102 and returns FALSE, so the caller must wait
     * for the permission result. Below Android 6 permissions are granted at install, so it returns
     * TRUE.
     */
    public final Boolean checkStoragePermission() {

        String requiredPermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //android 30
            return Boolean.TRUE;
        }

        if(ContextCompat.checkSelfPermission(this, requiredPermission) != PackageManager.PERMISSION_GRANTED){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ //android 23
                requestPermissions(new String[]{requiredPermission}, 102);
                return Boolean.FALSE;
            }else {
                return Boolean.TRUE;
            }
        }else {
            return Boolean.TRUE;
        }
    }

    /**
     * The id always comes from the wallpaperId field; the position argument is only passed to
     * CountTask as its second string. For "share" the query gains "&4k&act=count_share&id="
     * followed by wallpaperId. Any other action string sends the base query with no act parameter.
     * Nothing is sent when the network is unavailable.
     */
    public final void countAction(int position, String action) {
        String url = AppState.serverUrl + AppState.apiPath + AppState.apiQuery;
        switch (action) {
            case "sets":
                url = url + "&4k&act=count_set&id="+wallpaperId;
                break;
            case "view":
                url = url + "&4k&act=count_view&id="+wallpaperId;
                break;
            case "share":
                url = url + "&4k&act=count_share&id="+wallpaperId;
                break;
            case "download":
                url = url + "&4k&act=count_download&id="+wallpaperId;
                break;
        }

        if(appHelper.isNetworkAvailable()) {
            new CountTask(this).execute(url,String.valueOf(position));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so the interstitial rule applies to it
        // as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While AppState.interstitialOnBack is set, back is handed to appHelper.showAd instead of the
     * default behaviour.
     */
    @Override
    public final void onBackPressed() {
        if (AppState.interstitialOnBack) {
            appHelper.showAd(0, "back", true, false, AppState.useMaxInterstitial);
        } else {
            super.onBackPressed();
        }
    }
}
