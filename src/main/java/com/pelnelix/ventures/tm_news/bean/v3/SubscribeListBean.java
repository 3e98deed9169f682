/*
 * Describes one subscription account entry with its id, name, logo and type codes, plus display,
 * switch and like flags. There are no annotations, so Gson maps each JSON key to the identically
 * named snake_case field. The class is Serializable, so whole instances can be written with Java
 * serialization.
 */
package com.pelnelix.ventures.tm_news.bean.v3;

import java.io.Serializable;

public class SubscribeListBean implements Serializable {

    private int subscribe_id;
    private String name;
    private String head_logo;
    private int type_id;
    private int subscribe_type;
    /**
     * An int, so the status must arrive as a JSON number; a missing key reads as 0, the hidden
     * state per its comment.
     */
    private int delete_time;//Status状态（1 显示 0 不显示）
    private int is_open;//功能开关状态
    /**
     * The getter is named isIs_like because JavaBean naming adds "is" in front of the field name;
     * the JSON key is still is_like.
     */
    private boolean is_like;

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_logo() {
        return head_logo;
    }

    public void setHead_logo(String head_logo) {
        this.head_logo = head_logo;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSubscribe_type() {
        return subscribe_type;
    }

    public void setSubscribe_type(int subscribe_type) {
        this.subscribe_type = subscribe_type;
    }

    public int getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(int delete_time) {
        this.delete_time = delete_time;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }
}
