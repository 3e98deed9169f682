/*
 * Mirrors the reply listing the user's own tip-offs; unlike the feed, data is the list itself and
 * there are no banners.
 */
package hlhj.fhp.burst.bean;

import java.io.Serializable;
import java.util.List;

/** My own tip-offs, a page of them. */
public class MyBurstBean {
    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * Has the same fields as the feed's ListBean, except that create_at is a string here and a
     * long there.
     */
    public static class DataBean implements Serializable {
        public int id;
        public String head_pic;
        public String iconName;
        public String member_nickname;
        public String member_name;
        public String content;
        public int laud_num;
        public int is_laud;
        public String address;
        public String create_at;
        public int source_type;
        public List<String> source;
        public String video_thumb;
        public List<CommentBean> comment;

        /**
         * Serializable like its parent, so a serialized tip-off keeps its comments.
         */
        public static class CommentBean implements Serializable {
            public int id;
            public String member_name;
            public String member_nickname;
            public String one_member_name;
            public String one_member_nickname;
            public String content;
            public String one_content;
        }
    }
}
