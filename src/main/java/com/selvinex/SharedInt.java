package com.selvinex;

/**
 * A thread-safe int shared between a worker thread and the thread that polls it: the
 * regressions' cancelled flag (0 = go on, 1 = cancel) and percentDone (0..100).
 */
class SharedInt {

    private volatile int value;

    /** The constructor sets the initial value. */
    public SharedInt(int value) {
        this.value = value;
    }

    public void set(int value) {this.value = value;}

    public int get() {return value;}

    /** True while the value is 0 (e.g. not cancelled). */
    public boolean no() {return value == 0;}

}
