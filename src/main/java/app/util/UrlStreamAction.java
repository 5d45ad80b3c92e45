/*
 * Wraps URL.openStream in a privileged action; an IOException it throws reaches the doPrivileged
 * caller wrapped in a PrivilegedActionException.
 */
package app.util;

import java.io.IOException;
import java.net.URL;
import java.security.PrivilegedExceptionAction;

/**
 * Opens an InputStream for a URL.
 */
public final class UrlStreamAction implements PrivilegedExceptionAction {

    public final URL url;

    public UrlStreamAction(URL url) {
        this.url = url;
    }

    @Override
    public final Object run() throws IOException {
        return url.openStream();
    }
}
