// Stand-in for javax.inject's Provider, as the transport runtime's wiring uses it.
package inject;

public interface Provider {
    Object get();
}
