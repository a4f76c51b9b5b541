// Stand-in for the transport runtime's component factories (kind 18: work scheduler, 11: runtime):
// each value lists its providers' values. The other factory stand-ins build on it.
package components;

import inject.Provider;

import java.util.ArrayList;
import java.util.List;

public class ComponentFactory implements Provider {
    public final Provider[] providers;

    public ComponentFactory(Provider first, Provider second, Provider third, int kind) {
        this(first, second, third);
    }

    protected ComponentFactory(Provider... providers) {
        this.providers = providers;
    }

    @Override
    public Object get() {
        List<Object> values = new ArrayList<>();
        for (Provider provider : providers) {
            values.add(provider.get());
        }
        return values;
    }
}
