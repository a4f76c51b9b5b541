// Stand-in for the transport runtime's double-check provider: the first value made is kept.
package di;

import inject.Provider;

public final class SingletonProvider implements Provider {
    private final Provider provider;
    private volatile Object instance;

    private SingletonProvider(Provider provider) {
        this.provider = provider;
    }

    public static Provider of(Provider provider) {
        return new SingletonProvider(provider);
    }

    @Override
    public Object get() {
        // A null result is rebuilt each call; Dagger's DoubleCheck keeps it.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                }
            }
        }
        return instance;
    }
}
