package com.selvinex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This reads a file (or another InputStream): bytes, big-endian numbers 
 * (as in CGM files), little-endian ("Intel") numbers, and ISO-8859-1 lines.
 * Methods don't throw exceptions: a problem (e.g., reading past the end) sets 
 * error (and the read returns 0 or ""); error is "" while all is well.
 */
public class FileInput {

    /** "" or the message of the first problem. */
    public String error = "";

    private InputStream in;
    private String fullFileName = "";
    private long bytesRead = 0;

    /** 
     * This opens a file for reading (closing any file already open).
     * @return "" or an error message (which is also put in error)
     */
    public String open(String fileName) {
        try {
            File file = new File(fileName);
            lowOpen(new FileInputStream(file));
            fullFileName = file.getAbsolutePath();
            return error;
        } catch (IOException e) {
            close();
            error = MustBe.error("FileInput.open", e.getMessage());
            return error;
        }
    }

    /** 
     * This starts reading from an InputStream (e.g., a ByteArrayInputStream).
     * @return "" 
     */
    public String open(InputStream stream) {
        lowOpen(stream);
        return error;
    }

    private void lowOpen(InputStream stream) {
        close();
        in = new BufferedInputStream(stream);
        fullFileName = "";
        error = "";
        bytesRead = 0;
    }

    /** This closes the file. */
    public void close() {
        try {
            if (in != null) in.close();
        } catch (IOException e) {
        }
        in = null;
    }

    /** This returns the full name of the open file ("" for a stream). */
    public String getFullFileName() {
        return fullFileName;
    }

    /** This returns the number of bytes read (or skipped) so far. */
    public long bytesRead() {
        return bytesRead;
    }

    /** This returns the number of bytes which can still be read. */
    public int available() {
        try {
            return in == null? 0 : in.available();
        } catch (IOException e) {
            error = MustBe.throwable("FileInput.available", e);
            return 0;
        }
    }

    /** This reads one byte (0..255), or returns -1 (and sets error) at the end. */
    private int rb() {
        int b = -1;
        try {
            if (in != null) b = in.read();
        } catch (IOException e) {
            if (error.length() == 0) error = MustBe.throwable("FileInput.read", e);
            return -1;
        }
        if (b < 0) {
            if (error.length() == 0) 
                error = MustBe.error("FileInput.read", "Unexpected end of file" + 
                    (fullFileName.length() == 0? "." : " " + fullFileName + "."));
        } else bytesRead++;
        return b;
    }

    /** This reads n bytes as an unsigned big-endian number (0 if the end was reached). */
    private long readBigEndian(int n) {
        long v = 0;
        for (int i = 0; i < n; i++) {
            int b = rb();
            if (b < 0) return 0;
            v = (v << 8) | b;
        }
        return v;
    }

    /** This reads n bytes as an unsigned little-endian number (0 if the end was reached). */
    private long readLittleEndian(int n) {
        long v = 0;
        for (int i = 0; i < n; i++) {
            int b = rb();
            if (b < 0) return 0;
            v |= (long)b << (8 * i);
        }
        return v;
    }

    /** 
     * This reads up to n bytes (fewer only at the end of the file).
     * @return the number of bytes read, or -1 if at the end of the file 
     */
    public int read(byte[] buffer, int offset, int n) {
        int total = 0;
        try {
            while (in != null && total < n) {
                int got = in.read(buffer, offset + total, n - total);
                if (got < 0) break;
                total += got;
            }
        } catch (IOException e) {
            error = MustBe.throwable("FileInput.read", e);
        }
        bytesRead += total;
        return total == 0 && n > 0? -1 : total;
    }

    /** This skips n bytes. @return the number of bytes skipped */
    public long skip(long n) {
        long total = 0;
        while (total < n && rb() >= 0) 
            total++;
        return total;
    }

    /** This skips n bytes. */
    public void skipBytes(int n) {
        skip(n);
    }

    /** This reads a signed byte (-128..127). */
    public int readByte() {
        return (byte)readBigEndian(1);
    }

    /** This reads an unsigned byte (0..255). */
    public int readUnsignedByte() {
        return (int)readBigEndian(1);
    }

    /** This reads a big-endian signed 2 byte integer. */
    public short readShort() {
        return (short)readBigEndian(2);
    }

    /** This reads a big-endian unsigned 2 byte integer. */
    public int readUnsignedShort() {
        return (int)readBigEndian(2);
    }

    /** This reads a big-endian signed 4 byte integer. */
    public int readInt() {
        return (int)readBigEndian(4);
    }

    /** This reads a big-endian 4 byte IEEE float. */
    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /** This reads a big-endian 8 byte IEEE double. */
    public double readDouble() {
        return Double.longBitsToDouble(readBigEndian(8));
    }

    /** This reads a little-endian signed 2 byte integer. */
    public int readIntelShort() {
        return (short)readLittleEndian(2);
    }

    /** This reads a little-endian unsigned 2 byte integer. */
    public int readIntelUnsignedShort() {
        return (int)readLittleEndian(2);
    }

    /** This reads a little-endian signed 4 byte integer. */
    public int readIntelInt() {
        return (int)readLittleEndian(4);
    }

    /** 
     * This reads a line of ISO-8859-1 text (ended by \n, \r\n or \r, which isn't returned).
     * At the end of the file, this returns "" and sets error.
     */
    public String readLine() {
        StringBuilder sb = new StringBuilder();
        int b = -1;
        try {
            while (in != null) {
                b = in.read();
                if (b < 0 || b == '\n') break;
                bytesRead++;
                if (b == '\r') {
                    in.mark(1);
                    if (in.read() != '\n') in.reset();
                    else bytesRead++;
                    break;
                }
                sb.append((char)b);
            }
        } catch (IOException e) {
            error = MustBe.throwable("FileInput.readLine", e);
            return "";
        }
        if (b == '\n') bytesRead++;
        else if (b < 0 && sb.length() == 0 && error.length() == 0) 
            error = MustBe.error("FileInput.readLine", "End of file.");
        return sb.toString();
    }

    /**
     * This reads a CGM string: a count byte (255 means a 2 byte count follows), 
     * then that many ISO-8859-1 characters.
     *
     * @param maxLength if &gt; 0, a longer string is read whole but truncated to maxLength
     */
    public String readPascalString(int maxLength) {
        int n = readUnsignedByte();
        if (n == 255) n = readUnsignedShort() & 0x7fff;
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            int b = rb();
            if (b < 0) break;
            sb.append((char)b);
        }
        return maxLength > 0 && sb.length() > maxLength? sb.substring(0, maxLength) : 
            sb.toString();
    }
}
