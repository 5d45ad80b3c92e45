package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The copy-on-write list lets iteration over a snapshot run while listeners are added or removed.
 */
public class ListenerRegistry {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public boolean active;
    public Object source;
    public int kind;

    public ListenerRegistry(boolean active) {
        this.active = active;
    }

    /**
     * This source type starts inactive with kind 2, while the other source type starts active with
     * the given kind.
     */
    public ListenerRegistry(d0.E_2 source) {
        this(false);
        this.kind = 2;
        this.source = source;
    }

    public ListenerRegistry(o.g_2 source, int kind) {
        this(true);
        this.kind = kind;
        this.source = source;
    }
}
