// Stand-in for javax.activation's DataSource under its shrunk name: only its type is used, by the
// kept copy MimeContentHandler.
package app.util;

public interface b_2 {
}
