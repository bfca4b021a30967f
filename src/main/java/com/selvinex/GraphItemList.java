package com.selvinex;

import java.util.ArrayList;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * The list of items of a graph part (GraphDataset, GraphFunction, GraphMap, GraphComment).
 *
 * <p>Index w: 0 = all items, 1..n = one item, n+1 = "New". Setters with 0 change all;
 * getters with 0 give item 1's value, and with an index that is not an item the default.
 * In .draw files a part writes one statement per attribute with one argument per item
 * (printAttributes).
 */
public abstract class GraphItemList<T extends GraphItemList.Item> {

    /** The settings of one item. */
    static class Item implements Cloneable {
        /** A copy (all fields are values or Strings; a subclass with arrays copies them too). */
        Item copy() {
            try {
                return (Item)clone();
            } catch (CloneNotSupportedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 
     * The cumulative ranges of a part's plotted values along each axis (GraphDataset, 
     * GraphFunction: set by their validate).
     */
    static class Ranges {
        private final Graph graph;
        private final double[] min = new double[4], max = new double[4];

        Ranges(Graph graph) {
            this.graph = graph;
            clear();
        }

        /** Forgets the ranges (1e300 = none). */
        void clear() {
            java.util.Arrays.fill(min, 1e300);
            java.util.Arrays.fill(max, 1e300);
        }

        /** Widens the range of axis a to include d (if the axis can show it). */
        void extend(int a, double d) {
            if (d >= 1e295 || GraphAxis.linearize(graph.axis.getType(a), d) >= 1e295) return;
            min[a] = min[a] >= 1e295? d : Math.min(min[a], d);
            max[a] = max[a] >= 1e295? d : Math.max(max[a], d);
        }

        /** The minimum along axis a (1e300 if none). */
        double getMin(int a) {return min[GraphAxis.one(a)];}

        /** The maximum along axis a (-Infinity if none, which String2.gen shows as missing: Math.max of two parts' maxima works). */
        double getMax(int a) {double d = max[GraphAxis.one(a)]; return d >= 1e295? Double.NEGATIVE_INFINITY : d;}
    }

    protected Graph graph;
    protected ArrayList<T> items = new ArrayList<T>();
    private final Supplier<T> newItem;
    private final T defaultItem;

    /**
     * The constructor makes an empty list.
     *
     * @param newItem makes an item with the default settings
     */
    protected GraphItemList(Graph graph, Supplier<T> newItem) {
        this.graph = graph;
        this.newItem = newItem;
        defaultItem = newItem.get();
    }

    /** Item w (0 = item 1); the default item if w is not an item. */
    protected T item(int w) {
        if (w == 0) w = 1;
        return w >= 1 && w <= items.size()? items.get(w - 1) : defaultItem;
    }
    /** For setters: the first item to change (0 = all). */
    protected int first(int w) {return w <= 0? 1 : w;}
    /** For setters: the last item to change (0 = all; not an item = none). */
    protected int last(int w)  {return w == 0? items.size() : w < 0? 0 : Math.min(w, items.size());}

    /** A deep copy of t. */
    @SuppressWarnings("unchecked")
    private T copyOf(T t) {return (T)t.copy();}

    /** Deep-copies the items into dest. */
    public void clone(GraphItemList<T> dest) {
        dest.items.clear();
        for (int i = 0; i < items.size(); i++) 
            dest.items.add(copyOf(items.get(i)));
    }

    /** Attribute a (of the part's attribute names) of it, as written in a .draw file (strings quoted). */
    abstract String getAttribute(T it, int a);

    /**
     * After the statements already written (error), writes one .draw statement per attribute,
     * prefix + attribute + "(" + one argument per item + ");", e.g. 
     * "graph.dataset.variable2(3, 5);" (none if there are no items).
     *
     * @return "" or the first error from printTo
     */
    protected String printAttributes(PrintToAble printTo, String error, String prefix, String[] attributes) {
        for (int a = 0; items.size() > 0 && a < attributes.length && error.length() == 0; a++) {
            final int fa = a;
            error = Graph.print(printTo, error, prefix + attributes[a] + "(" + 
                Graph.join(items.size(), w -> getAttribute(items.get(w), fa)) + ")");
        }
        return error;
    }

    /** The index in attributes of the attribute named by method (with or without "("); -1 if none. */
    static int attribute(String[] attributes, String method) {
        String name = method.endsWith("(")? method.substring(0, method.length() - 1) : method;
        return java.util.Arrays.asList(attributes).indexOf(name);
    }

    /**
     * Fills (or makes, if old is null) a choice of the items: [allLabel if not null],
     * label(1) ... label(n), [newLabel if not null]; selects item select.
     *
     * @return the choice
     */
    protected O2Choice fillChoice(O2Choice old, String allLabel, String newLabel, int select, 
            IntFunction<String> label) {
        O2Choice choice = old == null? new O2Choice() : old;
        choice.removeAll();
        if (allLabel != null) choice.add(allLabel);
        for (int w = 1; w <= items.size(); w++) choice.add(label.apply(w));
        if (newLabel != null) choice.add(newLabel);
        choice.select(select);
        return choice;
    }

    /** Inserts n new items (default settings) before item at (1..n+1). */
    public void insert(int at, int n) {
        at = Math.max(1, Math.min(items.size() + 1, at));
        for (int i = 0; i < n; i++) items.add(at - 1, newItem.get());
    }

    /** Deletes items first..last (1-based, inclusive). */
    public void delete(int first, int last) {
        first = Math.max(1, first);
        last = Math.min(items.size(), last);
        for (int i = last; i >= first; i--) items.remove(i - 1);
    }

    /**
     * Moves (isMove) or copies items first..last to before item 'before' (index as before
     * the move; n+1 = to the end). Up = (true, d, d, d-1), Down = (true, d, d, d+2), Copy =
     * (false, d, d, d+1).
     */
    public void move(boolean isMove, int first, int last, int before) {
        int n = items.size();
        if (first < 1 || last > n || first > last || before < 1 || before > n + 1) return;
        ArrayList<T> moved = new ArrayList<T>();
        for (int i = first; i <= last; i++) {
            T t = items.get(i - 1);
            moved.add(isMove? t : copyOf(t));
        }
        if (isMove) {
            if (before >= first && before <= last + 1) return;
            for (int i = last; i >= first; i--) items.remove(i - 1);
            if (before > last) before -= last - first + 1;
        }
        items.addAll(before - 1, moved);
    }

    /** Draws (or covers) item w (1..n); 0 = all. "" or an error message. */
    public abstract String draw(int w);

    /** Draws (or covers) the items in turn, until the redraw is cancelled; "" or the first error. */
    protected String drawEach() {
        String error = "";
        for (int w = 1; w <= items.size() && !graph.path.nps.getCancelRedraw(); w++) 
            error = String2.setError(error, draw(w));
        return error;
    }

    /** Makes the number of items n: deletes the extra ones or appends new default ones. */
    protected void setNItems(int n) {
        while (items.size() > Math.max(0, n)) items.remove(items.size() - 1);
        while (items.size() < n) items.add(newItem.get());
    }

}
