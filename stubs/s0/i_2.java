// Stand-in for RecyclerView's FastScroller (package-private, private fields) as GridScrollListener's
// never-created default branch reaches it: s the RecyclerView, r/q its height/width, a the minimum
// range, t/u whether a vertical/horizontal thumb is needed, l/k and o/n the thumbs' centre and
// size, v the state, d(state) sets it.
package s0;

import androidx.recyclerview.widget.RecyclerView;

public class i_2 {
    public final RecyclerView s;
    public int r;
    public int q;
    public int a;
    public boolean t;
    public boolean u;
    public int l;
    public int k;
    public int o;
    public int n;
    public int v;

    public i_2(RecyclerView recyclerView) {
        this.s = recyclerView;
    }

    public void d(int state) {
        v = state;
        s.invalidate();
    }
}
