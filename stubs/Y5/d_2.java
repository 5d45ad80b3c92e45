// Stand-in for javax.activation's MimeTypeEntry under its shrunk name: a the MIME type.
package Y5;

public class d_2 {
    public String a;
}
