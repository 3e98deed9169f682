/*
 * Mirrors one tip-off's comment reply: data holds the comment list, each comment with author,
 * avatar, text and a time kept as a string, plus p_comment when it answers another comment.
 */
package hlhj.fhp.burst.bean;

import java.util.List;

/** All comments of one tip-off. */
public class DetailBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<CommentBean> comment;

        public static class CommentBean {
            public int id;
            public String head_pic;
            public String member_nickname;
            public String user_nickname;
            public String content;
            public String create_at;
            public PCommentBean p_comment;

            /** The comment replied to. */
            public static class PCommentBean {
                public String content;
            }
        }
    }
}
