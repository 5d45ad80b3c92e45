// Stand-in for an unidentified shrunk one-argument callback interface that ObjectAdapter
// implements with q(Integer).
package L2;

public interface O_2 {
    void q(Integer value);
}
