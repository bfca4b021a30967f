package com.selvinex;

/** A listener told a new String (e.g., CoText's text). */
public interface ListenerS {
    void changeTo(String s);
}
