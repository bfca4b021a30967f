package com.selvinex;

/**
 * The graph-array helper of the drawing (drawing.graphArray). It names new graphs: graphs are
 * named "Graph #n" (drawing.characters of a type-0 object), and findFirstNotInUse finds the
 * first free n.
 */
public class GraphArray {

    private Drawing drawing;

    /** The constructor is called by Drawing's constructor. */
    public GraphArray(Drawing drawing) {
        this.drawing = drawing;
    }

    /**
     * Returns the 0-based index of the first graph number not in use: the smallest n &gt;= 1 such
     * that no graph object (drawing.getType(i) == 0) is named "Graph #n"
     * (drawing.getCharacters(i)), minus 1. It must not change the drawing's current attributes.
     */
    public int findFirstNotInUse() {
        int nObjects = drawing.getSize();
        boolean inUse[] = new boolean[nObjects + 2];
        for (int i = 0; i < nObjects; i++) {
            String name = drawing.getCharacters(i);
            if (drawing.getType(i) == 0 && name.startsWith("Graph #")) {
                int n = String2.toInt(name.substring(7));
                if (n >= 1 && n <= nObjects) inUse[n] = true;
            }
        }
        int n = 1;
        while (inUse[n]) n++;
        return n - 1;
    }

}
