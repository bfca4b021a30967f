package com.selvinex;

/**
 * The expression evaluator shared by Data (keepIf), GraphFunction, the Function* classes and
 * DataRegressionNonlinear. parse() once, then set the variables and evaluate() as often as
 * needed.
 *
 * <p>Syntax: numbers, the variables x and y, u1..u9 (regression unknowns), col(n) (column n of
 * data at row; col(0) = the row number), e, pi; + - * / ^ (power, right-associative), unary -,
 * parentheses; comparisons = == != &lt;&gt; &lt; &lt;= &gt; &gt;= and and/or/not (also &amp;&amp; || !),
 * giving 1 (true) or 0 (false); functions sin, cos, tan, asin, acos, atan, exp, ln, log
 * (= ln), log10, sqrt, abs, floor, ceil, round. Case-insensitive.
 * Precedence, from low to high: or, and, not, comparisons, + -, * /, unary -, ^.
 */
class Expression {

    /** The variables x and y. */
    public double x, y;
    /** The unknowns u1..u9 are u[1]..u[9]. */
    public double[] u = new double[10];
    /** The datafile and row (1..nRows) that col(n) reads. */
    public Data data;
    public int row;

    /** The function names, in the order of their codes (FIRST_FUNCTION + index). */
    private final static String[] Functions = {"sin", "cos", "tan", "asin", "acos", "atan", 
        "exp", "ln", "log", "log10", "sqrt", "abs", "floor", "ceil", "round", "not"};

    //node codes
    private final static int NUMBER = 0, X = 1, Y = 2, U = 3, COL = 4, 
        ADD = 10, SUBTRACT = 11, MULTIPLY = 12, DIVIDE = 13, POWER = 14, NEGATE = 15,
        EQ = 20, NE = 21, LT = 22, LE = 23, GT = 24, GE = 25, AND = 26, OR = 27,
        FIRST_FUNCTION = 100;

    /** A node of the parsed tree. */
    private static class Node {
        int code;
        double value; //NUMBER's value, U's index
        Node a, b;
        Node(int code, double value, Node a, Node b) {
            this.code = code; this.value = value; this.a = a; this.b = b;
        }
    }

    private Node root;
    //while parsing
    private String text;
    private int po;

    /**
     * Parses text into an internal form for evaluate.
     *
     * @return "" or an error message (e.g. "Expression: unknown name 'q' in ...")
     */
    public String parse(String text) {
        this.text = text == null? "" : text.toLowerCase();
        po = 0;
        root = null;
        try {
            Node node = parseOr();
            skipSpaces();
            if (po < this.text.length()) 
                throw new IllegalArgumentException("unexpected '" + this.text.charAt(po) + "'");
            root = node;
            return "";
        } catch (IllegalArgumentException e) {
            return "Expression: " + e.getMessage() + " at position " + (po + 1) + 
                " in \"" + text + "\".";
        }
    }

    /**
     * Evaluates the parsed expression with the current variables. A missing value (&gt;= 1e295)
     * anywhere, or an undefined result (division by 0, sqrt(-1), NaN, infinity), gives 1e300.
     */
    public double evaluate() {
        return root == null? 1e300 : eval(root);
    }

    /** Sets x and evaluates (for equations y = f(x)). */
    public double at(double x) {
        this.x = x;
        return evaluate();
    }

    private double eval(Node node) {
        if (node.code == NUMBER) return node.value;
        if (node.code == X) return ok(x);
        if (node.code == Y) return ok(y);
        if (node.code == U) return ok(u[(int)node.value]);
        double a = eval(node.a);
        if (a >= 1e295) return 1e300;
        if (node.code == COL) 
            return data == null? 1e300 : ok(data.getDouble((int)Math.round(a), row));
        if (node.code == NEGATE) return -a;
        if (node.code >= FIRST_FUNCTION) {
            String f = Functions[node.code - FIRST_FUNCTION];
            double d = 
                f.equals("sin")?   Math.sin(a) :
                f.equals("cos")?   Math.cos(a) :
                f.equals("tan")?   Math.tan(a) :
                f.equals("asin")?  Math.asin(a) :
                f.equals("acos")?  Math.acos(a) :
                f.equals("atan")?  Math.atan(a) :
                f.equals("exp")?   Math.exp(a) :
                f.equals("ln") || f.equals("log")? (a > 0? Math.log(a) : Double.NaN) :
                f.equals("log10")? (a > 0? Math.log10(a) : Double.NaN) :
                f.equals("sqrt")?  Math.sqrt(a) :
                f.equals("abs")?   Math.abs(a) :
                f.equals("floor")? Math.floor(a) :
                f.equals("ceil")?  Math.ceil(a) :
                f.equals("round")? Math.floor(a + 0.5) :
                /* not */          (a == 0? 1 : 0);
            return ok(d);
        }
        double b = eval(node.b);
        if (b >= 1e295) return 1e300;
        switch (node.code) {
            case ADD:      return ok(a + b);
            case SUBTRACT: return ok(a - b);
            case MULTIPLY: return ok(a * b);
            case DIVIDE:   return b == 0? 1e300 : ok(a / b);
            case POWER:    return ok(Math.pow(a, b));
            case EQ:       return a == b? 1 : 0;
            case NE:       return a != b? 1 : 0;
            case LT:       return a <  b? 1 : 0;
            case LE:       return a <= b? 1 : 0;
            case GT:       return a >  b? 1 : 0;
            case GE:       return a >= b? 1 : 0;
            case AND:      return a != 0 && b != 0? 1 : 0;
            default:       return a != 0 || b != 0? 1 : 0; //OR
        }
    }

    /** d, or 1e300 if it is missing, NaN or infinite. */
    private static double ok(double d) {
        return Double.isNaN(d) || d >= 1e295 || d <= -1e295? 1e300 : d;
    }

    //the parser: one method per precedence level
    private void skipSpaces() {
        while (po < text.length() && text.charAt(po) <= ' ') po++;
    }

    /** If the text at po starts with s (a word must not go on with a letter), skips it and returns true. */
    private boolean take(String s) {
        skipSpaces();
        if (!text.startsWith(s, po)) return false;
        int end = po + s.length();
        if (Character.isLetter(s.charAt(0)) && end < text.length() && 
            Character.isLetterOrDigit(text.charAt(end))) return false;
        po = end;
        return true;
    }

    private Node parseOr() {
        Node node = parseAnd();
        while (take("or") || take("||")) 
            node = new Node(OR, 0, node, parseAnd());
        return node;
    }

    private Node parseAnd() {
        Node node = parseNot();
        while (take("and") || take("&&")) 
            node = new Node(AND, 0, node, parseNot());
        return node;
    }

    private Node parseNot() {
        if (take("not") || (!text.startsWith("!=", nextPo()) && take("!"))) 
            return new Node(FIRST_FUNCTION + Functions.length - 1, 0, parseNot(), null);
        return parseComparison();
    }

    private int nextPo() {
        skipSpaces();
        return po;
    }

    private Node parseComparison() {
        Node node = parseAdditive();
        int code = 
            take("==") || take("=")? EQ :
            take("!=") || take("<>")? NE :
            take("<=")? LE : take(">=")? GE : take("<")? LT : take(">")? GT : -1;
        return code < 0? node : new Node(code, 0, node, parseAdditive());
    }

    private Node parseAdditive() {
        Node node = parseTerm();
        while (true) {
            if (take("+"))      node = new Node(ADD,      0, node, parseTerm());
            else if (take("-")) node = new Node(SUBTRACT, 0, node, parseTerm());
            else return node;
        }
    }

    private Node parseTerm() {
        Node node = parseUnary();
        while (true) {
            if (take("*"))      node = new Node(MULTIPLY, 0, node, parseUnary());
            else if (take("/")) node = new Node(DIVIDE,   0, node, parseUnary());
            else return node;
        }
    }

    private Node parseUnary() {
        if (take("-")) return new Node(NEGATE, 0, parseUnary(), null);
        if (take("+")) return parseUnary();
        Node node = parsePrimary();
        if (take("^")) node = new Node(POWER, 0, node, parseUnary());
        return node;
    }

    private Node parsePrimary() {
        skipSpaces();
        if (po >= text.length()) throw new IllegalArgumentException("unexpected end");
        char ch = text.charAt(po);
        if (take("(")) {
            Node node = parseOr();
            expect(")");
            return node;
        }
        if (Character.isDigit(ch) || ch == '.') {
            int start = po;
            while (po < text.length() && (Character.isDigit(text.charAt(po)) || text.charAt(po) == '.')) po++;
            if (po < text.length() && text.charAt(po) == 'e') { //an exponent, if digits follow
                int e = po + 1;
                if (e < text.length() && (text.charAt(e) == '+' || text.charAt(e) == '-')) e++;
                if (e < text.length() && Character.isDigit(text.charAt(e))) {
                    po = e;
                    while (po < text.length() && Character.isDigit(text.charAt(po))) po++;
                }
            }
            try {
                return new Node(NUMBER, Double.parseDouble(text.substring(start, po)), null, null);
            } catch (NumberFormatException e) {
                po = start;
                throw new IllegalArgumentException("bad number");
            }
        }
        if (!Character.isLetter(ch)) throw new IllegalArgumentException("unexpected '" + ch + "'");
        int start = po;
        while (po < text.length() && Character.isLetterOrDigit(text.charAt(po))) po++;
        String name = text.substring(start, po);
        if (name.equals("x"))  return new Node(X, 0, null, null);
        if (name.equals("y"))  return new Node(Y, 0, null, null);
        if (name.equals("e"))  return new Node(NUMBER, Math.E, null, null);
        if (name.equals("pi")) return new Node(NUMBER, Math.PI, null, null);
        if (name.length() == 2 && name.charAt(0) == 'u' && name.charAt(1) >= '1' && name.charAt(1) <= '9') 
            return new Node(U, name.charAt(1) - '0', null, null);
        int f = -1;
        for (int i = 0; i < Functions.length; i++)
            if (Functions[i].equals(name)) f = i;
        if (f < 0 && !name.equals("col")) {
            po = start;
            throw new IllegalArgumentException("unknown name '" + name + "'");
        }
        expect("(");
        Node arg = parseOr();
        expect(")");
        return new Node(f < 0? COL : FIRST_FUNCTION + f, 0, arg, null);
    }

    private void expect(String s) {
        if (!take(s)) throw new IllegalArgumentException("'" + s + "' expected");
    }

}
