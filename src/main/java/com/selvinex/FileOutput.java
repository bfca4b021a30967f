package com.selvinex;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This writes a binary file: bytes and little-endian ("Intel") numbers.
 * Methods don't throw exceptions: a problem sets error ("" while all is well),
 * and later writes do nothing.
 */
public class FileOutput {

    /** "" or the message of the first problem. */
    public String error = "";

    private OutputStream out;

    /** 
     * This creates (or replaces) a file and opens it for writing.
     * @return "" or an error message (which is also put in error)
     */
    public String open(String fileName) {
        close();
        error = "";
        try {
            out = new BufferedOutputStream(new FileOutputStream(fileName));
        } catch (IOException e) {
            error = MustBe.error("FileOutput.open", e.getMessage());
        }
        return error;
    }

    /** 
     * This closes the file. 
     * @return "" or an error message (e.g., if the last bytes couldn't be written)
     */
    public String close() {
        if (out == null) return error;
        try {
            out.close();
        } catch (IOException e) {
            if (error.length() == 0) error = MustBe.throwable("FileOutput.close", e);
        }
        out = null;
        return error;
    }

    /** This writes the low 8 bits of i. */
    public void writeByte(int i) {
        if (out == null || error.length() > 0) {
            if (error.length() == 0) error = MustBe.error("FileOutput.writeByte", "The file isn't open.");
            return;
        }
        try {
            out.write(i);
        } catch (IOException e) {
            error = MustBe.throwable("FileOutput.writeByte", e);
        }
    }

    /** This writes the low 16 bits of i, low byte first. */
    public void writeIntelShort(int i) {
        writeByte(i);
        writeByte(i >> 8);
    }
}
