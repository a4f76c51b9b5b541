// Stand-in for the transport runtime's context-derived values. kind 0: the context, 1: its
// package name, 2: the event store's schema version.
package factories;

import android.content.Context;

import inject.Provider;

public final class ContextFactory implements Provider {
    public static final int SCHEMA_VERSION = 1;
    public final Provider contextProvider;
    public final int kind;

    public ContextFactory(Provider contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return ((Context) contextProvider.get()).getPackageName();
            case 2:
                return SCHEMA_VERSION;
            default:
                return contextProvider.get();
        }
    }
}
