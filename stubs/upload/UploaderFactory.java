// Stand-in for the transport runtime's uploader: each value lists its providers' values; nothing
// is uploaded.
package upload;

import inject.Provider;

import java.util.Arrays;

public final class UploaderFactory implements Provider {
    public Provider contextProvider;
    public Provider backendRegistryProvider;
    public Provider eventStoreProvider;
    public Provider workSchedulerProvider;
    public Provider executorProvider;
    public Provider guardProvider;
    public Provider clientHealthProvider;

    public UploaderFactory(int kind) {
    }

    @Override
    public Object get() {
        // Gives a list of values; the runtime's factory builds an Uploader.
        return Arrays.asList(contextProvider.get(), backendRegistryProvider.get(), eventStoreProvider.get(),
                workSchedulerProvider.get(), executorProvider.get(), guardProvider.get(), clientHealthProvider.get());
    }
}
