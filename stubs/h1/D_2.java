// Stand-in for Glide's UriLoader under its shrunk name, created by ObjectAdapter's never-created
// loader-factory branch from the factory of its fetchers.
package h1;

public class D_2 implements p_2 {
    public final C_2 factory;

    public D_2(C_2 factory) {
        this.factory = factory;
    }
}
