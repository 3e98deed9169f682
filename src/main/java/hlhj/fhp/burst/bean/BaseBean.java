/*
 * Holds a burst reply as public fields, with data kept as a raw string.
 */
package hlhj.fhp.burst.bean;

/** Burst reply envelope: code 1 success, 500 not logged in; data is the new comment's id after a comment. */
public class BaseBean {
    public int code;
    public String msg;
    public String data;
}
