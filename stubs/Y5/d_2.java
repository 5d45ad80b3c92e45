// Stand-in for javax.activation's MimeTypeEntry under its shrunk name: a the MIME type, b the file
// extension.
package Y5;

public class d_2 {
    public final String a;
    public final String b;

    public d_2(String mimeType, String extension) {
        this.a = mimeType;
        this.b = extension;
    }
}
