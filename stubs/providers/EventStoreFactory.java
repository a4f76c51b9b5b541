// Stand-in for the transport runtime's event store: each value lists its providers' values; no store is behind it.
package providers;

import inject.Provider;

import java.util.Arrays;

public final class EventStoreFactory implements Provider {
    public final Provider schemaVersionProvider;
    public final Provider packageNameProvider;

    public EventStoreFactory(Provider schemaVersionProvider, Provider packageNameProvider) {
        this.schemaVersionProvider = schemaVersionProvider;
        this.packageNameProvider = packageNameProvider;
    }

    @Override
    public Object get() {
        return Arrays.asList(schemaVersionProvider.get(), packageNameProvider.get());
    }
}
