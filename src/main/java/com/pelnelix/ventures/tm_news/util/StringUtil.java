/*
 * Gathers string helpers for the news module: relative and absolute time text from timestamps in
 * seconds, clock-style durations, H5 page URLs for articles, audio, reports and images,
 * query-value lookup, and the JSON extend payload used to open an article. Timestamps in seconds
 * are turned into milliseconds before they reach SimpleDateFormat or Calendar, which use the
 * device's default time zone. Every URL builder appends to TMServerConfig.BASE_URL. getValueByName
 * is the shared parser behind isNewJS, isYBRadio and UiUtil's image sizing. A few helpers are
 * instance methods reached through the lazy getInstance singleton; the rest are static.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.bean.PBean;
import com.pelnelix.ventures.tm_news.bean.news.ExtendBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 存放格式化等雍长方法
 */
public class StringUtil {
    /**
     * One Gson serves getExtendStr for both the inner parameter JSON and the outer payload.
     */
    private final static Gson gson = new Gson();

    private static StringUtil instance;

    /**
     * Needed only for the instance methods below, such as getKNumber, isNewJS and getToday.
     */
    public static StringUtil getInstance() {
        if (instance == null) {
            instance = new StringUtil();
        }
        return instance;
    }

    //处理时间
    public static String getTimeStr(int time) {
        // time is in seconds and del is its age, so a time in the future gives a negative age and
        // shows as just now.
        long current = System.currentTimeMillis() / 1000;

        int del = (int) current - time;
        if (del < 60) {
            return "刚刚";
        } else if (del < 60 * 60) {
            // Ages under an hour show whole minutes, e.g. 150 seconds gives 2; from one to six
            // hours they show whole hours, e.g. 7300 seconds gives 2.
            int min = del / 60;
            return "" + min + "分钟前";
        } else if (60 * 60 <= del && del < 60 * 60 * 6) {
            int hour = del / 60 / 60;
            return "" + hour + "小时前";
        } else if (60 * 60 * 6 <= del && del < 60 * 60 * 24) {
            // Appending "000" to the decimal text turns seconds into milliseconds; ages from six
            // hours up to one week both go through handleDate, which picks clock time, yesterday
            // or month and day.
            return handleDate(Long.parseLong(time + "000"));
        } else if (60 * 60 * 24 <= del && del < 60 * 60 * 24 * 7) {
            return handleDate(Long.parseLong(time + "000"));
        } else {
            // 超过一周显示正常时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Anything a week old or more shows only the date.
            Date date = new Date(Long.parseLong(time + "000"));
            return sdf.format(date);
        }
    }

    /**
     * publishTime is in seconds; the caller supplies the date pattern.
     */
    public static String getTimeStr(long publishTime, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(Long.parseLong(publishTime + "000"));
        return sdf.format(date);
    }

    /**
     * times is in milliseconds; only today's and yesterday's items keep the short HH:mm form.
     */
    private static String handleDate(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date news = new Date(times);
        Date now = new Date();

        long news_time = news.getTime();
        long today = now.getTime();

        if (isToday(today, news_time)) {
            return sdf.format(news);
        }

        if (isYesterday(today, news_time)) {
            return "昨天 " + sdf.format(news);
        }

        sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(news);
    }

    /**
     * Compares only the DAY_OF_YEAR fields of the two millisecond instants in the default
     * calendar.
     */
    public static boolean isToday(long day1, long day2) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(day1);
        int d1 = ca.get(Calendar.DAY_OF_YEAR);
        ca.setTimeInMillis(day2);
        int d2 = ca.get(Calendar.DAY_OF_YEAR);
        return d1 == d2;
    }

    /**
     * True when the first day of year is exactly one above the second, e.g. 100 and 99; isTomorrow
     * checks the reverse order.
     */
    public static boolean isYesterday(long today, long that) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(today);
        int d1 = ca.get(Calendar.DAY_OF_YEAR);
        ca.setTimeInMillis(that);
        int d2 = ca.get(Calendar.DAY_OF_YEAR);
        return d1 - d2 == 1;
    }

    public static boolean isTomorrow(long today, long that) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(today);
        int d1 = ca.get(Calendar.DAY_OF_YEAR);
        ca.setTimeInMillis(that);
        int d2 = ca.get(Calendar.DAY_OF_YEAR);
        return d2 - d1 == 1;
    }

    /**
     * @param timeStamp 时间戳(单位秒)
     */
    public static String getTimeFormat(int timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 1000L makes the product a long; the same seconds times 1000 as an int would overflow for
        // current timestamps.
        return sdf.format(new Date(1000L * timeStamp));
    }

    /**
     * @param timeStamp 时间戳(单位秒)
     */
    public static String getTimeFormatContainSecond(int timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(1000L * timeStamp));
    }

    /**
     * duration is in seconds. Under a minute gives "00:ss", e.g. 7 gives "00:07"; otherwise
     * minutes and seconds are padded and hours appear only when nonzero, e.g. 125 gives "02:05"
     * and 3725 gives "01:02:05".
     */
    public static String getFormatTime(int duration) {
        StringBuilder timeStr = new StringBuilder();
        if (duration < 60) {
            timeStr.append("00:");
            timeStr.append(duration < 10 ? "0" + duration : String.valueOf(duration));
        } else {
            //大于1小时换算
            int hour = duration / 3600;
            int min = duration % 3600 / 60;
            int sec = duration % 60;
            if (hour > 0) {
                timeStr.append(hour < 10 ? "0" + hour : hour);
                timeStr.append(":");
            }
            timeStr.append(min < 10 ? "0" + min : min);
            timeStr.append(":");
            timeStr.append(sec < 10 ? "0" + sec : sec);
        }
        return timeStr.length() > 0 ? timeStr.toString() : "";
    }

    /**
     * extend字段值
     *
     * @return 获得extend里的字符串
     */
    public static String getExtendStr(NewArticleListBean newArticleListBean) {
        // Both client sections get the same parameter JSON (id as text, mode, title, subscribe
        // flag), a native flag of true, a target screen and an empty www folder; source and
        // publish time go on the outer object.
        ExtendBean extendBean = new ExtendBean();
        PBean pBean = new PBean();
        pBean.setArticleId(String.valueOf(newArticleListBean.getArticleId()));
        pBean.setArticleMode(newArticleListBean.getArticleMode());
        pBean.setTitle(newArticleListBean.getTitle());
        pBean.setIsSubscribe(newArticleListBean.getIsSubscribe());
        //设置ios端字段值
        ExtendBean.IosInfoBean iosInfoBean = new ExtendBean.IosInfoBean();
        iosInfoBean.setNativeX(true);
        iosInfoBean.setSrc("TMNINewsDetailsController");
        iosInfoBean.setParamStr(gson.toJson(pBean));
        iosInfoBean.setWwwFolder("");
        extendBean.setIosInfo(iosInfoBean);

        //设置android端字段值
        ExtendBean.AndroidInfoBean androidInfoBean = new ExtendBean.AndroidInfoBean();
        androidInfoBean.setNativeX(true);
        androidInfoBean.setSrc("com.pelnelix.ventures.tm_news.view.NewsTransferActivity");
        androidInfoBean.setParamStr(gson.toJson(pBean));
        androidInfoBean.setWwwFolder("");
        extendBean.setAndroidInfo(androidInfoBean);

        extendBean.setSource(newArticleListBean.getSource());
        extendBean.setPublishTime(newArticleListBean.getPublishTime());
        String extendStr = gson.toJson(extendBean);
        TMLog.i("getExtendStr", extendStr);
        return extendStr;
    }

    /**
     * 获得举报新闻的web地址
     */
    public static String getReportUrl(int articleId) {
        // Each call puts the current time in milliseconds into the URL, and isnewjs=1 makes
        // isNewJS return true for it.
        return TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/report/index" + "?id=" + articleId + "&time=" + System.currentTimeMillis() + "&isnewjs=1";
    }

    /**
     * 拼接新闻地址
     *
     * @param id          新闻id
     * @param mode        新闻类型
     * @param infoSource  信息来源，大于1时infoType为2
     *
     * @return 对应类型的新闻地址，未知类型返回空串
     */
    public static String getArticleUrl(Context context, int id, int mode, int infoSource) {
        // Defaults to adding the timestamp and, when one is stored, the login token.
        return getArticleUrl(context, id, mode, infoSource, true);
    }

    public static String getArticleUrl(Context context, int id, int mode, int infoSource, boolean isNeedToken) {
        //公共参数部分
        StringBuilder commonParams = new StringBuilder();

        // Token and timestamp are added only when requested; a missing token drops just that
        // parameter.
        if (isNeedToken) {
            commonParams.append("&timestamp=").append(System.currentTimeMillis());
            String token = TMSharedPUtil.getTMToken(context);
            if (!TextUtils.isEmpty(token)) {
                commonParams.append("&token=").append(token);
            }
        }
        String typeUrl = "";
        // Modes 1 to 5 choose the page, and infoSource above 1 gives infoType=2, otherwise 1. Mode
        // 1 starts the query with type=app, and modes 2 and 5 build the same URL. For example mode
        // 3, id 42, source 2 and no token give ".../pages/picture/detail?id=42&infoType=2".
        if (mode == 1) {
            typeUrl = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/detail?type=app" + "&id=" + id + (infoSource > 1 ? "&infoType=2" : "&infoType=1") + commonParams;
        } else if (mode == 2) {
            typeUrl = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/detail" + "?id=" + id + (infoSource > 1 ? "&infoType=2" : "&infoType=1") + commonParams;
        } else if (mode == 3) {
            typeUrl = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/picture/detail" + "?id=" + id + (infoSource > 1 ? "&infoType=2" : "&infoType=1") + commonParams;
        } else if (mode == 4) {
            typeUrl = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/videoContent" + "?id=" + id + (infoSource > 1 ? "&infoType=2" : "&infoType=1") + commonParams;
        } else if (mode == 5) {
            typeUrl = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/detail" + "?id=" + id + (infoSource > 1 ? "&infoType=2" : "&infoType=1") + commonParams;
        }
        // Any other mode returns the empty string.
        return typeUrl;
    }

    /**
     * 获取音频信息分享地址
     */
    public static String getAudioDetailShareUrl(int topic_id, int articleId) {

        //公共参数部分
        StringBuilder commonParams = new StringBuilder();
        commonParams.append("&timestamp=").append(System.currentTimeMillis());
        // A topic_id of zero or below leaves the topic_id value empty; the timestamp is always
        // added and the token never is.
        String url = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/artical/detail" + "?id=" + articleId + "&topic_id=" + (topic_id <= 0 ? "" : topic_id) + commonParams;
        return url;
    }

    public static String getAudioAlbumShareUrl(int topic_id) {

        //公共参数部分
        StringBuilder commonParams = new StringBuilder();
        commonParams.append("&timestamp=").append(System.currentTimeMillis());
        // The topic id fills the id parameter of the album page.
        String url = TMServerConfig.BASE_URL + "/application/tenma01zx_eqlil/view/h5/index.html#/pages/audioAlbum/index" + "?id=" + topic_id + commonParams;
        return url;
    }

    //处理时间
    public static String getTimeStr(String state_time) {
        // Parses the text into seconds and reuses the int version; if parsing fails, the input
        // comes back unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf.parse(state_time);
            int time = (int) (date.getTime() / 1000);

            return getTimeStr(time);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return state_time;
    }

    /**
     * 数字转为k
     */
    public String getKNumber(int last_read_num) {

        // Integer division drops the remainder, e.g. 1999 gives "1k" and 999 stays "999".
        if (last_read_num >= 1000) {
            return (last_read_num / 1000) + "k";
        } else {
            return "" + last_read_num;
        }

    }

    /**
     * 获取真实的url
     */
    public static String getRealUrl(String thumbnail) {
        // Empty or null gives an empty string. Text starting with http, which also covers https,
        // is returned as is, and anything else is appended to BASE_URL with no separator added.
        if (TextUtils.isEmpty(thumbnail)) {
            return "";
        }
        if (thumbnail.startsWith("http")) {
            return thumbnail;
        } else {
            return TMServerConfig.BASE_URL + thumbnail;
        }
    }

    public static String arrayToStrWithComma(String[] needChange) {
        //字符串追加工具类
        StringBuffer stringBuffer = new StringBuffer();
        //遍历数组，拼接字符串
        for (int i = 0; i < needChange.length; i++) {
            // Commas go only between elements, e.g. {"a","b"} gives "a,b", and an empty array
            // gives an empty string.
            stringBuffer.append(needChange[i]);
            if (i != needChange.length - 1) {
                stringBuffer.append(",");
            }

        }
        return stringBuffer.toString();
    }

    public static String getValueByName(String url, String name) {
        // With no question mark, indexOf returns -1 and the whole string is searched. The first
        // pair whose text contains name wins, with "name=" removed, e.g. "x?tm_w=300&tm_h=200" and
        // "tm_h" give "200"; no match gives an empty string.
        int index = url.indexOf("?");
        String substring = url.substring(index + 1);
        String[] split = substring.split("&");

        for (String item :
                split) {
            if (item.contains(name)) {
                return item.replace(name + "=", "");
            }
        }
        return "";
    }


    /**
     * Both read-count helpers return the read number as text for a NewArticleListBean and an empty
     * string for anything else.
     */
    public <T> String getReadNumNeed(T jsonObject) {
        if (jsonObject instanceof NewArticleListBean) {
            return ((NewArticleListBean) jsonObject).getReadNum() + "";
        }
        return "";
    }

    public <T> String getReadNum(T jsonObject) {
        if (jsonObject instanceof NewArticleListBean) {
            return ((NewArticleListBean) jsonObject).getReadNum() + "";
        }
        return "";
    }

    public boolean isNewJS(String url) {
        // Either spelling of the flag counts, but only when its value is exactly "1".
        String camelValue = getValueByName(url, "isNewJS");
        String lowerValue = getValueByName(url, "isnewjs");
        return "1".equals(camelValue) || "1".equals(lowerValue);
    }

    public boolean isYBRadio(String url) {
        // Accepts the flag in all lower or all upper case, with value exactly "1".
        String lowerValue = getValueByName(url, "isybradio");
        String upperValue = getValueByName(url, "ISYBRADIO");
        return "1".equals(lowerValue) || "1".equals(upperValue);
    }

    public String getToday() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Date today = new Date();
        String format1 = format.format(today);

        // 截取月和日
        String temp = format1.substring(0, 2) + "月" + format1.substring(3, 5) + "日";

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1, so subtracting 1 maps Sunday to 0 and Saturday to 6;
        // each value adds its weekday name on a new line.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (i == 0) {
            temp = temp + "\n" + "星期天";
        }
        if (i == 1) {
            temp = temp + "\n" + "星期一";
        }
        if (i == 2) {
            temp = temp + "\n" + "星期二";
        }
        if (i == 3) {
            temp = temp + "\n" + "星期三";
        }
        if (i == 4) {
            temp = temp + "\n" + "星期四";
        }
        if (i == 5) {
            temp = temp + "\n" + "星期五";
        }
        if (i == 6) {
            temp = temp + "\n" + "星期六";
        }
        return temp;
    }
}
