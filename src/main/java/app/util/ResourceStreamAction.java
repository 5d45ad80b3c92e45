/*
 * Privileged action that opens a resource relative to owner through Class.getResourceAsStream,
 * giving null when the resource is not found; run does not read kind.
 */
package app.util;

import java.security.PrivilegedExceptionAction;

public final class ResourceStreamAction implements PrivilegedExceptionAction {

    public final int kind;
    public final Class owner;
    public final String resourceName;

    public ResourceStreamAction(int kind, final Class owner, final String resourceName) {
        this.kind = kind;
        this.owner = owner;
        this.resourceName = resourceName;
    }

    @Override
    public final Object run() {
        return owner.getResourceAsStream(resourceName);
    }
}
