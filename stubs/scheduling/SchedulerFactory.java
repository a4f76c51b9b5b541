// Stand-in for the transport runtime's scheduler: each value lists its providers' values; nothing is scheduled.
package scheduling;

import components.ComponentFactory;
import inject.Provider;

public final class SchedulerFactory extends ComponentFactory {
    public SchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, Provider workSchedulerProvider,
            Provider eventStoreProvider, Provider guardProvider, int kind) {
        super(executorProvider, backendRegistryProvider, workSchedulerProvider, eventStoreProvider, guardProvider);
    }
}
