package com.selvinex;

/**
 * This reads a text file of statements like <tt>name(param, param, ...);</tt>
 * (e.g., the statements of a .dra file, of a .draw file, or of a macro).
 * <ul>
 * <li>Statements may be separated by ';', spaces and line breaks; 
 *   a statement's parameters may go on for several lines.
 * <li>A parameter is plain text (trimmed, e.g., <tt>1.5</tt>, <tt>true</tt>, <tt>Red</tt>),
 *   or a quoted string, which is unquoted: <tt>"..."</tt> with Java escapes 
 *   (\", \\, \n, \r, \t, \b, \f, \\uXXXX; as written by String2.quote), or Pascal style
 *   <tt>'...'</tt> where '' stands for one '. Commas and parentheses in strings are plain
 *   characters. A string ends at the end of its line.
 * <li>Text from "//" (outside of a statement) to the end of the line is a comment.
 * </ul>
 * After next(), command holds the statement's name followed by "(" (e.g., "LL(" or 
 * "image.setSize("), or just the name if no "(" followed it, and params holds the parameters.
 */
public class FileParser {

    /** The current statement's name, with "(" if there are parameters in parentheses. */
    public ArrayChar command = new ArrayChar();

    /** The current statement's parameters (unquoted). */
    public ArrayString params = new ArrayString();

    private FileInput fileInput;
    private String line = "";
    private int po = 1;  //position in line; line.length() is the line's end; beyond: read the next line
    private boolean atEnd = true;
    private int lineNumber = 0, statementLine = 0;

    /** 
     * This gets ready to read the statements of an open file.
     * @return "" or the file's error
     */
    public String openPascalStyle(FileInput fileInput) {
        this.fileInput = fileInput;
        line = "";
        po = 1;
        lineNumber = 0;
        command.clear();
        params.clear();
        atEnd = fileInput.error.length() > 0;
        return fileInput.error;
    }

    /** The current character, '\n' at the end of a line, or -1 at the end of the file. */
    private int peek() {
        while (po > line.length()) {
            if (atEnd) return -1;
            line = fileInput.readLine();
            if (fileInput.error.length() > 0) {
                atEnd = true;
                line = "";
                return -1;
            }
            lineNumber++;
            po = 0;
        }
        return po == line.length()? '\n' : line.charAt(po);
    }

    /**
     * This reads the next statement into command and params.
     * @return false at the end of the file (command and params are then empty)
     */
    public boolean next() {
        command.clear();
        params.clear();

        //skip white space, ';' and comments
        int ch = peek();
        while (ch >= 0 && (ch <= ' ' || ch == ';' || 
                (ch == '/' && po + 1 < line.length() && line.charAt(po + 1) == '/'))) {
            po = ch == '/'? line.length() + 1 : po + 1;
            ch = peek();
        }
        if (ch < 0) return false;
        statementLine = lineNumber;

        //the name
        while (ch > ' ' && "(),;\"'".indexOf(ch) < 0) {
            command.add((char)ch);
            po++;
            ch = peek();
        }
        if (command.getSize() == 0) { //a stray character
            command.add((char)ch);
            po++;
            return true;
        }
        while (ch == ' ' || ch == '\t') {
            po++;
            ch = peek();
        }
        if (ch != '(') return true;
        command.add('(');
        po++;

        //the parameters
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        int depth = 0;
        while (true) {
            ch = peek();
            if (ch < 0 || (depth == 0 && (ch == ',' || ch == ')'))) {
                //end of a parameter
                if (ch == ',' || params.getSize() > 0 || quoted || sb.toString().trim().length() > 0) 
                    params.add(quoted? sb.toString() : sb.toString().trim());
                sb.setLength(0);
                quoted = false;
                if (ch < 0) return true;
                po++;
                if (ch == ')') return true;
            } else if ((ch == '"' || ch == '\'') && !quoted && sb.toString().trim().length() == 0) {
                sb.setLength(0);
                quoted = true;
                readString((char)ch, sb);
            } else {
                if (ch == '(') depth++;
                else if (ch == ')') depth--;
                if (ch > ' ') sb.append((char)ch);
                else if (!quoted) sb.append(' ');
                po++;
            }
        }
    }

    /** This reads a quoted string (starting at its opening quote) and appends its characters. */
    private void readString(char quote, StringBuilder sb) {
        int len = line.length();
        po++;
        while (po < len) {
            char ch = line.charAt(po++);
            if (ch == quote) {
                if (quote == '\'' && po < len && line.charAt(po) == '\'') {
                    sb.append('\''); //'' in a Pascal string
                    po++;
                } else return;
            } else if (ch == '\\' && quote == '"' && po < len) {
                ch = line.charAt(po++);
                if      (ch == 'n') sb.append('\n');
                else if (ch == 'r') sb.append('\r');
                else if (ch == 't') sb.append('\t');
                else if (ch == 'b') sb.append('\b');
                else if (ch == 'f') sb.append('\f');
                else if (ch == 'u' && po + 4 <= len) {
                    try {
                        sb.append((char)Integer.parseInt(line.substring(po, po + 4), 16));
                        po += 4;
                    } catch (NumberFormatException e) {
                        sb.append(ch);
                    }
                } else sb.append(ch); //e.g., \" \\ \'
            } else sb.append(ch);
        }
    }

    /**
     * This adds the current statement to a message about statements which weren't recognized.
     *
     * @param msgSoFar the message so far ("" if none)
     * @param header the text which starts the message (used if msgSoFar is "")
     * @return the new message
     */
    public String notRecognized(String msgSoFar, String header) {
        StringBuilder sb = new StringBuilder(command.toString());
        if (command.peek(-1) == '(') {
            for (int i = 0; i < params.getSize(); i++) 
                sb.append(i == 0? "" : ", ").append(params.get(i));
            sb.append(')');
        }
        String s = sb.length() > 80? sb.substring(0, 80) + "..." : sb.toString();
        return (msgSoFar.length() == 0? header : msgSoFar + String2.newline) +
            "line " + statementLine + ": " + s;
    }
}
