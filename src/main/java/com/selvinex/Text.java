package com.selvinex;

import java.text.Normalizer;
import java.util.HashMap;

/**
 * Text helpers and the character entity tables. An entity is a character's name between
 * '&amp;' and ';' (e.g., "&amp;alpha;"); text objects hold entities for the characters that
 * a keyboard (or an ISO-8859-1 .draw file) lacks, and the renderer turns them back into
 * characters with ampnameToUnicode. The entities are sorted into groups, which DEntity offers
 * the user: all of the standard HTML 4 entities, plus the names that ImportDra writes
 * (e.g., "&amp;therefore;", "&amp;mnplus;", the marker names "&amp;circf;"...), plus the
 * program's private-use glyphs 0xE000-0xE3FF (the Electrical, International, Map and
 * Landscape fonts), named prefix + code, e.g., "&amp;elec65;" for 0xE041.
 */
public class Text {

    /** The names of the entity groups. */
    public static final String[] entityGroupNames = {"Latin 1", "Greek", "Math", "Arrows", "Other",
        "Markers", "Electrical", "International", "Map", "Landscape"};

    /** The entity names (without '&amp;' and ';') in each group. */
    public static final String[][] entityNames = {
        {"nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect", "uml", "copy",
         "ordf", "laquo", "not", "shy", "reg", "macr", "deg", "plusmn", "sup2", "sup3",
         "acute", "micro", "para", "middot", "cedil", "sup1", "ordm", "raquo", "frac14",
         "frac12", "frac34", "iquest", "Agrave", "Aacute", "Acirc", "Atilde", "Auml", "Aring",
         "AElig", "Ccedil", "Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute", "Icirc",
         "Iuml", "ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times",
         "Oslash", "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig", "agrave",
         "aacute", "acirc", "atilde", "auml", "aring", "aelig", "ccedil", "egrave", "eacute",
         "ecirc", "euml", "igrave", "iacute", "icirc", "iuml", "eth", "ntilde", "ograve",
         "oacute", "ocirc", "otilde", "ouml", "divide", "oslash", "ugrave", "uacute", "ucirc",
         "uuml", "yacute", "thorn", "yuml"},
        {"Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta", "Eta", "Theta", "Iota", "Kappa",
         "Lambda", "Mu", "Nu", "Xi", "Omicron", "Pi", "Rho", "Sigma", "Tau", "Upsilon", "Phi",
         "Chi", "Psi", "Omega", "alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta",
         "theta", "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi", "rho",
         "sigmaf", "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega", "thetasym",
         "upsih", "phiv", "piv", "epsiv"},
        {"forall", "part", "exist", "empty", "nabla", "isin", "notin", "ni", "prod", "sum",
         "minus", "mnplus", "lowast", "radic", "prop", "infin", "ang", "and", "or", "cap",
         "cup", "int", "there4", "sim", "cong", "asymp", "ne", "equiv", "le", "ge", "Lt", "Gt",
         "sub", "sup", "nsub", "sube", "supe", "sqsub", "sqsup", "sqcap", "sqcup", "oplus",
         "otimes", "perp", "sdot", "vellip", "lceil", "rceil", "lfloor", "rfloor", "lang",
         "rang", "ldsqb", "rdsqb"},
        {"larr", "uarr", "rarr", "darr", "harr", "crarr", "lrarr", "lrharr", "lArr", "uArr",
         "rArr", "dArr", "hArr"},
        {"quot", "amp", "lt", "gt", "grave", "verbar", "OElig", "oelig", "Scaron", "scaron",
         "Yuml", "fnof", "circ", "caron", "breve", "tilde", "ensp", "emsp", "thinsp", "zwnj",
         "zwj", "lrm", "rlm", "ndash", "mdash", "lsquo", "rsquo", "sbquo", "ldquo", "rdquo",
         "bdquo", "dagger", "Dagger", "bull", "hellip", "permil", "prime", "Prime", "lsaquo",
         "rsaquo", "oline", "frasl", "euro", "image", "weierp", "real", "trade", "omegat",
         "alefsym", "loz", "spades", "clubs", "hearts", "diams"},
        {"mCross", "mX", "mAst8", "circle", "utri", "sqr", "dia", "dtri", "circf", "utrif",
         "sqrf", "diaf", "dtrif", "circsf", "circef", "xcirc"},
            null, null, null, null}; //the private-use groups are filled in below

    /** The characters of the entities: entityChars[group].charAt(index). */
    public static final String[] entityChars = {
        "\u00a0\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab" +
        "\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7" +
        "\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf\u00c0\u00c1\u00c2\u00c3" +
        "\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf" +
        "\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db" +
        "\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7" +
        "\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3" +
        "\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff",
        "\u0391\u0392\u0393\u0394\u0395\u0396\u0397\u0398\u0399\u039a\u039b\u039c" +
        "\u039d\u039e\u039f\u03a0\u03a1\u03a3\u03a4\u03a5\u03a6\u03a7\u03a8\u03a9" +
        "\u03b1\u03b2\u03b3\u03b4\u03b5\u03b6\u03b7\u03b8\u03b9\u03ba\u03bb\u03bc" +
        "\u03bd\u03be\u03bf\u03c0\u03c1\u03c2\u03c3\u03c4\u03c5\u03c6\u03c7\u03c8" +
        "\u03c9\u03d1\u03d2\u03d5\u03d6\u03f5",
        "\u2200\u2202\u2203\u2205\u2207\u2208\u2209\u220b\u220f\u2211\u2212\u2213" +
        "\u2217\u221a\u221d\u221e\u2220\u2227\u2228\u2229\u222a\u222b\u2234\u223c" +
        "\u2245\u2248\u2260\u2261\u2264\u2265\u226a\u226b\u2282\u2283\u2284\u2286" +
        "\u2287\u228f\u2290\u2293\u2294\u2295\u2297\u22a5\u22c5\u22ee\u2308\u2309" +
        "\u230a\u230b\u2329\u232a\u27e6\u27e7",
        "\u2190\u2191\u2192\u2193\u2194\u21b5\u21c6\u21cb\u21d0\u21d1\u21d2\u21d3" +
        "\u21d4",
        "\"&<>`|\u0152\u0153\u0160\u0161\u0178\u0192" +
        "\u02c6\u02c7\u02d8\u02dc\u2002\u2003\u2009\u200c\u200d\u200e\u200f\u2013" +
        "\u2014\u2018\u2019\u201a\u201c\u201d\u201e\u2020\u2021\u2022\u2026\u2030" +
        "\u2032\u2033\u2039\u203a\u203e\u2044\u20ac\u2111\u2118\u211c\u2122\u2127" +
        "\u2135\u25ca\u2660\u2663\u2665\u2666",
        "+\u00d7\u2733\u25cb\u25b3\u25a1\u25c7\u25bd\u25cf\u25b2\u25a0\u25c6\u25bc\u25d2\u25d1\u25ef",
        null, null, null, null};

    /** The name prefixes of the private-use glyphs 0xE000-0xE0FF, 0xE100-0xE1FF, ... */
    private static final String[] privatePrefixes = {"elec", "inter", "map", "landsc"};

    /** Other names (not offered in the groups) for some of the characters. */
    private static final String[] aliases = {
        "epsi", "\u03b5", "upsi", "\u03c5", "thetav", "\u03d1", "sigmav", "\u03c2", "Upsi", "\u03d2",
        "ap", "\u2248", "angle", "\u2220", "partial", "\u2202", "therefore", "\u2234",
        "lrArr", "\u21d4", "enter", "\u21b5", "dag", "\u2020", "spsymbol", " "};

    /** The accent names that ImportDra joins to any letter (e.g., "&amp;hmacr;"), and their combining marks. */
    private static final String[] accentNames = {"grave", "acute", "circ", "tilde", "macr", 
        "breve", "dot", "uml", "ring", "caron", "cedil"};
    private static final String accentMarks = 
        "\u0300\u0301\u0302\u0303\u0304\u0306\u0307\u0308\u030a\u030c\u0327";

    private static final HashMap<String, Character> nameToChar = new HashMap<String, Character>();
    private static final HashMap<Character, String> charToName = new HashMap<Character, String>();

    static {
        //the private-use glyphs: the printable codes 33..126 of each font
        int nFixed = entityNames.length - privatePrefixes.length;
        for (int p = 0; p < privatePrefixes.length; p++) {
            String[] names = new String[94];
            StringBuilder chars = new StringBuilder();
            for (int code = 33; code <= 126; code++) {
                names[code - 33] = privatePrefixes[p] + code;
                chars.append((char)(0xe000 + p * 0x100 + code));
            }
            entityNames[nFixed + p] = names;
            entityChars[nFixed + p] = chars.toString();
        }

        //the lookup tables (for a character with several names, the first name is used)
        for (int g = 0; g < entityNames.length; g++) {
            for (int i = 0; i < entityNames[g].length; i++) {
                Character c = Character.valueOf(entityChars[g].charAt(i));
                nameToChar.put(entityNames[g][i], c);
                if (!charToName.containsKey(c))
                    charToName.put(c, entityNames[g][i]);
            }
        }
        for (int i = 0; i < aliases.length; i += 2)
            nameToChar.put(aliases[i], Character.valueOf(aliases[i + 1].charAt(0)));
    }

    /**
     * This returns the entity for a character: "&amp;name;" for the private-use glyphs 
     * 0xE000-0xE3FF and for the non-ASCII characters that have a name; else the character itself.
     *
     * @param c a character
     * @return the entity (or the character) as a String
     */
    public static String unicodeToAmpname(char c) {
        if (c >= 0xe000 && c <= 0xe3ff)
            return "&" + privatePrefixes[(c - 0xe000) >> 8] + (c & 0xff) + ";";
        String name = c < 0x80? null : charToName.get(Character.valueOf(c));
        return name == null? String.valueOf(c) : "&" + name + ";";
    }

    /**
     * This returns the text that an entity stands for: the character of a named entity
     * (e.g., "alpha" gives "\u03b1", "elec65" gives "\ue041"), or, for a name made of one 
     * character and an accent name (e.g., "hmacr"), that character with the accent
     * (one character where Unicode has one, else the character and a combining mark).
     *
     * @param name the entity's name, with or without the surrounding '&amp;' and ';'
     * @return the text, or null if the name isn't known
     */
    public static String ampnameToUnicode(String name) {
        if (name.startsWith("&")) name = name.substring(1);
        if (name.endsWith(";"))   name = name.substring(0, name.length() - 1);
        Character c = nameToChar.get(name);
        if (c != null) 
            return c.toString();
        for (int p = 0; p < privatePrefixes.length; p++) {
            String code = name.startsWith(privatePrefixes[p])? name.substring(privatePrefixes[p].length()) : "";
            if (code.length() > 0 && code.length() <= 3 && code.chars().allMatch(Character::isDigit) &&
                Integer.parseInt(code) <= 0xff)
                return String.valueOf((char)(0xe000 + p * 0x100 + Integer.parseInt(code)));
        }
        for (int i = 0; i < accentNames.length; i++) {
            if (name.length() == accentNames[i].length() + 1 && name.endsWith(accentNames[i]))
                return Normalizer.normalize(name.charAt(0) + accentMarks.substring(i, i + 1), 
                    Normalizer.Form.NFC);
        }
        return null;
    }

    /**
     * This converts plain text to the program's HTML-like text: '&amp;', '&lt;' and '&gt;' become
     * entities, as do characters above 0xFF (which an ISO-8859-1 .draw file can't hold),
     * and each space that follows a space becomes "&amp;nbsp;" (as ImportDra does),
     * so the renderer doesn't collapse the spaces.
     *
     * @param s plain text
     * @return the HTML-like text
     */
    public static String convertTextToHTML(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if      (ch == '&') sb.append("&amp;");
            else if (ch == '<') sb.append("&lt;");
            else if (ch == '>') sb.append("&gt;");
            else if (ch == ' ' && i > 0 && s.charAt(i - 1) == ' ') sb.append("&nbsp;");
            else if (ch > 0xff) sb.append(unicodeToAmpname(ch));
            else sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * This inserts an entity ("&amp;name;") into a text field at the caret, 
     * replacing the selected text (if any), and puts the caret after it.
     *
     * @param group the entity group (see entityGroupNames)
     * @param index the entity's index in the group
     * @param tf the text field
     */
    public static void insertEntity(int group, int index, O2TextField tf) {
        if (group < 0 || group >= entityNames.length || index < 0 || index >= entityNames[group].length)
            return;
        DInsertList.insert(tf, "&" + entityNames[group][index] + ";");
    }
}
