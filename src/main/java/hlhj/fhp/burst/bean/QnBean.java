/*
 * Mirrors the upload-credentials reply: an upload token, an upload url and a cdn address.
 */
package hlhj.fhp.burst.bean;

/** Video upload credentials. */
public class QnBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String token;
        public String url;
        public String cdn;
    }
}
