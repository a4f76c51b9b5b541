// Stand-in for the transport runtime's event store: each value lists its providers' values; no store is behind it.
package providers;

import components.ComponentFactory;
import inject.Provider;

public final class EventStoreFactory extends ComponentFactory {
    public EventStoreFactory(Provider schemaVersionProvider, Provider packageNameProvider) {
        super(schemaVersionProvider, packageNameProvider);
    }
}
