/*
 * Holds a star id and a starred flag, which default to 0 and false; the fields are declared after
 * their accessors.
 */
package com.pelnelix.ventures.tm_news.event;

public class StarLocalEvent {
    public int getStarId() {
        return starId;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    private int starId;
    private boolean isStar;
}
