// Stand-in for the B4XBytesBuilder library: appends byte arrays.
package thz.RFx_CLO;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;

public class b4xbytesbuilder {
    private ByteArrayOutputStream buffer;

    public String _initialize(BA ba) {
        buffer = new ByteArrayOutputStream();
        return "";
    }

    public b4xbytesbuilder _append(byte[] data) {
        buffer.write(data, 0, data.length);
        return this;
    }

    public byte[] _toarray() {
        return buffer.toByteArray();
    }
}
