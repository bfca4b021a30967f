/*
 * Checks the datafile reader, the keep-if row filter, the column choice lists and the expression
 * evaluator through their results, with 1e300 standing for a missing value throughout. eval parses
 * one expression, sets x to 2 and u1 to 10, then evaluates, so every expression assertion sees
 * those two values. bits turns a boolean array into a comma list so that a whole filter result is
 * checked in one assertion. Each test builds its own datafile from text with Program.data, so the
 * tests share no state.
 */
package com.selvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Datafiles: the plain text format with missing values and text, the keep-if row
 * filter, the column choices; and the rules of the expression language that equations and
 * keep-if conditions are written in.
 */
public class DataTest {

    /** The value of an expression (x = 2, u1 = 10). */
    static double eval(String s) {
        Expression e = new Expression();
        // parse returns "" on success; the expression is the assertion message so that a failed
        // parse names its input.
        assertEquals(s, "", e.parse(s));
        // Set after parse and before evaluate; for example u1+x gives 10 + 2 = 12.
        e.x = 2;
        e.u[1] = 10;
        return e.evaluate();
    }

    /** The values as "1,0,...". */
    static String bits(ArrayBoolean b) {
        StringBuilder sb = new StringBuilder();
        // There is no separator before the first value, so four rows give "1,0,1,1".
        for (int i = 0; i < b.getSize(); i++) sb.append(i == 0? "" : ",").append(b.get(i)? 1 : 0);
        return sb.toString();
    }

    @Test
    public void aDatafileWithMissingValuesTextAndEachSeparator() throws Exception {
        // Tab separated, with a quoted name that holds a tab, a "." and an empty field; column 0
        // is the row number, so the named columns are 1 to 3.
        Data d = Program.data("Name\tHeight\tYield\n\"a\tb\"\t1.5\t.\nc\t\t7\n");
        assertEquals(3, d.nCols());
        assertEquals(2, d.nRows());
        assertEquals("Yield", d.getName(3));
        assertEquals(Data.RowNumberName, d.getName(0));
        assertEquals("a\tb", d.getFormattedString(1, 1)); //quoted text keeps its tab
        assertEquals(1e300, d.getDouble(1, 1), 0);        //text has no number
        assertEquals(1.5, d.getDouble(2, 1), 0);
        assertEquals(1e300, d.getDouble(3, 1), 0);        //"."
        assertEquals(".", d.getFormattedString(3, 1));
        assertEquals(1e300, d.getDouble(2, 2), 0);        //empty between tabs
        assertEquals(2, d.getDouble(0, 2), 0);            //Row #
        // A column past the last one reads as missing instead of failing.
        assertEquals(1e300, d.getDouble(4, 1), 0);

        // Comma separated: the trailing comma in "3," leaves row 2's y missing.
        d = Program.data("x, y\n1, 2\n\n3,\n");
        assertEquals(2, d.nRows());                       //the blank line is skipped
        assertEquals(1e300, d.getDouble(2, 2), 0);
        // Runs of spaces, and spaces mixed with a tab, count as one separator.
        d = Program.data("x   y\n1   2\n3 \t 4\n");
        assertEquals(4, d.getDouble(2, 2), 0);

        Data bad = new Data();
        // readASCII returns a message; a non-empty one means the read failed, here for a file name
        // that does not exist.
        assertTrue(bad.readASCII(Program.data("x y\n1 2\n").getFileName() + "none").length() > 0);
        String tooMany = Program.tempFile(".txt", "x y\n1 2 3\n").getPath();
        // A row with more values than the header has names is refused, and the message gives the
        // count.
        assertTrue(bad.readASCII(tooMany).indexOf("3 values") >= 0);
    }

    @Test
    public void keepIfChoosesRowsAndMissingValuesAreNeverKept() throws Exception {
        Data d = Program.data("x y\n1 10\n2 .\n3 30\n4 40\n");
        ArrayBoolean ok = new ArrayBoolean();
        // Rows 1, 3 and 4 pass: row 1 through col(1) = 1, rows 3 and 4 through y >= 30; row 2's
        // missing y fails both parts.
        assertEquals("", d.setupRowOk("col(2) >= 30 or col(1) = 1", ok));
        assertEquals("1,0,1,1", bits(ok));
        // An empty condition keeps every row.
        assertEquals("", d.setupRowOk("", ok));
        assertEquals("1,1,1,1", bits(ok));
        // not(row > 2) keeps only rows 1 and 2, then y != 10 drops row 1 and the missing y drops
        // row 2, so no row is kept.
        assertEquals("", d.setupRowOk("not(col(0) > 2) and col(2) != 10", ok));
        assertEquals("0,0,0,0", bits(ok)); //row 2's y is missing
        // An incomplete condition comes back as a non-empty error message.
        assertTrue(d.setupRowOk("col(2) >", ok).length() > 0);
    }

    @Test
    public void columnChoicesListTheColumnsAsTheDialogsIndexThem() throws Exception {
        Data d = Program.data("Height Yield\n1 2\n");
        // Unused comes first, then one item per column including Row #, so two named columns give
        // 4 items and selected index 3 is column 2.
        O2Choice c = d.columnChoice(null, Data.Unused, 0, null, 3);
        assertEquals(4, c.getItemCount());
        assertEquals(Data.Unused, c.getItem(0));
        assertEquals("0) Row #", c.getItem(1));
        assertEquals("2) Yield", c.getSelectedItem()); //index - 1 = column
        // Passing the existing choice refills and returns that same object; with an empty first
        // item only the 3 column items remain.
        O2Choice c2 = d.columnChoice(c, "", 1, null, 1);
        assertTrue(c2 == c);
        assertEquals(3, c.getItemCount());
        assertEquals("1) Height", c.getSelectedItem()); //index = column
    }

    @Test
    public void expressionPrecedenceFunctionsAndMissingValues() {
        assertEquals(7, eval("1+2*3"), 0);
        // Parsed as -(2^2).
        assertEquals(-4, eval("-2^2"), 0);               //^ before unary minus
        // Parsed as 2^(3^2) = 2^9.
        assertEquals(512, eval("2^3^2"), 0);             //right-associative
        assertEquals(0.5, eval("2^-1"), 0);
        assertEquals(2, eval("8/2/2"), 0);
        assertEquals(12, eval("u1+x"), 0);
        assertEquals(Math.E * Math.E, eval("e^X"), 1e-12); //case-insensitive
        assertEquals(1, eval("sin(pi/2) + ln(1) + log10(1) + abs(-0) + floor(0.5)"), 1e-12);
        // round(2.5) gives 3 and ceil(-0.5) gives -0, so the sum is 3.
        assertEquals(3, eval("round(2.5) + ceil(-0.5)"), 0);
        assertEquals(1.5e-3, eval("1.5E-3"), 0);
        // Each part is true, so the whole expression is 1.
        assertEquals(1, eval("1 < 2 and (2 <= 2 or 0) and not 0 && !(1 == 2) || 0"), 0);
        assertEquals(0, eval("2 <> 2"), 0);
        // Results with no real value come out as the missing value.
        assertEquals(1e300, eval("1/0"), 0);
        assertEquals(1e300, eval("sqrt(-1)"), 0);
        // ln(0) is missing, and missing times 0 stays missing.
        assertEquals(1e300, eval("ln(0) * 0"), 0);
        assertEquals(1e300, eval("col(1)"), 0);           //no datafile
        // 1e300 written as a literal also counts as missing and carries through the sum.
        assertEquals(1e300, eval("(1 > 0) + 1e300"), 0);  //missing anywhere

        Expression e = new Expression();
        assertTrue(e.parse("2*q").indexOf("unknown name 'q'") >= 0);
        assertTrue(e.parse("(1+2").length() > 0);
        assertTrue(e.parse("1 2").length() > 0);
        assertTrue(e.parse("").length() > 0);
        // After failed parses, evaluate returns the missing value.
        assertEquals(1e300, e.evaluate(), 0);             //nothing parsed
    }
}
