package com.selvinex;

import java.io.File;

/**
 * Static methods for file names. Both '/' and '\' are taken as directory separators.
 */
public class File2 {

    /** The position just after the last separator ('/', '\' or a drive's ':'), or 0. */
    private static int nameStart(String f) {
        int po = Math.max(f.lastIndexOf('/'), f.lastIndexOf('\\'));
        if (po < 0 && f.length() >= 2 && f.charAt(1) == ':') po = 1; //e.g., "c:a.txt"
        return po + 1;
    }

    /** This returns the directory part, with its trailing separator (or "" if none). */
    public static String dirPart(String f) {
        return f.substring(0, nameStart(f));
    }

    /** This returns the name and extension, without the directory (e.g., "a.draw"). */
    public static String namePart(String f) {
        return f.substring(nameStart(f));
    }

    /** This returns the extension, with its '.' (e.g., ".draw"), or "" if none. */
    public static String extensionPart(String f) {
        String name = namePart(f);
        int po = name.lastIndexOf('.');
        return po < 0? "" : name.substring(po);
    }

    /** This returns true if the file name has a directory part. */
    public static boolean hasDirPart(String f) {
        return nameStart(f) > 0;
    }

    /** This replaces (or adds) the extension (e.g., ".zip"). */
    public static String forceExtension(String f, String extension) {
        return f.substring(0, f.length() - extensionPart(f).length()) + extension;
    }

    /** This returns the current directory, with a trailing separator. */
    public static String getCurrentDirectory() {
        String dir = System.getProperty("user.dir");
        return dir.endsWith(File.separator)? dir : dir + File.separator;
    }

    /** This removes a drive (e.g., "c:") and the leading separators (e.g., for zip entry names). */
    public static String removeDriveInfo(String f) {
        if (f.length() >= 2 && f.charAt(1) == ':') f = f.substring(2);
        while (f.startsWith("/") || f.startsWith("\\")) f = f.substring(1);
        return f;
    }

    /**
     * This looks for a file: as named, else in dir (by its name, or by the name 
     * without its own directory).
     *
     * @param name the file name (maybe with a directory)
     * @param dir a directory (with a trailing separator), e.g., the drawing's
     * @return the name of the file found, or "" if not found
     */
    public static String whereIsFile(String name, String dir) {
        if (name.length() == 0) return "";
        if (new File(name).isFile()) return name;
        if (dir == null || dir.length() == 0) return "";
        if (!hasDirPart(name) && new File(dir + name).isFile()) return dir + name;
        String tName = dir + namePart(name);
        return new File(tName).isFile()? tName : "";
    }
}
