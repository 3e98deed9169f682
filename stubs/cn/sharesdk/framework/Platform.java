// Stands in for ShareSDK's cn.sharesdk.framework.Platform (vendor SDK, not served): a share target
// that records what it was asked to share and reports the result to its listener at once.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;
    public static final int ACTION_SHARE = 9;

    /** Every share handed to any platform, oldest first. */
    private static final List<ShareParams> SHARED = Collections.synchronizedList(new ArrayList<>());

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Records the share and reports it as completed to the listener. */
    public void share(ShareParams params) {
        params.platform = getName();
        SHARED.add(params);
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("platform", getName());
            res.put("url", params.url);
            // Reports success at once, with a map holding only the platform name and url, and
            // never calls onError or onCancel. ShareSDK's Platform instead hands the share to the
            // target app or service and reports the outcome once that ends.
            listener.onComplete(this, ACTION_SHARE, res);
        }
    }

    public static List<ShareParams> getShared() {
        return new ArrayList<>(SHARED);
    }

    /** What one share carries. */
    public static class ShareParams {
        public String platform;
        public int shareType;
        public String title;
        public String text;
        public String url;
        public String imageUrl;
        public String wxUserName;
        public String wxPath;
        public int wxMiniProgramType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setWxUserName(String wxUserName) {
            this.wxUserName = wxUserName;
        }

        public void setWxPath(String wxPath) {
            this.wxPath = wxPath;
        }

        public void setWxMiniProgramType(int wxMiniProgramType) {
            this.wxMiniProgramType = wxMiniProgramType;
        }
    }
}
