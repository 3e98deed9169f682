/*
 * Holds app-wide display settings parsed from a stored JSON config string and turns them into
 * concrete values for UI code: colours, spacing, text size and image crop suffixes for thumbnail
 * URLs. initTopLevelConfig must run before the getters reflect the stored config; until then, or
 * when nothing is stored, each getter falls back to a built-in default. Parsing the config also
 * fills imageStyleList, which getImgStyle reads when the compression utility gives no suffix, and
 * formatThumbnailUrl and getThumbnailUrl build on getImgStyle. One shared instance from
 * getInstance keeps this state for the whole process.
 */
package com.pelnelix.ventures.tm_news.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.tm_news.bean.v3.ImgSettingBean;
import com.pelnelix.ventures.tm_news.bean.v3.config.TopLevelConfig;
import com.pelnelix.ventures.tm_news.constant.NewsConstant;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMPictureCompressionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigUtil {

    /**
     * Created on the first getInstance call and reused after that; the null check has no locking.
     */
    private static ConfigUtil INSTANCE;

    private ConfigUtil(){};

    public static ConfigUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ConfigUtil();
        }
        return INSTANCE;
    }

    /**
     * Null until initTopLevelConfig finds a stored config or setTopLevelConfig is called, and
     * every getter checks for null and uses a default in that case.
     */
    private TopLevelConfig topLevelConfig;
    /**
     * Holds crop styles of the form key=value and is filled only by initImageStyleList; entries
     * are appended and never cleared, and setTopLevelConfig does not rebuild them.
     */
    private final List<String> imageStyleList = new ArrayList<>();
    public HashMap<String, String> searchTabTitleMap = new HashMap<>();
    /**
     * Plain flags set by callers, not derived from topLevelConfig.
     */
    private boolean showTagGlobal = false;
    private boolean showGreenBar = false;

    public boolean isShowGreenBar() {
        return showGreenBar;
    }

    public void setShowGreenBar(boolean showGreenBar) {
        this.showGreenBar = showGreenBar;
    }

    /**
     * 初始化顶层配置
     */
    public void initTopLevelConfig(Context context) {
        // Loads only once: after a config is in place, later calls do nothing even if the stored
        // string changed.
        if (topLevelConfig == null) {
            String configStr = SPUtil.getConfig(context, "config");
            // An empty or missing stored string leaves topLevelConfig null and imageStyleList
            // empty.
            if (!TextUtils.isEmpty(configStr)) {
                topLevelConfig = GsonUtil.gson.fromJson(configStr, TopLevelConfig.class);
                //初始化图片样式数组
                initImageStyleList();
            }
        }
    }

    /**
     * Builds four crop styles only when enable_cut is 2 and the cloud type is "aliyun"; any other
     * value, a missing field or a parse failure leaves the list as it was. For example, style_key
     * "k" and style_one "a" give the entry "k=a".
     */
    private void initImageStyleList() {
        try {
            if (topLevelConfig == null){
                return;
            }
            String imgStyle = topLevelConfig.getImgSetting();
            if (TextUtils.isEmpty(imgStyle)){
                return;
            }
            //解析到imgStyle对象中
            ImgSettingBean imgSettingBean = GsonUtil.gson.fromJson(imgStyle, ImgSettingBean.class);
            if (imgSettingBean == null) {
                return;
            }
            int enableCut = imgSettingBean.getEnable_cut();
            if (enableCut != 2){
                return;
            }
            //开启了裁剪
            String imgCloudType = imgSettingBean.getImg_cloud_type();
            if (TextUtils.isEmpty(imgCloudType)){
                return;
            }
            List<String> list = new ArrayList<>();
            if ("aliyun".equals(imgCloudType)){  //阿里云
                String styleKey = imgSettingBean.getStyle_key();
                list.add(styleKey + "=" + imgSettingBean.getStyle_one());
                list.add(styleKey + "=" + imgSettingBean.getStyle_two());
                list.add(styleKey + "=" + imgSettingBean.getStyle_three());
                list.add(styleKey + "=" + imgSettingBean.getStyle_four());
            }
            // addAll appends, so a second run would duplicate entries; the null guard in
            // initTopLevelConfig keeps it to one run per loaded config.
            imageStyleList.addAll(list);
        } catch (Exception ignored) {
        }
    }

    public TopLevelConfig getTopLevelConfig() {
        return topLevelConfig;
    }

    public void setTopLevelConfig(TopLevelConfig topLevelConfig) {
        this.topLevelConfig = topLevelConfig;
    }

    /**
     * 获取封面图圆角
     * @return
     */
    public int getRoundedCover() {
        // Gives 1 only when a config exists and its roundedCover is 0; any other value, or no
        // config, gives 2.
        int roundedCover = 2;
        if (topLevelConfig != null){
            if (topLevelConfig.getRoundedCover() == 0){
                roundedCover = 1;
            }
        }
        return roundedCover;
    }


    /**
     * 获取智媒栏目的入口类型
     * @return
     */
    public int getReportListEnter(){
        // Defaults to 1 when no config is loaded; otherwise the config value is returned
        // unchecked.
        int reportListEnter = 1;
        if (topLevelConfig != null){
            reportListEnter = topLevelConfig.getReportListEnter();
        }
        return reportListEnter;
    }

    /**
     * 判断是否需要显示语音按钮
     * @return
     */
    public boolean showVoiceButton(int type){
        if (topLevelConfig != null){
            // type is a bit flag tested against the config bitmask: voiceShowButton 5 (binary 101)
            // with type 4 gives 4, so true; with type 2 it gives 0, so false.
            return (topLevelConfig.getVoiceShowButton() & type) > 0;
        }
        return false;
    }

    /**
     * 获取图片裁剪样式
     * @return
     */
    public String getImgStyle() {
        return getImgStyle(0);
    }

    /**
     * 99, 0, 1, 2 and 3 map to built-in suffixes 1, 2, 3, 4 and 6 of TMPictureCompressionUtils;
     * every other value goes straight to the config list.
     */
    public String getImgStyle(int widthOrStyle) {
        //返回内置的图片裁剪类型
        String imgStyle = "";
        if (widthOrStyle == 99){
            imgStyle = TMPictureCompressionUtils.getInstance().getImageSuffix(1);
        }else if (widthOrStyle == 0){
            imgStyle = TMPictureCompressionUtils.getInstance().getImageSuffix(2);
        }else if (widthOrStyle == 1){
            imgStyle = TMPictureCompressionUtils.getInstance().getImageSuffix(3);
        }else if (widthOrStyle == 2){
            imgStyle = TMPictureCompressionUtils.getInstance().getImageSuffix(4);
        }else if (widthOrStyle == 3){
            imgStyle = TMPictureCompressionUtils.getInstance().getImageSuffix(6);
        }

        // The config list is used only when the built-in suffix is empty.
        if (!TextUtils.isEmpty(imgStyle)){
            return imgStyle;
        }

        // Out-of-range indexes are clamped: 99 takes the first entry and others the last, so a
        // four-entry list asked for 5 returns index 3. An empty list or a negative index makes get
        // throw IndexOutOfBoundsException.
        if (widthOrStyle >= imageStyleList.size()){
            if (widthOrStyle == 99){
                return imageStyleList.get(0);
            }
            return imageStyleList.get(imageStyleList.size() - 1);
        }
        return imageStyleList.get(widthOrStyle);
    }

    /**
     * 获取封面图
     * @param thumbnail 封面图json数组
     * @param count  封面图下标
     * @return
     */
    public String getThumbnailUrl(String thumbnail, int count){
        return getThumbnailUrl(thumbnail, count, 0);
    }

    /**
     * thumbnail is a JSON array of URL strings and count is the index to pick; config is passed on
     * to getImgStyle. Null or malformed JSON makes Gson fail or return null, and the catch turns
     * that into "".
     */
    public String getThumbnailUrl(String thumbnail,int count,int config){
        try {
            List<String> thumbnailList =  GsonUtil.gson.fromJson(thumbnail,new TypeToken<ArrayList<String>>(){}.getType());
            // An array of two URLs with count 2 falls through and returns "".
            if (thumbnailList.size() > count){
                String thumbnailUrl = thumbnailList.get(count);
                return formatThumbnailUrl(thumbnailUrl,config);
            }
        }catch (Exception ignored){
        }
        return "";
    }

    public String formatThumbnailUrl(String thumbnailUrl,int config){
        if (TextUtils.isEmpty(thumbnailUrl)){
            return "";
        }
        StringBuilder thumbnailBuilder = new StringBuilder(thumbnailUrl);
        try {
            // Relative paths get BASE_URL in front; anything starting with "http", https included,
            // is kept as is.
            if (!thumbnailBuilder.toString().startsWith("http")){
                thumbnailBuilder.insert(0, TMServerConfig.BASE_URL);
            }

            //gif不加裁剪样式
            if (thumbnailBuilder.toString().toLowerCase().endsWith("gif")){
                return thumbnailBuilder.toString();
            }

            String imgStyle = getImgStyle(config);
            if (TextUtils.isEmpty(imgStyle)){
                return thumbnailBuilder.toString();
            }
            // If the URL already contains the style key (the text before "="), nothing is
            // appended, so formatting an already formatted URL gives the same URL.
            if (imgStyle.contains("=")){
                String[] imgStyleArray = imgStyle.split("=");
                if (thumbnailBuilder.toString().contains(imgStyleArray[0])){
                    return thumbnailBuilder.toString();
                }
            }

            // Picks the separator: "a.jpg" with "k=v" becomes "a.jpg?k=v", and "a.jpg?x=1" becomes
            // "a.jpg?x=1&k=v".
            if (!thumbnailBuilder.toString().contains("?")){
                thumbnailBuilder.append("?");
            }else {
                thumbnailBuilder.append("&");
            }
            thumbnailBuilder.append(imgStyle);
        }catch (Exception ignored){
        }
        // On any exception, such as getImgStyle failing on an empty list, this returns what was
        // built so far, usually the prefixed URL with no style.
        return thumbnailBuilder.toString();
    }

    public float getListTextSize(){
        // fontStyle is a JSON string whose title_size is read as text and parsed as a float; a
        // missing key makes get return null, and the resulting exception gives the default.
        if (topLevelConfig != null && !TextUtils.isEmpty(topLevelConfig.getFontStyle())){
            //获取title_size
            try {
                JsonObject jsonObject = GsonUtil.gson.fromJson(topLevelConfig.getFontStyle(),JsonObject.class);
                if (jsonObject == null){
                    return NewsConstant.DEFAULT_TITLE_TEXT_SIZE;
                }
                String titleSize = jsonObject.get("title_size").getAsString();
                return Float.parseFloat(titleSize);
            }catch (Exception ignored){
            }
            return NewsConstant.DEFAULT_TITLE_TEXT_SIZE;
        }else{
            return NewsConstant.DEFAULT_TITLE_TEXT_SIZE;
        }
    }

    /**
     * 获取板块间距 px
     * @return
     */
    public int getPlateInterval(){
        int padding = NewsConstant.DEFAULT_PLATE_INTERVAL;
        // Only a positive plate value replaces the default; 0 or a negative value keeps
        // DEFAULT_PLATE_INTERVAL.
        if (topLevelConfig != null && topLevelConfig.getInnerPadding() != null){
            if (topLevelConfig.getInnerPaddingBean().getPlate() > 0){
                padding = topLevelConfig.getInnerPaddingBean().getPlate();
            }
        }
        return padding;
    }

    /**
     * 获取列表间距 px
     * @return
     */
    public int getListInterval(){
        // list_interval goes through Integer.parseInt, so a value such as "12.5" fails and
        // DEFAULT_LIST_INTERVAL is returned.
        if (topLevelConfig != null && !TextUtils.isEmpty(topLevelConfig.getFontStyle())){
            //获取list_interval
            try {
                JsonObject jsonObject = GsonUtil.gson.fromJson(topLevelConfig.getFontStyle(),JsonObject.class);
                if (jsonObject == null){
                    return NewsConstant.DEFAULT_LIST_INTERVAL;
                }
                String listInterval = jsonObject.get("list_interval").getAsString();
                return Integer.parseInt(listInterval);
            }catch (Exception ignored){
            }
            return NewsConstant.DEFAULT_LIST_INTERVAL;
        }else{
            return NewsConstant.DEFAULT_LIST_INTERVAL;
        }
    }

    /**
     * 获取主页面间距 px
     * @return
     */
    public int getPageInterval(){
        int padding = NewsConstant.DEFAULT_PAGE_INTERVAL;
        if (topLevelConfig != null && topLevelConfig.getInnerPadding() != null){
            // As with the plate interval, only a positive page value replaces
            // DEFAULT_PAGE_INTERVAL.
            if (topLevelConfig.getInnerPaddingBean().getPage() > 0){
                padding = topLevelConfig.getInnerPaddingBean().getPage();
            }
        }
        return padding;
    }

    /**
     * 获取未选中的主题色
     * @return
     */
    public int getTabNoSelectColor(){
        // A bad colour string in the config makes Color.parseColor throw IllegalArgumentException,
        // which is not caught here and reaches the caller.
        int color = Color.parseColor("#8C8C8C");
        if (topLevelConfig != null && topLevelConfig.getParentPlateStyleBean() != null){
            String noSelectColor = topLevelConfig.getParentPlateStyleBean().getNoSelectColor();
            if (!TextUtils.isEmpty(noSelectColor)){
                color = Color.parseColor(noSelectColor);
            }
        }
        return color;
    }

    /**
     * 获取选中的主题色
     * @return
     */
    public int getTabSelectColor(){
        // The default comes from TMColorUtil's theme colour; an invalid config colour throws just
        // as in getTabNoSelectColor.
        int color = TMColorUtil.getInstance().getThemeColor();
        if (topLevelConfig != null && topLevelConfig.getParentPlateStyleBean() != null){
            String selectColor = topLevelConfig.getParentPlateStyleBean().getSelectColor();
            if (!TextUtils.isEmpty(selectColor)){
                color = Color.parseColor(selectColor);
            }
        }
        return color;
    }

    /**
     * 获取背景图
     * @return
     */
    public String getTabBgImg(){
        String bgImg = "";
        // Returns "" when there is no config, no parent plate style or an empty image value.
        if (topLevelConfig != null && topLevelConfig.getParentPlateStyleBean() != null && !TextUtils.isEmpty(topLevelConfig.getParentPlateStyleBean().getBgImg())){
            bgImg = topLevelConfig.getParentPlateStyleBean().getBgImg();
        }
        return bgImg;
    }

    /**
     * 获取默认的分享封面图
     * @return
     */
    public String getDefaultShareImg(){
        String shareImg = "";
        if (topLevelConfig != null && !TextUtils.isEmpty(topLevelConfig.getDefaultShareImg())){
            shareImg = topLevelConfig.getDefaultShareImg();
        }
        return shareImg;
    }

    /**
     * 是否全局显示标签
     * @return
     */
    public boolean isShowTagGlobal() {
        return showTagGlobal;
    }

    public void setShowTagGlobal(boolean showTagGlobal) {
        this.showTagGlobal = showTagGlobal;
    }

    private String themeColor = "#b29CB680";

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }
}
