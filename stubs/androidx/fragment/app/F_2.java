// Stand-in for a fragment host: a plain type.
package androidx.fragment.app;

public class F_2 {
}
