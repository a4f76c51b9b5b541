// Stand-in for the transport runtime's scheduler config: each value is a new config of its kind.
package config;

import inject.Provider;

import java.util.Arrays;

public final class ConfigFactory implements Provider {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Arrays.asList(kind);
    }
}
