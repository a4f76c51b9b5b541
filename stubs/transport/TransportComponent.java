// Stand-in for the transport runtime's component: the providers AppEnvironment.buildComponent wires.
package transport;

import di.InstanceProvider;
import factories.ContextFactory;
import inject.Provider;

public final class TransportComponent {
    public Provider executorProvider;
    public InstanceProvider contextProvider;
    public Provider backendRegistryProvider;
    public ContextFactory schemaVersionProvider;
    public Provider eventStoreProvider;
    public Provider runtimeProvider;
}
