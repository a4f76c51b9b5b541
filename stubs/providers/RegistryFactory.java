// Stand-in for the transport runtime's backend registry: each value lists its providers' values.
package providers;

import components.ComponentFactory;
import inject.Provider;

public final class RegistryFactory extends ComponentFactory {
    public RegistryFactory(Provider contextProvider, Provider creationContextProvider, int maxBackends, boolean strict) {
        super(contextProvider, creationContextProvider);
    }
}
