package com.selvinex;

/** A listener told that point id moved to x,y (e.g., by dragging). */
public interface ListenerID2 {
    void changeTo(int id, double x, double y);
}
