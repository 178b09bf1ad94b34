// Stand-in for the JBuilder stream helper: reads a stream fully into bytes, and serves bytes back as a stream.
package com.borland.jb.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamToByteArray extends ByteArrayInputStream {
    public InputStreamToByteArray(byte[] bytes) {
        super(bytes);
    }

    public static byte[] getBytes(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
