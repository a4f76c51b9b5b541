// Stand-in for the transport runtime's work initializer: each value lists its providers' values.
package providers;

import components.ComponentFactory;
import inject.Provider;

public final class WorkInitializerFactory extends ComponentFactory {
    public WorkInitializerFactory(Provider executorProvider, Provider eventStoreProvider, Provider workSchedulerProvider, Provider guardProvider) {
        super(executorProvider, eventStoreProvider, workSchedulerProvider, guardProvider);
    }
}
