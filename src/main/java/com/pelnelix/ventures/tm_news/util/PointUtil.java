/*
 * Shows a points-earned toast for article actions and reads the awarded points from a server JSON
 * reply. The POINT_TYPE constants choose the toast text. getPoint's result can go straight to
 * showToast, because a failure returns -1 and showToast ignores zero or less.
 */
package com.pelnelix.ventures.tm_news.util;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.widget.toast.TMToast;

public class PointUtil {
    /**
     * 阅读资讯
     */
    public static final int POINT_TYPE_READ = 1;
    /**
     * 评论资讯
     */
    public static final int POINT_TYPE_COMMENT = 2;
    /**
     * 点赞资讯
     */
    public static final int POINT_TYPE_PRAISE = 3;
    /**
     * 收藏资讯
     */
    public static final int POINT_TYPE_LIKE = 4;
    /**
     * 分享资讯
     */
    public static final int POINT_TYPE_SHARE = 5;
    /**
     * 资讯发布
     */
    public static final int POINT_TYPE_PUBLISH = 6;

    /**
     * 显示提示
     *
     * @param type  类型
     * @param point 积分
     */
    public static void showToast(int type, int point) {
        // Zero, negative values and the -1 failure value from getPoint produce no toast.
        if (point <= 0) return;
        switch (type) {
            case POINT_TYPE_READ:
                TMToast.show("阅读资讯 积分+" + point);
                break;
            case POINT_TYPE_COMMENT:
                TMToast.show("评论资讯 积分+" + point);
                break;
            case POINT_TYPE_PRAISE:
                TMToast.show("点赞资讯 积分+" + point);
                break;
            case POINT_TYPE_LIKE:
                TMToast.show("收藏资讯 积分+" + point);
                break;
            case POINT_TYPE_SHARE:
                TMToast.show("分享资讯 积分+" + point);
                break;
            case POINT_TYPE_PUBLISH:
                TMToast.show("发布资讯 积分+" + point);
                break;
            // An unknown type shows nothing.
            default:
                break;
        }
    }

    /**
     * 获取数据
     *
     * @param data 返回值
     * @return 积分；-1 标识获取失败
     */
    public static int getPoint(JsonObject data) {
        // Expects a shape like {"data":{"point":5}} and returns 5. A missing data field, a data
        // that is not an object, or a missing point gives -1, and getAsInt throws if point can't
        // be read as an int.
        if (data != null && data.has("data") && data.get("data").isJsonObject()) {
            JsonObject dataObj = data.get("data").getAsJsonObject();
            if (dataObj.has("point")) {
                return dataObj.get("point").getAsInt();
            }
        }
        return -1;
    }
}
