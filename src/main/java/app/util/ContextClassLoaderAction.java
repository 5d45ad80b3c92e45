/*
 * Privileged action that reads the current thread's context class loader. It returns null instead
 * of failing when a SecurityException blocks the read, and both branches of run perform the same
 * lookup.
 */
package app.util;

import java.security.PrivilegedAction;

public final class ContextClassLoaderAction implements PrivilegedAction {
    public final int kind;

    public ContextClassLoaderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0: {
                // Null stays the result if the lookup throws.
                ClassLoader cl = null;
                try {
                    cl = Thread.currentThread().getContextClassLoader();
                } catch( SecurityException ex ){}
                return cl;
            }
            default: {
                ClassLoader cl = null;
                try {
                    cl = Thread.currentThread().getContextClassLoader();
                } catch( SecurityException ex ){}
                return cl;
            }
        }
    }
}
