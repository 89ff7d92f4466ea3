// Stand-in for the consent platform's privacy-options requirement.
package privacy;

public enum PrivacyRequirement {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
