/*
 * Content handler that returns a preset object for any data source. When writing, it hands the
 * object to a delegate if one is set, or otherwise writes byte arrays and strings directly.
 */
package app.util;

import app.util.a_2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.activation.DataSource;
import javax.activation.UnsupportedDataTypeException;

public final class MimeContentHandler implements a_2 {

    public Object data;
    public String mimeType;
    public a_2 delegate;

    /**
     * The data source is ignored, so every call returns whatever was last stored in data, possibly
     * null.
     */
    @Override
    public final Object b(DataSource dataSource) {
        return data;
    }

    @Override
    public final void a(Object obj, String mimeType,
                        OutputStream os) throws IOException {
        if (delegate != null)
            delegate.a(obj, mimeType, os);
        else if (obj instanceof byte[])
            os.write((byte[])obj);
        else if (obj instanceof String) {
            // The writer uses the platform default charset and is flushed, not closed, so the
            // bytes reach os while the caller's stream stays open.
            OutputStreamWriter osw = new OutputStreamWriter(os);
            osw.write((String)obj);
            osw.flush();
        } else
            throw new UnsupportedDataTypeException(
                    "no object DCH for MIME type " + this.mimeType);
    }
}
