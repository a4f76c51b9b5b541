// Stand-in for a coroutine continuation: a plain type.
package coroutines;

public interface Continuation {
}
