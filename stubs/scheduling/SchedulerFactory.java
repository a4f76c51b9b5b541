// Stand-in for the transport runtime's scheduler: each value lists its providers' values; nothing is scheduled.
package scheduling;

import inject.Provider;

import java.util.Arrays;

public final class SchedulerFactory implements Provider {
    public final Provider executorProvider;
    public final Provider backendRegistryProvider;
    public final Provider workSchedulerProvider;
    public final Provider eventStoreProvider;
    public final Provider guardProvider;

    public SchedulerFactory(Provider executorProvider, Provider backendRegistryProvider, Provider workSchedulerProvider, Provider eventStoreProvider, Provider guardProvider, int kind) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        return Arrays.asList(executorProvider.get(), backendRegistryProvider.get(), workSchedulerProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }
}
