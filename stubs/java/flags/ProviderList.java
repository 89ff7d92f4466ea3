// Stand-in for a shrunk flag provider list: entries holds the providers (none here).
package flags;

import java.util.Collections;
import java.util.List;

public final class ProviderList {
    public static final List entries = Collections.emptyList();
}
