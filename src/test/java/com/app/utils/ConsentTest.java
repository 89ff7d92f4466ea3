/*
 * Feeds MaxInterstitialListener.parseResponse hand-built consent responses that differ only in
 * action code, privacy requirement and storage actions. ConsentStorage writes to a private
 * "consent" preferences file and runs its work on the calling thread through Runnable::run. The
 * tests check the status each action maps to, which codes throw and with what message, and which
 * keys the storage actions add or remove.
 */
package com.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import consent.ConsentException;
import consent.ConsentResponse;
import consent.ConsentResult;
import consent.StorageAction;
import privacy.PrivacyRequirement;
import storage.ConsentStorage;

/**
 * MaxInterstitialListener.parseResponse: the consent server's codes and the storage actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("consent", Context.MODE_PRIVATE);

    /**
     * Every response carries the same error text, form id and form data, and the stored info a, a,
     * b.
     */
    private ConsentResult parse(int action, int requirement, StorageAction... actions) {
        ConsentResponse response = new ConsentResponse();
        response.action = action;
        response.privacyRequirement = requirement;
        response.errorMessage = "bad";
        response.formId = "f1";
        response.formData = "<form/>";
        response.storedInfo.addAll(Arrays.asList("a", "a", "b"));
        response.storageActions.addAll(Arrays.asList(actions));
        return new MaxInterstitialListener(new ConsentStorage(prefs, Runnable::run), response).parseResponse();
    }

    @Test
    public void codesAreStoredOneAboveTheirPosition() {
        // Actions 2 and 4 give status 3, action 5 gives 2 and action 6 gives 1. Requirement 3
        // reads as not required and 2 as required.
        assertEquals(3, parse(2, 2).consentStatus);
        assertEquals(3, parse(4, 2).consentStatus);
        assertEquals(2, parse(5, 2).consentStatus);
        ConsentResult result = parse(6, 3);
        assertEquals(1, result.consentStatus);
        assertEquals(PrivacyRequirement.NOT_REQUIRED, result.privacyRequirement);
        assertEquals(PrivacyRequirement.REQUIRED, parse(6, 2).privacyRequirement);
    }

    @Test
    public void badCodesAreRejected() {
        // Actions 1, 7 and 8 and requirement 4 are rejected, 7 and 8 with the error text appended.
        // Zero in either field throws NullPointerException.
        expect(1, 2, ConsentException.class, "Invalid response from server.");
        expect(7, 2, ConsentException.class, "Invalid response from server: bad");
        expect(8, 2, ConsentException.class, "Publisher misconfiguration: bad");
        expect(5, 4, ConsentException.class, "Invalid response from server.");
        expect(0, 2, NullPointerException.class, null);
        expect(5, 0, NullPointerException.class, null);
    }

    /**
     * fail throws an AssertionError that the catch also takes, but its class then differs from the
     * expected type, so an accepted response still fails the test.
     */
    private void expect(int action, int requirement, Class<?> type, String message) {
        try {
            parse(action, requirement);
            fail("accepted " + action + "/" + requirement);
        } catch (Throwable thrown) {
            assertEquals(type, thrown.getClass());
            if (message != null) {
                assertEquals(message, thrown.getMessage());
            }
        }
    }

    @Test
    public void storageActionsWriteAndClearTheirKeys() {
        // old is stored first so the type 3 action has a key to clear. Type 2 writes new and type
        // 1 writes nothing. The repeated a in stored info leaves a set of two.
        prefs.edit().putString("old", "x").commit();
        ConsentResult result = parse(5, 2, new StorageAction(2, "new"), new StorageAction(3, "old"),
                new StorageAction(1, "skipped"));
        assertEquals("f1", result.formInfo.formId);
        assertTrue(prefs.contains("new"));
        assertTrue(!prefs.contains("old") && !prefs.contains("skipped"));
        assertEquals(2, prefs.getStringSet("stored_info", null).size());
    }

    @Test(expected = NullPointerException.class)
    public void aStorageActionWithoutTypeThrows() {
        // A storage action of type 0 ends in a NullPointerException.
        parse(5, 2, new StorageAction(0, "k"));
    }

    @Test
    public void noFormDataGivesNoForm() {
        // With no form data or form id set, the result's formInfo is null.
        ConsentResponse response = new ConsentResponse();
        response.action = 5;
        response.privacyRequirement = 2;
        assertNull(new MaxInterstitialListener(new ConsentStorage(prefs, Runnable::run), response).parseResponse().formInfo);
    }
}
