/*
 * Serves two unrelated roles that share the same untyped fields. As a MAX listener it shows the
 * interstitial once it loads. On hide, show failure or load failure it closes the owner's dialog
 * and completes the request, using state as the request code and request as the placement. As a
 * consent parser, parseResponse turns a ConsentResponse into a consent status and a privacy
 * requirement, saves the stored info set, queues write or clear tasks and returns a ConsentResult.
 * The constructor used decides which role is valid, because the working methods cast the fields
 * unchecked.
 */
package com.app.utils;

import consent.ConsentException;
import consent.ConsentPreferences;
import consent.ConsentResponse;
import consent.ConsentResult;
import consent.FormInfo;
import consent.StorageAction;
import consent.StorageExecutor;
import consent.StorageTarget;
import privacy.PrivacyRequirement;
import storage.ConsentStorage;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.common.api.internal.h0_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows an Applovin Max interstitial once loaded and completes the request afterwards.
 * Also parses a consent server response into a consent result.
 */
public final class MaxInterstitialListener implements MaxAdListener {

    /**
     * Fields are typed Object because the class has two roles. The first constructor stores an
     * AppHelper, MaxInterstitialAd, request code (in state) and placement (in request). The second
     * stores a ConsentStorage and ConsentResponse.
     */
    public final Object ad;

    /**
     * Holds the AppHelper in the ad role. In the consent role it starts as UNKNOWN and
     * parseResponse replaces it with the parsed requirement.
     */
    public Object owner;

    public final Object request;

    /**
     * Holds the request code in the ad role, and the parsed consent status, 1 to 3, after
     * parseResponse runs.
     */
    public int state;

    public MaxInterstitialListener(AppHelper owner, MaxInterstitialAd ad, int requestCode, String placement){
        this.owner = owner;
        this.ad = ad;
        this.state = requestCode;
        this.request = placement;
    }

    public MaxInterstitialListener(ConsentStorage ad, ConsentResponse request) {
        owner = PrivacyRequirement.UNKNOWN;
        state = 0;
        this.ad = ad;
        this.request = request;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if(((AppHelper) owner).dialog.isShowing())
            ((AppHelper) owner).dialog.dismiss();
        ((MaxInterstitialAd) this.ad).showAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if(((AppHelper) owner).dialog.isShowing())
            ((AppHelper) owner).dialog.dismiss();
        ((AppHelper) owner).callback.complete(state, (String) request);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if(((AppHelper) owner).dialog.isShowing())
            ((AppHelper) owner).dialog.dismiss();
        ((AppHelper) owner).callback.complete(state, (String) request);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if(((AppHelper) owner).dialog.isShowing())
            ((AppHelper) owner).dialog.dismiss();
        ((AppHelper) owner).callback.complete(state, (String) request);
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    public ConsentResult parseResponse() {
        try {
            ConsentResponse response = (ConsentResponse) request;
            // Codes are stored one above their position; 0 stands for a missing value
            if (response.action == 0) {
                // throw null raises a NullPointerException, which passes through the catch below
                // unchanged.
                throw null;
            }
            // Example: action 3 gives 2 here and state 3; action 5 gives state 2; action 6 gives
            // state 1. Action 7 throws a ConsentException with code 1 and the server message, and
            // action 8 throws one with code 3. Action 1, or anything above 8, gives the generic
            // invalid-response error.
            switch (response.action - 1) {
                case 1:
                case 2:
                case 3: {
                    state = 3;
                    break;
                }
                case 4: {
                    state = 2;
                    break;
                }
                case 5: {
                    state = 1;
                    break;
                }
                case 6:
                    throw new ConsentException(1,
                            "Invalid response from server: " + response.errorMessage);
                case 7:
                    throw new ConsentException(3,
                            "Publisher misconfiguration: " + response.errorMessage);
                default:
                    throw new ConsentException(1,
                            "Invalid response from server.");
            }
            if (response.privacyRequirement == 0) {
                throw null;
            }
            // Example: privacyRequirement 2 maps to REQUIRED and 3 to NOT_REQUIRED; 1, or anything
            // above 3, is rejected as invalid.
            switch (response.privacyRequirement - 1) {
                case 1:
                    owner = PrivacyRequirement.REQUIRED;
                    break;
                case 2:
                    owner = PrivacyRequirement.NOT_REQUIRED;
                    break;
                default:
                    throw new ConsentException(1, "Invalid response from server.");
            }
            String formData = response.formData;
            FormInfo formInfo = null;
            if (formData != null) {
                formInfo = new FormInfo(response.formId, formData);
            }
            ConsentStorage storage = (ConsentStorage) ad;

            // Persists the stored info set
            ConsentPreferences preferences = storage.preferences;
            // Both codes above are checked before this write, so a rejected response leaves
            // stored_info untouched. Copying into a HashSet drops duplicates, and apply does not
            // wait for the write to finish.
            Set<String> storedSet = new HashSet<>((List<String>) response.storedInfo);
            preferences.sharedPreferences.edit().putStringSet("stored_info", storedSet).apply();
            for (StorageAction item : (List<StorageAction>) response.storageActions) {
                if (item.type == 0) {
                    throw null;
                }
                String action = null;
                // Type 2 maps to write and 3 to clear. Type 1 and types above 3 leave action null,
                // so the item is skipped.
                switch (item.type - 1) {
                    case 1:
                        action = "write";
                        break;
                    case 2:
                        action = "clear";
                        break;
                }
                if (action != null) {
                    StorageExecutor storageExecutor = storage.storageExecutor;
                    StorageTarget[] targets = {storage.target};
                    h0_2 storageTask = new h0_2(action, item.key, targets);

                    // Each action becomes its own task carrying the key and the storage target,
                    // and runs on the storage executor rather than on this thread.
                    storageExecutor.executor.execute(storageTask);
                }
            }
            return new ConsentResult(state, (PrivacyRequirement) owner, formInfo);
        } catch (Throwable thrown) {
            // rethrow lets a ConsentException leave a method that declares no exceptions, with its
            // type and message intact.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
