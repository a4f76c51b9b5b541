// Stand-in for the transport runtime's component factories (kind 18: work scheduler, 11: runtime): each value lists its providers' values.
package components;

import inject.Provider;

import java.util.Arrays;

public final class ComponentFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;

    public ComponentFactory(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object get() {
        return Arrays.asList(first.get(), second.get(), third.get());
    }
}
