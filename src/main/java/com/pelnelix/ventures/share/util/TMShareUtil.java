/*
 * Shows a bottom sheet of share targets and hands the chosen one to the share SDK. A caller gets a
 * fresh instance from getInstance and may set the report options. Then it calls one share method,
 * which builds ShareParams (webpage for links, text for text) and picks a platform list. showPanel
 * opens SharePanel, which adds one tappable entry per platform name. A tap dismisses the panel,
 * builds the Platform through platform(name), attaches the listener and shares. goWXApp skips the
 * panel and shares to WeChat at once.
 */
package com.pelnelix.ventures.share.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelix.ventures.R;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.bean.TMTextShare;
import com.pelnelix.ventures.share.widget.TMDialog;

import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.QQ;
import cn.sharesdk.framework.QZone;
import cn.sharesdk.framework.ShortMessage;
import cn.sharesdk.framework.WeChat;
import cn.sharesdk.framework.WechatMoments;
import cn.sharesdk.framework.Weibo;

/**
 * 分享：打开分享面板（一排平台，可选“举报”入口），选中的平台把内容交给分享服务，结果回报给listener。
 */
public class TMShareUtil {

    /**
     * The order of this list is the left-to-right order of the panel entries. Arrays.asList gives
     * a fixed-size list, which the panel only iterates.
     */
    private static final List<String> ALL_PLATFORMS = Arrays.asList(
            WeChat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, Weibo.NAME, ShortMessage.NAME);
    /**
     * Text shares leave out WechatMoments and QZone, so a text panel shows four entries.
     */
    private static final List<String> TEXT_PLATFORMS = Arrays.asList(
            WeChat.NAME, QQ.NAME, Weibo.NAME, ShortMessage.NAME);

    /**
     * Used to inflate the panel, read resources and start the report page.
     */
    private final Context context;
    /**
     * enableReport and reportUrl are read when SharePanel is constructed, so set them before
     * calling a share method.
     */
    private boolean enableReport;
    private String reportUrl;

    private TMShareUtil(Context context) {
        this.context = context;
    }

    /**
     * Returns a new object on every call, so report settings never carry over from one share to
     * the next.
     */
    public static TMShareUtil getInstance(Context context) {
        return new TMShareUtil(context);
    }

    /** Shows a “举报” entry in the panel that opens reportUrl. */
    public TMShareUtil setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
        return this;
    }

    /**
     * The report entry appears only if enableReport is true and this URL is non-empty.
     */
    public TMShareUtil setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public void shareLink(TMLinkShare share) {
        // Passes no listener, so the share's outcome is not reported back.
        shareLink(share, null, null);
    }

    public void shareLink(TMLinkShare share, PlatformActionListener listener) {
        shareLink(share, null, listener);
    }

    /** platforms: the platform names to offer; null offers all. */
    public void shareLink(TMLinkShare share, List<String> platforms, PlatformActionListener listener) {
        // A null list offers all six platforms. A non-null list is shown exactly as given, in its
        // order, and an empty list gives an empty row.
        showPanel(platforms == null ? ALL_PLATFORMS : platforms, linkParams(share), listener);
    }

    public void shareWechatOnlyLink(TMLinkShare share, List<String> platforms, PlatformActionListener listener) {
        // With null, only WeChat and WechatMoments are offered.
        showPanel(platforms == null ? Arrays.asList(WeChat.NAME, WechatMoments.NAME) : platforms, linkParams(share), listener);
    }

    public void shareQQOnlyLink(TMLinkShare share, PlatformActionListener listener) {
        // Always offers QQ and QZone; there is no way to pass another list.
        showPanel(Arrays.asList(QQ.NAME, QZone.NAME), linkParams(share), listener);
    }

    /**
     * share must not be null. Its content becomes the text, and no listener is attached.
     */
    public void shareText(TMTextShare share) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setText(share.getContent());
        showPanel(TEXT_PLATFORMS, params, null);
    }

    /** Opens a WeChat mini program (userName, page path, envType: release/test/preview) through WeChat. */
    public void goWXApp(String userName, String path, int envType, PlatformActionListener listener) {
        // No panel is shown: the WeChat platform is created and shares at once. userName, path and
        // envType are passed through unchanged.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WXMINIPROGRAM);
        params.setWxUserName(userName);
        params.setWxPath(path);
        params.setWxMiniProgramType(envType);
        Platform platform = new WeChat();
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /**
     * share must not be null, because its getters are called directly. description becomes the
     * share text. The image falls back from thumb to logo: with thumb null or empty and logo set,
     * the logo is used. With both null or empty, logo's value is passed as it is.
     */
    private static Platform.ShareParams linkParams(TMLinkShare share) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(share.getTitle());
        params.setText(share.getDescription());
        params.setUrl(share.getUrl());
        params.setImageUrl(!TextUtils.isEmpty(share.getThumb()) ? share.getThumb() : share.getLogo());
        return params;
    }

    private void showPanel(List<String> platforms, Platform.ShareParams params, PlatformActionListener listener) {
        new SharePanel(context, platforms, params, listener).show();
    }

    /**
     * Creates a new Platform for each call. WeChat.NAME, null and any unrecognized name all fall
     * through to WeChat.
     */
    static Platform platform(String name) {
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Weibo.NAME.equals(name)) {
            return new Weibo();
        } else if (ShortMessage.NAME.equals(name)) {
            return new ShortMessage();
        }
        return new WeChat();
    }

    /**
     * Mirrors platform(): the same names map to their label resources, and any other name gets the
     * WeChat label. An unrecognized name therefore shows as WeChat and also shares to WeChat.
     */
    static int label(String name) {
        if (WechatMoments.NAME.equals(name)) {
            return R.string.tm_share_wechat_moments;
        } else if (QQ.NAME.equals(name)) {
            return R.string.tm_share_qq;
        } else if (QZone.NAME.equals(name)) {
            return R.string.tm_share_qzone;
        } else if (Weibo.NAME.equals(name)) {
            return R.string.tm_share_weibo;
        } else if (ShortMessage.NAME.equals(name)) {
            return R.string.tm_share_sms;
        }
        return R.string.tm_share_wechat;
    }

    /** The bottom panel: one entry per platform, the optional report entry, and cancel. */
    private class SharePanel extends TMDialog {

        /**
         * An inner (non-static) class, so it reads the enclosing instance's enableReport and
         * reportUrl while it is being built.
         */
        SharePanel(Context context, List<String> platforms, Platform.ShareParams params, PlatformActionListener listener) {
            super(context, R.style.TMSharePanel);
            setContentView(R.layout.tm_share_panel);
            // getWindow() may be null, so the bottom gravity and full-width layout are only
            // applied when a window exists.
            if (getWindow() != null) {
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            LinearLayout row = findViewById(R.id.tm_share_platforms);
            // Each entry's tag holds its platform name. With an empty list the row stays empty and
            // only cancel (and maybe report) is usable.
            for (String name : platforms) {
                TextView item = new TextView(context);
                item.setText(label(name));
                item.setGravity(Gravity.CENTER);
                item.setTextColor(context.getResources().getColor(R.color.tm_share_text));
                item.setTag(name);
                int pad = context.getResources().getDimensionPixelSize(R.dimen.tm_share_item_padding);
                item.setPadding(pad, pad, pad, pad);
                // The panel is dismissed before sharing. Each tap builds a fresh Platform, so the
                // listener is attached anew every time.
                item.setOnClickListener(v -> {
                    dismiss();
                    Platform platform = platform(name);
                    platform.setPlatformActionListener(listener);
                    platform.share(params);
                });
                // Width 0 with weight 1 splits the row evenly: six platforms get one sixth each,
                // four get a quarter each.
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            View report = findViewById(R.id.tm_share_report);
            // Both conditions are needed: report enabled but with a null or empty URL still hides
            // the entry.
            if (enableReport && !TextUtils.isEmpty(reportUrl)) {
                report.setVisibility(View.VISIBLE);
                report.setOnClickListener(v -> {
                    dismiss();
                    // An implicit intent whose action is the app's package name plus
                    // ".web.container". setPackage limits it to this app. The extras carry type 2,
                    // the report title as model_name and reportUrl as url.
                    Intent intent = new Intent(context.getPackageName() + ".web.container").setPackage(context.getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("model_name", context.getString(R.string.tm_share_report));
                    bundle.putString("url", reportUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });
            } else {
                // GONE rather than INVISIBLE, so a hidden report entry takes no room in the panel.
                report.setVisibility(View.GONE);
            }
            // Closing the panel shares nothing, so the listener hears nothing.
            findViewById(R.id.tm_share_cancel).setOnClickListener(v -> dismiss());
        }
    }
}
