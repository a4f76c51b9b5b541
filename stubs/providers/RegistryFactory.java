// Stand-in for the transport runtime's backend registry: each value lists its providers' values.
package providers;

import inject.Provider;

import java.util.Arrays;

public final class RegistryFactory implements Provider {
    public final Provider contextProvider;
    public final Provider creationContextProvider;

    public RegistryFactory(Provider contextProvider, Provider creationContextProvider, int maxBackends, boolean strict) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override
    public Object get() {
        return Arrays.asList(contextProvider.get(), creationContextProvider.get());
    }
}
