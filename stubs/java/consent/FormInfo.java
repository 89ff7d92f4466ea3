// Stand-in for the consent platform's form description from a server response: its id and data.
package consent;

public final class FormInfo {
    public final String formId;
    public final String formData;

    public FormInfo(String formId, String formData) {
        this.formId = formId;
        this.formData = formData;
    }
}
