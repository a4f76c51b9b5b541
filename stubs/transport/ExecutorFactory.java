// Stand-in for the transport runtime's executor module: each value is a single-thread executor.
package transport;

import inject.Provider;

import java.util.concurrent.Executors;

public enum ExecutorFactory implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
