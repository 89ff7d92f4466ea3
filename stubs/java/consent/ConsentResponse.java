// Stand-in for the consent server's response, as parsed: codes are stored one above their position, 0 = missing.
package consent;

import java.util.ArrayList;
import java.util.List;

public class ConsentResponse {
    public int action;
    public String errorMessage;
    public int privacyRequirement;
    public String formId;
    public String formData;
    public List storedInfo = new ArrayList();
    public List storageActions = new ArrayList();
}
