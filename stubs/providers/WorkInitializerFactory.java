// Stand-in for the transport runtime's work initializer: each value lists its providers' values.
package providers;

import inject.Provider;

import java.util.Arrays;

public final class WorkInitializerFactory implements Provider {
    public final Provider executorProvider;
    public final Provider eventStoreProvider;
    public final Provider workSchedulerProvider;
    public final Provider guardProvider;

    public WorkInitializerFactory(Provider executorProvider, Provider eventStoreProvider, Provider workSchedulerProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        return Arrays.asList(executorProvider.get(), eventStoreProvider.get(), workSchedulerProvider.get(), guardProvider.get());
    }
}
