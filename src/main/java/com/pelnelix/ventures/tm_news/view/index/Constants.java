/*
 * Fixed settings for an OAuth 2.0 SDK sign-in: the app key, the redirect page the authorize step
 * returns to, and the permission scope string.
 */
package com.pelnelix.ventures.tm_news.view.index;

public interface Constants {

    /**
     * Interface fields are implicitly public, static and final, so these modifiers change nothing.
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 授权回调页。
     *
     * <p>
     * 注：关于授权回调页对移动客户端应用来说对用户是不可见的，所以定义为何种形式都将不影响，
     * 但是没有定义将无法使用 SDK 认证登录。
     * </p>
     */
    public static final String REDIRECT_URL = "http://www.sina.com";

    /**
     * Scope 是 OAuth2.0 授权机制中 authorize 接口的一个参数，多个权限用逗号分隔。
     */
    public static final String SCOPE =
            "email,"
                    + "direct_messages_read,"
                    + "direct_messages_write,"
                    + "friendships_groups_read,"
                    + "friendships_groups_write,"
                    + "statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";

}
