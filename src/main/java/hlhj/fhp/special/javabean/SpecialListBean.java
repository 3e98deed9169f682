/*
 * Read-only mirror of the subject list reply: the fields are private and have getters but no
 * setters, so only a reflective JSON reader can fill them.
 */
package hlhj.fhp.special.javabean;

import java.util.List;

/**
 * 专题列表：data 为专题（id、名称、封面图）。
 */
public class SpecialListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String subject_name;
        private String subject_thumb;

        public int getId() {
            return id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public String getSubject_thumb() {
            return subject_thumb;
        }
    }
}
