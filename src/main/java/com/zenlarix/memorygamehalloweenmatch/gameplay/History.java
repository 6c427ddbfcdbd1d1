/*
 * Append-only log of add and remove entries (x, y, value) in fixed arrays of 20000 slots, so count
 * must stay below 20000. NewGame only rewinds count and leaves the old entries. Pop does nothing.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

public class History {

    int count = 0;

    int x[] = new int[20000];
    int y[] = new int[20000];

    boolean isadd[] = new boolean[20000];
    int val[] = new int[20000];

    public void Add(int x1, int y1, int val1) {
        isadd[count] = true;
        val[count] = val1;
        x[count] = x1;
        y[count] = y1;
        count++;

    }

    public void Remove(int x1, int y1, int val1) {
        isadd[count] = false;
        val[count] = val1;
        x[count] = x1;
        y[count] = y1;
        count++;
    }

    public void Pop() {

    }


    public void NewGame() {
        count = 0;
    }
}
