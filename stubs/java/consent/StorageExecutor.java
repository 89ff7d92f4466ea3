// Stand-in for the consent platform's storage executor: the executor storage actions run on.
package consent;

import java.util.concurrent.Executor;

public final class StorageExecutor {
    public final Executor executor;

    public StorageExecutor(Executor executor) {
        this.executor = executor;
    }
}
