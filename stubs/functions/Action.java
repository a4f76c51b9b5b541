// Stand-in for a function type: a plain type.
package functions;

public interface Action {
}
