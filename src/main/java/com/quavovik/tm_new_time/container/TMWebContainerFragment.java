/*
 * Loads one page in an X5 WebView (com.tencent.smtt) and pairs it with a TMWebContainerFunction
 * bridge. initView reads the arguments, wires the header buttons, configures the WebView and
 * attaches the bridge before loadUrl, so page script can reach the bridge from its first load. The
 * bridge calls back through WebContainerFunctionListener to drive the progress bar and to record
 * page level, login state and QR-code time. A page's login request ties onResume, which reports a
 * login that did not finish, to onMemberChanged, an EventBus subscriber registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.quavovik.tm_new_time.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.R;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMServerConfig;
import com.pelnelix.ventures.share.bean.TMLinkShare;
import com.pelnelix.ventures.share.util.TMShareUtil;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.usercenter.event.ModifyMemberSuccessEvent;
import com.quavovik.tm_new_time.inf.WebContainerFunctionListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5容器：打开参数param里urlStr所指的页面（或参数urlStr、url）；不是http地址时为应用内页面
 * （file:///android_asset/pages/），以/开头时在TMServerConfig.BASE_URL上。页头有返回、标题、关闭和右侧
 * 分享按钮（网页以createShareButton要求时显示），网页经TMWebContainerFunction调用原生功能。
 */
public class TMWebContainerFragment extends Fragment implements WebContainerFunctionListener {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected WebView wvWebContainer;
    protected TMWebContainerFunction tmWebContainerFunction;

    /** 作为底部栏页面打开（参数里有bottomNavigationBean）：不显示返回与关闭 */
    protected boolean isBottomNavigation = false;
    /**
     * cacheMode takes effect only when isEnableCache is true; both are read once in initView, so a
     * subclass must change them before that runs.
     */
    protected boolean isEnableCache = false;
    protected int cacheMode = WebSettings.LOAD_NO_CACHE;
    /**
     * Gates only showing the progress bar; stopLoadingAnimated hides it either way.
     */
    protected boolean isShowTopLoading = true;

    protected View viewWebContainerRight;
    protected ImageView ivWebContainerRight;
    protected View rlWebContainerClose;
    protected View rlWebContainerBack;
    protected TextView tvWebContainerTitle;
    protected ProgressBar pbWebContainer;

    /**
     * Holds the resolved address that was actually loaded, not the raw argument.
     */
    protected String urlStr = "";
    /**
     * Last level the page reported through changePageLevel; it starts at 1, the first page.
     */
    protected int pageLevel = 1;
    /**
     * Set to true by the bridge's goToLogin; cleared by onMemberChanged on success or by onResume
     * once the failure has been reported.
     */
    protected boolean gotoLogin = false;
    protected long qrCodeTime = 0;
    /**
     * Stays null until the page calls createShareButton, so a click on the share area does nothing
     * before then.
     */
    private TMLinkShare shareButtonLink;

    protected int getContentViewId() {
        return R.layout.fragment_web_container;
    }

    /** 此页面的JS桥，子类可换成自己的 */
    protected TMWebContainerFunction createWebContainerFunction() {
        return new TMWebContainerFunction(getContext(), this, !isBottomNavigation);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        EventBus.getDefault().register(this);
    }

    public void initView(View view) {
        // Missing arguments become an empty Bundle, so every lookup below falls back to its
        // default.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        isBottomNavigation = arguments.containsKey("bottomNavigationBean");
        // param is a JSON string whose keys win over top-level arguments with the same name.
        JsonObject param = arguments.getString("param") == null ? new JsonObject()
                : GsonUtil.gson.fromJson(arguments.getString("param"), JsonObject.class);
        // Lookup order is param.urlStr, then argument urlStr, then argument url, then an empty
        // string.
        String url = param.has("urlStr") ? param.get("urlStr").getAsString()
                : arguments.getString("urlStr", arguments.getString("url", ""));
        String title = param.has("title") ? param.get("title").getAsString() : arguments.getString("title", "");
        // Either source set to 1 hides the header; the key is spelled tmHideNavgation in both
        // places and must match that spelling.
        boolean hideNavigation = arguments.getInt("tmHideNavgation", 0) == 1
                || (param.has("tmHideNavgation") && param.get("tmHideNavgation").getAsInt() == 1);

        wvWebContainer = view.findViewById(R.id.wv_web_container);
        viewWebContainerRight = view.findViewById(R.id.view_web_container_right);
        ivWebContainerRight = view.findViewById(R.id.iv_share_button);
        rlWebContainerClose = view.findViewById(R.id.rl_web_container_close);
        rlWebContainerBack = view.findViewById(R.id.rl_web_container_back);
        tvWebContainerTitle = view.findViewById(R.id.tv_web_container_title);
        pbWebContainer = view.findViewById(R.id.pb_web_container);
        View header = view.findViewById(R.id.rl_web_container_header);
        if (header != null) {
            // The header is hidden for bottom-bar pages as well as when hideNavigation is set.
            header.setVisibility(isBottomNavigation || hideNavigation ? View.GONE : View.VISIBLE);
        }
        if (tvWebContainerTitle != null) {
            tvWebContainerTitle.setText(title);
        }
        // viewWebContainerRight and rlWebContainerClose are used without a null check, so the
        // layout must contain them; the share area stays hidden until createShareButton.
        viewWebContainerRight.setVisibility(View.GONE);
        viewWebContainerRight.setOnClickListener(v -> {
            if (shareButtonLink != null) {
                TMShareUtil.getInstance(context).shareLink(shareButtonLink);
            }
        });
        if (rlWebContainerBack != null) {
            rlWebContainerBack.setOnClickListener(v -> goBack());
        }
        // Close finishes the whole host activity at once, whatever the web history, unlike the
        // back button.
        rlWebContainerClose.setOnClickListener(v -> requireActivity().finish());

        wvWebContainer.getSettings().setJavaScriptEnabled(true);
        wvWebContainer.getSettings().setDomStorageEnabled(true);
        // With caching off, LOAD_NO_CACHE is forced whatever cacheMode holds.
        wvWebContainer.getSettings().setAppCacheEnabled(isEnableCache);
        wvWebContainer.getSettings().setCacheMode(isEnableCache ? cacheMode : WebSettings.LOAD_NO_CACHE);
        wvWebContainer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                startLoadingAnimated();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                stopLoadingAnimated();
                // The page title fills in only when the text is still empty, so a title passed in
                // the arguments, or the first page's title, stays for later pages.
                if (tvWebContainerTitle != null && TextUtils.isEmpty(tvWebContainerTitle.getText())) {
                    tvWebContainerTitle.setText(webView.getTitle());
                }
            }
        });
        // Created after isBottomNavigation is set, because createWebContainerFunction passes
        // !isBottomNavigation as the bridge's permission to finish the activity.
        tmWebContainerFunction = createWebContainerFunction();
        tmWebContainerFunction.attach(wvWebContainer);
        urlStr = resolveUrl(url);
        // The bridge is attached before this load, so script on the first page can already call
        // it.
        wvWebContainer.loadUrl(urlStr);
    }

    static String resolveUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            return url;
        }
        if (url.startsWith("/")) {
            return TMServerConfig.BASE_URL + url;
        }
        return "file:///android_asset/pages/" + url;
    }

    /** 网页要求的右上角分享按钮 */
    public void createShareButton(TMLinkShare linkShare) {
        // The link is stored before the area is shown, so a click after it appears always shares
        // this link.
        shareButtonLink = linkShare;
        viewWebContainerRight.setVisibility(View.VISIBLE);
        createShareButtonCallback();
    }

    /** 分享按钮已显示，子类可调整它的样式 */
    protected void createShareButtonCallback() {
    }

    /** 网页能后退时后退，否则关闭所在页面（底部栏页面不关闭）；返回是否处理了 */
    public boolean goBack() {
        // Web history comes first; the activity is finished only when there is none.
        if (wvWebContainer.canGoBack()) {
            wvWebContainer.goBack();
            return true;
        }
        // getActivity is null once the fragment is detached, and then back is reported as
        // unhandled.
        if (!isBottomNavigation && getActivity() != null) {
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void startLoadingAnimated() {
        if (isShowTopLoading && pbWebContainer != null) {
            pbWebContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoadingAnimated() {
        if (pbWebContainer != null) {
            pbWebContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWebPageLevelChanged(int level) {
        pageLevel = level;
        if (rlWebContainerBack != null) {
            // Pages that are not on the bottom bar always show back; bottom-bar pages show it only
            // on inner pages (level above 1).
            rlWebContainerBack.setVisibility(level > 1 || !isBottomNavigation ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setGotoLogin(boolean gotoLogin) {
        this.gotoLogin = gotoLogin;
    }

    @Override
    public void setQrCodeTime(long qrCodeTime) {
        this.qrCodeTime = qrCodeTime;
    }

    /** 登录成功：刷新页面，让网页取到用户 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberChanged(ModifyMemberSuccessEvent event) {
        // Clearing the flag here stops onResume from reporting a failed login after a successful
        // one; reload lets the page read the new token.
        gotoLogin = false;
        if (wvWebContainer != null) {
            wvWebContainer.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从登录页回来仍未登录：告诉网页登录没有完成
        if (gotoLogin && TextUtils.isEmpty(TMSharedPUtil.getTMToken(context))) {
            // Cleared first so the failure is reported once; the page receives goToLoginCallback
            // with code -999, the same shape as a bridge error.
            gotoLogin = false;
            JsonObject result = new JsonObject();
            result.addProperty("code", -999);
            result.addProperty("msg", "未登录");
            tmWebContainerFunction.callback(wvWebContainer, "goToLogin", result);
        }
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in onViewCreated, so a recreated view registers again
        // without being registered twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
