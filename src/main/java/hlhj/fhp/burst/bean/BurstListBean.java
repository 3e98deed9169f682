/*
 * Mirrors the tip-off feed reply as public fields named by its JSON keys: data holds the banner
 * images and the page's tip-offs, each with author, likes, place, text, media and comments.
 */
package hlhj.fhp.burst.bean;

import java.io.Serializable;
import java.util.List;

/** The tip-off feed: banners and a page of tip-offs with up to their comments. */
public class BurstListBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;
        public List<BannerBean> banner;

        public static class BannerBean {
            public String banner_img;
        }

        /**
         * Serializable so that a tip-off can be serialized whole; its comment type must be
         * Serializable too, or serializing fails.
         */
        public static class ListBean implements Serializable {
            public int id;
            public String head_pic;
            public String iconName;
            public String member_nickname;
            public String member_name;
            public int laud_num;
            public int is_laud;
            /**
             * create_at is a long here but a string in MyBurstBean and DetailBean.
             */
            public long create_at;
            public String address;
            public String content;
            public int source_type;
            public List<String> source;
            public String video_thumb;
            public List<CommentBean> comment;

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
}
