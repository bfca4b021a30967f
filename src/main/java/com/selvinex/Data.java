package com.selvinex;

/**
 * A datafile in memory (one of the drawing's datafile slots 1..15): named columns 1..nCols of
 * rows 1..nRows. Column 0 is the pseudo-column "Row #" (its value is the row number). Cells
 * are numbers (a missing value, "." in the file, is 1e300) or text (kept for labels; its
 * number is 1e300).
 *
 * <p>readASCII reads the plain text datafile: a header line of column names, then one line per
 * row, values separated by tabs, commas or spaces ("..." quotes text with separators in it).
 */
public class Data {

    /** The text of the "unused" first item of a column choice. */
    public final static String Unused = "(Unused)";
    /** The name of column 0. */
    public final static String RowNumberName = "Row #";

    private String fileName = "";
    /** The column names, [col-1]. */
    private String[] names = new String[0];
    /** The cells as read, [col-1][row-1]. */
    private String[][] text = new String[0][0];
    /** The cells as numbers, [col-1][row-1]; 1e300 = missing or text. */
    private double[][] value = new double[0][0];

    /** The constructor makes an empty datafile (no columns, no rows). */
    public Data() {
    }

    /**
     * Reads a plain text datafile (see the class comment), replacing the content.
     *
     * @return "" or an error message (e.g. the file is not found, a row has too many values)
     */
    public String readASCII(String fullFileName) {
        FileInput file = new FileInput();
        String error = file.open(fullFileName);
        if (error.length() > 0) return error;
        java.util.ArrayList<String[]> rows = new java.util.ArrayList<String[]>();
        String[] header = null;
        char separator = ' ';
        int lineNumber = 0;
        while (true) {
            String line = file.readLine();
            if (file.error.length() > 0) break;
            lineNumber++;
            if (line.trim().length() == 0) continue;
            if (header == null) {
                separator = line.indexOf('\t') >= 0? '\t' : line.indexOf(',') >= 0? ',' : ' ';
                header = split(line, separator);
                continue;
            }
            String[] cells = split(line, separator);
            if (cells.length > header.length) {
                file.close();
                return MustBe.error("Data.readASCII", fullFileName + " line " + lineNumber + 
                    " has " + cells.length + " values, but there are " + header.length + " column names.");
            }
            rows.add(cells);
        }
        file.close();
        if (header == null) 
            return MustBe.error("Data.readASCII", fullFileName + " has no column names.");
        int nCols = header.length, nRows = rows.size();
        names = header;
        text = new String[nCols][nRows];
        value = new double[nCols][nRows];
        for (int row = 0; row < nRows; row++) {
            String[] cells = rows.get(row);
            for (int col = 0; col < nCols; col++) {
                String cell = col < cells.length? cells[col] : "";
                double d = String2.toDouble(cell);
                text[col][row] = cell.length() == 0? "." : cell;
                value[col][row] = d >= 1e295? 1e300 : d;
            }
        }
        fileName = fullFileName;
        return "";
    }

    /**
     * Splits a line at separator (' ' = runs of spaces and tabs); a cell in "..." may hold the
     * separator ("" in it stands for one "). Cells are trimmed.
     */
    private static String[] split(String line, char separator) {
        java.util.ArrayList<String> cells = new java.util.ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        int i = 0, n = line.length();
        while (true) {
            if (separator == ' ') {
                while (i < n && line.charAt(i) <= ' ') i++;
                if (i >= n) break;
            }
            sb.setLength(0);
            boolean quoted = false;
            while (i < n && (quoted || (line.charAt(i) != separator && 
                    !(separator == ' ' && line.charAt(i) <= ' ')))) {
                char ch = line.charAt(i++);
                if (ch == '"' && quoted && i < n && line.charAt(i) == '"') sb.append(line.charAt(i++));
                else if (ch == '"') quoted = !quoted;
                else sb.append(ch);
            }
            cells.add(sb.toString().trim());
            if (i >= n) break;
            i++; //the separator
        }
        return cells.toArray(new String[cells.size()]);
    }

    /** The full name of the file last read ("" if none). */
    public String getFileName() {return fileName;}

    /** The number of real columns (1..nCols). */
    public int nCols() {return names.length;}

    /** The number of rows (1..nRows). */
    public int nRows() {return value.length == 0? 0 : value[0].length;}

    /** The name of column col ("Row #" for 0; "" if out of range). */
    public String getName(int col) {
        if (col == 0) return RowNumberName;
        return col >= 1 && col <= names.length? names[col - 1] : "";
    }

    /** The number at col, row (the row number for column 0); 1e300 if missing, text or out of range. */
    public double getDouble(int col, int row) {
        if (row < 1 || row > nRows()) return 1e300;
        if (col == 0) return row;
        return col >= 1 && col <= names.length? value[col - 1][row - 1] : 1e300;
    }

    /** The text shown for col, row: the cell as read ("." if missing); the row number for column 0; "" if out of range. */
    public String getFormattedString(int col, int row) {
        if (row < 1 || row > nRows()) return "";
        if (col == 0) return "" + row;
        return col >= 1 && col <= names.length? text[col - 1][row - 1] : "";
    }

    /**
     * Evaluates keepIf (an Expression condition using col(n)) for each row: rowOk is set to
     * nRows values, rowOk.get(row-1) true = keep the row ("" keeps all rows).
     *
     * @return "" or an error message (e.g. keepIf doesn't parse)
     */
    public String setupRowOk(String keepIf, ArrayBoolean rowOk) {
        int nRows = nRows();
        rowOk.clear();
        rowOk.setSizeAndValue(nRows, true);
        if (keepIf == null || keepIf.trim().length() == 0) return "";
        Expression expression = new Expression();
        String error = expression.parse(keepIf);
        if (error.length() > 0) return error;
        expression.data = this;
        for (int row = 1; row <= nRows; row++) {
            expression.row = row;
            double d = expression.evaluate();
            rowOk.set(row - 1, d < 1e295 && d != 0);
        }
        return "";
    }

    /**
     * Fills (or makes, if old is null) a choice of columns: [firstItem if not null], then
     * "c) name" for each column c from firstCol (0 = include "0) Row #", or 1) to nCols;
     * selects item select (ignored if out of range).
     *
     * @param extraItem not used (always null)
     * @return the choice
     */
    public O2Choice columnChoice(O2Choice old, String firstItem, int firstCol, String extraItem,
            int select) {
        O2Choice choice = old == null? new O2Choice() : old;
        choice.removeAll();
        if (firstItem != null) choice.add(firstItem);
        for (int col = Math.max(0, firstCol); col <= nCols(); col++)
            choice.add(col + ") " + getName(col));
        choice.select(select);
        return choice;
    }

}
