// Stand-in for javax.activation's DataContentHandler under its shrunk name (the copy in the app
// uses other member names than android-activation's): b(source) reads the content, a(obj, type,
// out) writes it. Implemented by the kept copy MimeContentHandler.
package app.util;

import java.io.IOException;
import java.io.OutputStream;

import javax.activation.DataSource;

public interface a_2 {
    Object b(DataSource dataSource) throws IOException;

    void a(Object obj, String mimeType, OutputStream os) throws IOException;
}
