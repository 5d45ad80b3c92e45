// Stand-in for javax.activation's MimeTypeFile registry under the shrunk name ObjectAdapter's
// never-created MimetypesFileTypeMap branch uses: built from a mime.types stream, field u maps each
// file extension to its Y5.d_2 entry. (The app's own uses of the name c4.c_2 are the merged
// app.callbacks.CategoryCallback, not this.)
package c4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class c_2 {
    /** Extension to Y5.d_2 entry. */
    public final Hashtable<String, Y5.d_2> u = new Hashtable<>();

    /**
     * Reads lines of the form "type ext1 ext2 ...": a '#' starts a comment, and a line may also
     * give "type=..." and "exts=a,b" pairs.
     */
    public c_2(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
        String line;
        while ((line = reader.readLine()) != null) {
            int hash = line.indexOf('#');
            if (hash >= 0) {
                line = line.substring(0, hash);
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.contains("=")) {
                addPairs(line);
            } else {
                String[] tokens = line.split("\\s+");
                for (int i = 1; i < tokens.length; i++) {
                    u.put(tokens[i], new Y5.d_2(tokens[0], tokens[i]));
                }
            }
        }
    }

    private void addPairs(String line) {
        String type = null;
        String exts = null;
        for (String pair : line.split("\\s+")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.equals("type")) {
                type = value;
            } else if (key.equals("exts")) {
                exts = value;
            }
        }
        if (type != null && exts != null) {
            for (String ext : exts.split(",")) {
                if (!ext.isEmpty()) {
                    u.put(ext, new Y5.d_2(type, ext));
                }
            }
        }
    }
}
