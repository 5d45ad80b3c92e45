// Stand-in for javax.activation's MimeTypeFile registry under the shrunk name ObjectAdapter's
// never-created MimetypesFileTypeMap branch uses: built from a mime.types stream, field u maps each
// file extension to its Y5.d_2 entry. (The app's own uses of the name c4.c_2 are the merged
// app.callbacks.CategoryCallback, not this.)
package c4;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class c_2 {
    /** Extension to Y5.d_2 entry. */
    public final Hashtable<String, Y5.d_2> u = new Hashtable<>();

    public c_2(InputStream in) throws IOException {
    }
}
