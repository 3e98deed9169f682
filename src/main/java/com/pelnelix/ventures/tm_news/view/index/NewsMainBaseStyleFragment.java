/*
 * Builds a configurable three-slot header bar for a news screen and then sets up the pages shown
 * beneath it. handleTopViews reads three site entries from the top-level config as JSON. For each
 * entry it switches on a numeric type and inflates a search icon, logo, date label, search box,
 * scan icon, publish icon or tab strip into the left, center or right container, then balances the
 * side widths. When the center slot is a tab strip, initTopMagicIndicator fills styleFragments
 * with one page per tab; otherwise one NewsMainFragmentStyle1 page is added. The publish icon
 * opens a popup whose entries pass a permission check, a login check and a creator-info request
 * before a publish screen starts.
 */
package com.pelnelix.ventures.tm_news.view.index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.base.TMPopupWindow;
import com.pelnelix.ventures.bean.TMUser;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.config.TMConstant;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.scan.qr.code.activity.CaptureActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;
import com.pelnelix.ventures.tm_news.bean.v3.SubscribeListBean;
import com.pelnelix.ventures.tm_news.bean.v3.TopSiteBean;
import com.pelnelix.ventures.tm_news.bean.v3.TopSiteTwoContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreatorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.databinding.DialogTopPublishEntranceBinding;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.util.UtilHelper;
import com.pelnelix.ventures.tm_news.view.creator.ApplyCreatorAuthActivity;
import com.pelnelix.ventures.tm_news.view.creator.ArticleManageActivity;
import com.pelnelix.ventures.tm_news.view.creator.ChooseCreatorTypeActivity;
import com.pelnelix.ventures.tm_news.view.creator.CreatorAccountErrorActivity;
import com.pelnelix.ventures.tm_news.view.creator.CreatorAccountErrorV2Activity;
import com.pelnelix.ventures.tm_news.view.creator.PublishArticleActivity;
import com.pelnelix.ventures.tm_news.view.creator.PublishAtlasActivity;
import com.pelnelix.ventures.tm_news.view.creator.PublishVideoActivity;
import com.pelnelix.ventures.tm_news.view.index.search.NewsSearchActivity;
import com.pelnelix.ventures.tm_news.widget.CustomCommonNavigator;
import com.pelnelix.ventures.tm_news.widget.TopTransitionPagerTitleView;
import com.pelnelix.ventures.tm_news.widget.dialog.NotBindPhoneDialog;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.usercenter.view.BindMobileNewActivity;
import com.quavovik.permissionlib.TMPermission;
import com.quavovik.tm_new_time.ErrorFragment;
import com.quavovik.tm_new_time.container.TMWebContainerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Every inflate, image load and activity start here goes through currentActivity, which this class
 * does not declare and so inherits. handleTopViews must therefore run only while the fragment is
 * attached. Subclasses receive the collected pages through the initFragments hooks and tab taps
 * through magicIndicatorClick.
 */
public abstract class NewsMainBaseStyleFragment extends NewsBaseFragment {

    /**
     * Pages shown under the header, in tab order. handleTopViews and initTopMagicIndicator only
     * ever append to this list and nothing in this class clears it, so each call of handleTopViews
     * adds to whatever earlier calls left.
     */
    protected List<Fragment> styleFragments = new ArrayList<>();

    /**
     * Empty until onCreate runs. Nothing in this class reads it; it is left for subclasses.
     */
    protected String fragmentUUID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new random value is drawn on every onCreate, even when savedInstanceState is non-null.
        // A fragment recreated after a configuration change therefore gets a different id from the
        // instance it replaces.
        fragmentUUID = UUID.randomUUID().toString();
    }

    /**
     * Expects a view that contains all the header ids looked up below. The slots are filled
     * strictly in the order left, center, right, because the right-slot branch reads isHavearticle
     * and isCenterFill, which the two earlier slots set. Each slot is read independently from
     * ConfigUtil. An empty config string leaves that slot's container empty.
     */
    protected void handleTopViews(View view) {

        // Becomes true whenever slot one has a non-empty type, even one that matches no case, such
        // as 4. Later it decides which side container is given the other's width.
        boolean isHavearticle = false;
        LinearLayout headLeftLl = view.findViewById(R.id.ll_head_1left);
        LinearLayout headCenterLl = view.findViewById(R.id.ll_head_2center);
        LinearLayout headRightLl = view.findViewById(R.id.ll_head_3right);
        ImageView tvCenterImg = view.findViewById(R.id.header_center_icon);
        LinearLayout llHead0Back = view.findViewById(R.id.ll_head_0back);
        // The back button closes the whole host activity, not just this fragment.
        llHead0Back.setOnClickListener((v) -> {
            currentActivity.finish();
        });
        // The back button is made visible for every host whose class simple name does not contain
        // BottomNavigationActivity. Inside such a host it keeps whatever visibility the layout
        // gives it.
        if (!currentActivity.getClass().getSimpleName().contains("BottomNavigationActivity")) {
            llHead0Back.setVisibility(View.VISIBLE);
        }
        // The three containers are emptied first so that rebuilding the header does not stack new
        // icons next to old ones. The center image view is not cleared here; it is only hidden or
        // shown by the type 2 cases.
        headLeftLl.removeAllViews();
        headCenterLl.removeAllViews();
        headRightLl.removeAllViews();
        //第一位置
        if (!TextUtils.isEmpty(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteOne())) {
            // Gson parses the configured JSON string into a TopSiteBean. Malformed JSON throws
            // here, and this method does not catch it.
            TopSiteBean topSiteBean = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteOne(), TopSiteBean.class);
            if (topSiteBean.getType() != null && !TextUtils.isEmpty(topSiteBean.getType().toString())) {
                // The type is read through its string form, so both "2" and "2.0" are accepted.
                // Double.parseDouble followed by intValue truncates: "2.0" becomes 2 and "3.7"
                // becomes 3. A non-numeric string throws NumberFormatException.
                int type = Double.valueOf(Double.parseDouble(topSiteBean.getType().toString())).intValue();
                switch (type) {
                    case 1: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView search = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        // Any tint is removed first so that a remote image keeps its own colours.
                        // The title-text tint is applied only when no URL is configured.
                        search.clearColorFilter();
                        String url = topSiteBean.getSearch_img_url();
                        if (!TextUtils.isEmpty(url)) {
                            // submit() loads without a view target, so the listener is the only
                            // path that puts the image into the icon. If the load fails, the icon
                            // keeps the layout's drawable with no tint.
                            GlideApp.with(currentActivity)
                                    .load(url)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // post moves the update onto the view's UI thread.
                                            // This matters because a request started with submit()
                                            // can deliver its listener callback off the main
                                            // thread.
                                            search.post(() -> search.setImageDrawable(resource));
                                            return false;
                                        }
                                    })
                                    .submit();
                        } else {
                            // Color.parseColor throws IllegalArgumentException for an unparseable
                            // colour string, and nothing catches it in this branch.
                            search.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }
                        headLeftLl.addView(head1SearchIcon);
                        head1SearchIcon.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                    }
                    break;
                    case 2: {
                        // The logo goes into the left slot, so the fixed center image is hidden. A
                        // later type 2 in slot two shows it again.
                        tvCenterImg.setVisibility(View.GONE);
                        View head2Icon = LayoutInflater.from(currentActivity).inflate(R.layout.head2_icon, null, false);
                        ImageView newsLogoIv = head2Icon.findViewById(R.id.news_logo_iv);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(newsLogoIv);
                        } else {
                            // With no image URL configured, a logo value of 0 selects the bundled
                            // default drawable. Any other value is passed to Glide as it stands.
                            if (TMConstant.logo == 0) {
                                GlideApp.with(currentActivity)
                                        .load(R.drawable.ic_news_icon_default)
                                        .into(newsLogoIv);
                            } else {
                                GlideApp.with(currentActivity)
                                        .load(TMConstant.logo)
                                        .into(newsLogoIv);
                            }
                        }
                        headLeftLl.addView(head2Icon);
                        head2Icon.setOnClickListener(v -> {
                            ActivityUtil.getInstance().jumpHead(currentActivity, topSiteBean, 1);
                        });
                    }
                    break;
                    case 3: {
                        View head3Calendar = LayoutInflater.from(currentActivity).inflate(R.layout.head3_calendar, null, false);
                        TextView tv = head3Calendar.findViewById(R.id.tv_calender);
                        // The date label gets its text once, when the header is built, so it does
                        // not refresh if the screen stays open past midnight.
                        tv.setText(StringUtil.getInstance().getToday());
                        // A calendarColor that Color.parseColor rejects falls into the catch and
                        // reverts to the title text colour. An empty calendarColor takes the same
                        // colour without an exception.
                        try {
                            if (!TextUtils.isEmpty(topSiteBean.getCalendarColor())) {
                                String style = topSiteBean.getCalendarColor();
                                tv.setTextColor(Color.parseColor(style));
                            } else {
                                tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                            }
                        } catch (Exception e) {
                            tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }
                        headLeftLl.addView(head3Calendar);
                    }
                    break;
                    case 5: {
                        View head5SearchBox = LayoutInflater.from(currentActivity).inflate(R.layout.head5_search_box, null, false);
                        // Weight 1 with a wrap-content width lets the search box take any width
                        // left over in the left container.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        headLeftLl.addView(head5SearchBox, params);
                        head5SearchBox.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                    }
                    break;
                    case 6: {
                        // Reuses the search-icon layout but loads the configured image, or the
                        // default logo. A tap starts the QR scan instead of search.
                        View head1PublisIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView ivIcon = head1PublisIcon.findViewById(R.id.iv_search_icon);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(ivIcon);
                        } else {
                            GlideApp.with(currentActivity)
                                    .load(R.drawable.ic_news_icon_default)
                                    .into(ivIcon);
                        }
                        head1PublisIcon.setOnClickListener(v -> {
                            handScanQRCode();
                        });
                        headLeftLl.addView(head1PublisIcon);
                    }
                    break;
                }
                // Set after the switch, so an unmatched type still marks the left slot as used.
                isHavearticle = true;
            }
        }
        //第二位置
        // 中间位置是否占满剩余宽度（搜索框或标签栏）
        boolean isCenterFill = false;
        // 中间位置是否为标签栏
        boolean isCenter = false;
        // Slot two follows the same parsing rules as slot one. It only sets the two flags for the
        // search box (type 5) and the tab strip (type 8).
        if (!TextUtils.isEmpty(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteTwo())) {
            TopSiteBean topSiteBean = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteTwo(), TopSiteBean.class);
            if (topSiteBean.getType() != null && !TextUtils.isEmpty(topSiteBean.getType().toString())) {
                int type = Double.valueOf(Double.parseDouble(topSiteBean.getType().toString())).intValue();
                switch (type) {
                    case 1: {
                        // Unlike slot one, the center search icon keeps its layout defaults: no
                        // remote image and no tint are applied.
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        headCenterLl.addView(head1SearchIcon);
                        head1SearchIcon.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                    }
                    break;
                    case 2: {
                        // Slot two type 2 does not inflate a view. It reuses the fixed center
                        // image view and makes it visible again in case slot one type 2 hid it
                        // earlier in this same call.
                        tvCenterImg.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(tvCenterImg);
                        } else {
                            if (TMConstant.logo == 0) {
                                GlideApp.with(currentActivity)
                                        .load(R.drawable.ic_news_icon_default)
                                        .into(tvCenterImg);
                            } else {
                                GlideApp.with(currentActivity)
                                        .load(TMConstant.logo)
                                        .into(tvCenterImg);
                            }
                        }
                        tvCenterImg.setOnClickListener(v -> {
                            ActivityUtil.getInstance().jumpHead(currentActivity, topSiteBean, 1);
                        });
                    }
                    break;
                    case 3: {
                        // The center date label keeps the layout's text colour; no calendarColor
                        // handling is applied here.
                        View head3Calendar = LayoutInflater.from(currentActivity).inflate(R.layout.head3_calendar, null, false);
                        TextView calendar = head3Calendar.findViewById(R.id.tv_calender);
                        calendar.setText(StringUtil.getInstance().getToday());
                        headCenterLl.addView(head3Calendar);
                    }
                    break;
                    case 5: {
                        isCenterFill = true;
                        View head5SearchBox = LayoutInflater.from(currentActivity).inflate(R.layout.head5_search_box, null, false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        headCenterLl.addView(head5SearchBox, params);
                        head5SearchBox.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                    }
                    break;
                    case 8: {
                        isCenterFill = true;
                        isCenter = true;
                        // The tab strip sets isCenter, so the single default page at the end of
                        // this method is skipped. The tabs supply all the pages instead.
                        View head6Tab = LayoutInflater.from(currentActivity).inflate(R.layout.head6_tab, null, false);
                        MagicIndicator magicNewsTop = head6Tab.findViewById(R.id.magic_news_top);
                        // Pages are created and initFragments is called here, before the strip is
                        // attached to headCenterLl below.
                        initTopMagicIndicator(magicNewsTop, topSiteBean);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.weight = 1;
                        headCenterLl.addView(head6Tab, params);
                    }
                    break;
                }
            }
        }
        //第三位置
        if (!TextUtils.isEmpty(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteThree())) {
            // Records whether the second right-hand entry was placed. The fallback width balancing
            // further down depends on it.
            boolean isHaveThree2 = false;
            TopSiteBean topSiteBean = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteThree(), TopSiteBean.class);
            // The second right-hand entry is parsed even when its config string is empty. Gson
            // returns null for null or empty input, and the null check on the next line covers
            // that case.
            TopSiteBean topSiteBean2 = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getTopSiteThree2(), TopSiteBean.class);
            // The second entry is used only when siteThreeEnterNum is at least 2 and the entry has
            // a type. It is added before the main slot-three entry, so it sits to the left of that
            // entry inside headRightLl.
            if (topSiteBean2 != null && topSiteBean2.getType() != null && !TextUtils.isEmpty(topSiteBean2.getType().toString()) && ConfigUtil.getInstance().getTopLevelConfig().getSiteThreeEnterNum() >= 2) {
                int type = Double.valueOf(Double.parseDouble(topSiteBean2.getType().toString())).intValue();
                switch (type) {
                    case 1: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView search = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        search.clearColorFilter();
                        String url = topSiteBean2.getSearch_img_url();
                        if (!TextUtils.isEmpty(url)) {
                            GlideApp.with(currentActivity)
                                    .load(url)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            search.post(() -> search.setImageDrawable(resource));
                                            return false;
                                        }
                                    })
                                    .submit();
                        } else {
                            search.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }

                        head1SearchIcon.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                    case 2: {
                        View head2IconRight = LayoutInflater.from(currentActivity).inflate(R.layout.head2_icon_right, null, false);
                        ImageView newsLogoIv = head2IconRight.findViewById(R.id.news_logo_iv);
                        if (!TextUtils.isEmpty(topSiteBean2.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean2.getTwo_img_url())
                                    .into(newsLogoIv);
                        } else {
                            if (TMConstant.logo == 0) {
                                GlideApp.with(currentActivity)
                                        .load(R.drawable.ic_news_icon_default)
                                        .into(newsLogoIv);
                            } else {
                                GlideApp.with(currentActivity)
                                        .load(TMConstant.logo)
                                        .into(newsLogoIv);
                            }
                        }
                        head2IconRight.setOnClickListener(v -> {
                            ActivityUtil.getInstance().jumpHead(currentActivity, topSiteBean2, 1);
                        });
                        headRightLl.addView(head2IconRight);
                    }
                    break;
                    case 3: {
                        View head3Calendar = LayoutInflater.from(currentActivity).inflate(R.layout.head3_calendar, null, false);
                        TextView tv = head3Calendar.findViewById(R.id.tv_calender);
                        tv.setText(StringUtil.getInstance().getToday());
                        try {
                            if (!TextUtils.isEmpty(topSiteBean2.getCalendarColor())) {
                                String style = topSiteBean2.getCalendarColor();
                                tv.setTextColor(Color.parseColor(style));
                            } else {
                                tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                            }
                        } catch (Exception e) {
                            tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }
                        headRightLl.addView(head3Calendar);
                    }
                    break;
                    case 6: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView ivIcon = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        if (!TextUtils.isEmpty(topSiteBean2.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean2.getTwo_img_url())
                                    .into(ivIcon);
                        } else {
                            GlideApp.with(currentActivity)
                                    .load(R.drawable.ic_news_icon_default)
                                    .into(ivIcon);
                        }
                        head1SearchIcon.setOnClickListener(v -> {
                            handScanQRCode();
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                    case 7: {
                        // Type 7 inflates the publish-icon layout. A tap opens the publish popup
                        // anchored to this icon.
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_publish_icon, null, false);
                        ImageView ivIcon = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        if (!TextUtils.isEmpty(topSiteBean2.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean2.getTwo_img_url())
                                    .into(ivIcon);
                        } else {
                            GlideApp.with(currentActivity)
                                    .load(R.drawable.ic_news_icon_default)
                                    .into(ivIcon);
                        }
                        head1SearchIcon.setOnClickListener(v -> {
                            showPublishArticlePopWindow(v);
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                }

                //第三位置和第三位置2之间的间距
                Space space = new Space(currentActivity);
                // A 10 dp Space follows the second entry whenever the condition above held. This
                // includes a type that matched no case, where the Space is added with nothing
                // before it.
                space.setMinimumWidth(TMDensity.dipToPx(currentActivity, 10));
                headRightLl.addView(space);
                isHaveThree2 = true;
            }

            // The main slot-three entry offers the same five types as the second entry, each built
            // from topSiteBean instead of topSiteBean2.
            if (topSiteBean.getType() != null && !TextUtils.isEmpty(topSiteBean.getType().toString())) {
                int type = Double.valueOf(Double.parseDouble(topSiteBean.getType().toString())).intValue();
                switch (type) {
                    case 1: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView search = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        search.clearColorFilter();
                        String url = topSiteBean.getSearch_img_url();
                        if (!TextUtils.isEmpty(url)) {
                            GlideApp.with(currentActivity)
                                    .load(url)
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            search.post(() -> search.setImageDrawable(resource));
                                            return false;
                                        }
                                    })
                                    .submit();
                        } else {
                            search.setColorFilter(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }

                        head1SearchIcon.setOnClickListener(v -> {
                            Intent intent = new Intent(currentActivity, NewsSearchActivity.class);
                            currentActivity.startActivity(intent);
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                    case 2: {
                        View head2IconRight = LayoutInflater.from(currentActivity).inflate(R.layout.head2_icon_right, null, false);
                        ImageView newsLogoIv = head2IconRight.findViewById(R.id.news_logo_iv);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(newsLogoIv);
                        } else {
                            if (TMConstant.logo == 0) {
                                GlideApp.with(currentActivity)
                                        .load(R.drawable.ic_news_icon_default)
                                        .into(newsLogoIv);
                            } else {
                                GlideApp.with(currentActivity)
                                        .load(TMConstant.logo)
                                        .into(newsLogoIv);
                            }
                        }
                        head2IconRight.setOnClickListener(v -> {
                            ActivityUtil.getInstance().jumpHead(currentActivity, topSiteBean, 1);
                        });
                        headRightLl.addView(head2IconRight);
                    }
                    break;
                    case 3: {
                        View head3Calendar = LayoutInflater.from(currentActivity).inflate(R.layout.head3_calendar, null, false);
                        TextView tv = head3Calendar.findViewById(R.id.tv_calender);
                        tv.setText(StringUtil.getInstance().getToday());
                        try {
                            if (!TextUtils.isEmpty(topSiteBean.getCalendarColor())) {
                                String style = topSiteBean.getCalendarColor();
                                tv.setTextColor(Color.parseColor(style));
                            } else {
                                tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                            }
                        } catch (Exception e) {
                            tv.setTextColor(Color.parseColor(TMSharedPUtil.getTMTitleTextColor(currentActivity)));
                        }
                        headRightLl.addView(head3Calendar);
                    }
                    break;
                    case 6: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_search_icon, null, false);
                        ImageView ivIcon = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(ivIcon);
                        } else {
                            GlideApp.with(currentActivity)
                                    .load(R.drawable.ic_news_icon_default)
                                    .into(ivIcon);
                        }
                        head1SearchIcon.setOnClickListener(v -> {
                            handScanQRCode();
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                    case 7: {
                        View head1SearchIcon = LayoutInflater.from(currentActivity).inflate(R.layout.head1_publish_icon, null, false);
                        ImageView ivIcon = head1SearchIcon.findViewById(R.id.iv_search_icon);
                        if (!TextUtils.isEmpty(topSiteBean.getTwo_img_url())) {
                            GlideApp.with(currentActivity)
                                    .load(topSiteBean.getTwo_img_url())
                                    .into(ivIcon);
                        } else {
                            GlideApp.with(currentActivity)
                                    .load(R.drawable.ic_news_icon_default)
                                    .into(ivIcon);
                        }
                        head1SearchIcon.setOnClickListener(v -> {
                            showPublishArticlePopWindow(v);
                        });
                        headRightLl.addView(head1SearchIcon);
                    }
                    break;
                }

                // If the right side has content and the left has none, the left container is given
                // the right container's measured width, 1 px tall, with a 10 dp right margin, so
                // the center stays centered. post waits for measurement, because before layout the
                // measured width is 0. For example, a right width of 120 px gives a left width of
                // 120 px.
                if (isHavearticle == false) {
                    headRightLl.post(() -> {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headRightLl.getMeasuredWidth(), 1);
                        params.rightMargin = TMDensity.dipToPx(currentActivity, 10);
                        headLeftLl.setLayoutParams(params);
                    });
                }
            } else {
                // Slot three is configured but has no type. If only the left side was filled, the
                // right side mirrors the left width. When the center also fills the remaining
                // width, the right container is hidden entirely instead, and that takes effect
                // whatever width the posted task sets later.
                if (!isHaveThree2 && isHavearticle == true) {
                    headLeftLl.post(() -> {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headLeftLl.getMeasuredWidth(), 1);
                        params.rightMargin = TMDensity.dipToPx(currentActivity, 10);
                        headRightLl.setLayoutParams(params);
                    });
                    if (isCenterFill) {
                        headRightLl.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // With no slot three configured at all, the same mirroring applies, depending only on
            // whether the left side was filled.
            if (isHavearticle == true) {
                headLeftLl.post(() -> {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headLeftLl.getMeasuredWidth(), 1);
                    params.rightMargin = TMDensity.dipToPx(currentActivity, 10);
                    headRightLl.setLayoutParams(params);
                });

                if (isCenterFill) {
                    headRightLl.setVisibility(View.GONE);
                }
            }
        }


        if (!isCenter) {
            // Without a tab strip, exactly one page is appended. It receives this fragment's own
            // arguments, so whatever the host passed in reaches that page unchanged.
            NewsMainFragmentStyle1 newsMainFragmentStyle1 = new NewsMainFragmentStyle1();
            newsMainFragmentStyle1.setArguments(getArguments());
            styleFragments.add(newsMainFragmentStyle1);
            initFragments(styleFragments);
        }
    }

    private void initTopMagicIndicator(MagicIndicator magicNewsTop, TopSiteBean topSiteBean) {
        // Nothing happens when the bean or its content list is null or empty. In that case no
        // pages are added and initFragments is not called from here. Because isCenter is already
        // true, handleTopViews does not add the default page either.
        if (topSiteBean != null && topSiteBean.getContent() != null && !topSiteBean.getContent().isEmpty()) {

            // Titles and pages are kept index-aligned. Each title is added before anything below
            // that can throw, and every failure path appends an ErrorFragment in place of the
            // page.
            List<String> titleList = new ArrayList<>();
            for (TopSiteTwoContentBean topSiteTwoContentBean : topSiteBean.getContent()) {
                try {
                    int androidJumpType = topSiteTwoContentBean.getJumpType();
                    titleList.add(topSiteTwoContentBean.getTitle());
                    Fragment fragment = null;
                    Bundle bundle = new Bundle();
                    JsonObject androidParam = topSiteTwoContentBean.getAndroidParam();
                    if (androidParam == null) {
                        androidParam = new JsonObject();
                    }
                    // Jump types 0 and 2 open the item's URL in a web container with its
                    // navigation hidden. The same keys are also written into androidParam, so the
                    // copy loop below repeats them with the same values.
                    if (androidJumpType == 0 || androidJumpType == 2) {
                        fragment = new TMWebContainerFragment();
                        bundle.putString("urlStr", topSiteTwoContentBean.getUrl());
                        bundle.putInt("tmHideNavgation", 1);
                        androidParam.addProperty("urlStr", topSiteTwoContentBean.getUrl());
                        androidParam.addProperty("tmHideNavgation", 1);
                    } else if (androidJumpType == 1) {
                        // Type 1 builds the fragment class named by androidSrc by reflection. An
                        // unknown or unbuildable class throws, and the catch turns the tab into an
                        // ErrorFragment. Any other jump type leaves fragment null, which also
                        // yields an ErrorFragment.
                        fragment = Fragment.instantiate(requireContext(), topSiteTwoContentBean.getAndroidSrc());
                        bundle.putString("title", topSiteTwoContentBean.getTitle());
                    }
                    // Both argument keys carry the full androidParam JSON, including the URL keys
                    // added above for web tabs.
                    bundle.putString("param", GsonUtil.gson.toJson(androidParam));
                    bundle.putString("androidParam", GsonUtil.gson.toJson(androidParam));
                    // Every androidParam key is also copied as its own argument. The two height
                    // keys and tmHideNavgation are stored as ints; a non-numeric value throws
                    // NumberFormatException, and the whole tab becomes an ErrorFragment. For
                    // example, {"h5TitleBarHeight":"44"} gives putInt("h5TitleBarHeight", 44).
                    Set<String> strings = androidParam.keySet();
                    for (String str : strings) {
                        if ("h5TitleBarHeight".equals(str) || "h5StatusBarHeight".equals(str)) {
                            bundle.putInt(str, Integer.parseInt(androidParam.get(str).getAsString()));
                        } else if ("tmHideNavgation".equals(str)) {
                            bundle.putInt(str, Integer.parseInt(androidParam.get(str).getAsString()));
                        } else {
                            bundle.putString(str, androidParam.get(str).getAsString());
                        }
                    }

                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        styleFragments.add(fragment);
                    } else {
                        styleFragments.add(new ErrorFragment());
                    }
                } catch (Exception e) {
                    styleFragments.add(new ErrorFragment());
                }
            }

            // The selected colour is resolved once for all titles. The normal colour is parsed
            // again for each title view. An unparseable colour string throws here, outside the
            // per-item catch.
            int selectedColor = TextUtils.isEmpty(topSiteBean.getSelectedColor()) ? currentActivity.getResources().getColor(R.color.color_262626) : Color.parseColor(topSiteBean.getSelectedColor());
            CustomCommonNavigator commonNavigator = new CustomCommonNavigator(currentActivity);
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    TopTransitionPagerTitleView commonPagerTitleView = new TopTransitionPagerTitleView(context);
                    commonPagerTitleView.setTextSize(TMFontUtil.getInstance().getSizeT6());
                    commonPagerTitleView.setNormalColor(TextUtils.isEmpty(topSiteBean.getColor()) ? currentActivity.getResources().getColor(R.color.color_595959) : Color.parseColor(topSiteBean.getColor()));
                    commonPagerTitleView.setSelectedColor(selectedColor);
                    commonPagerTitleView.setText(titleList.get(index));
                    // A tap only forwards the tab index. Switching pages is left to the subclass's
                    // magicIndicatorClick.
                    commonPagerTitleView.setOnClickListener(v -> magicIndicatorClick(index));
                    return commonPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The indicator is a 4 dp line with 2 dp rounded ends. MODE_WRAP_CONTENT sizes
                    // it to the title text rather than to the whole title cell.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setColors(Color.parseColor("#F2F200"));
                    indicator.setLineHeight(TMDensity.dipToPx(currentActivity,4));
                    indicator.setRoundRadius(TMDensity.dipToPx(currentActivity,2));
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    return indicator;
                }
            });

            magicNewsTop.setNavigator(commonNavigator);
            // Passes the strip together with the collected pages, so a subclass can bind the
            // indicator to its pager.
            initFragments(magicNewsTop, styleFragments);
        }

    }

    /**
     * Empty hook. It receives the index of the tapped tab, which matches positions in
     * styleFragments.
     */
    protected void magicIndicatorClick(int index) {

    }

    /**
     * Empty hook that subclasses override to display the pages. magicNewsTop is null when the call
     * comes through the single-list overload, which means there is no tab strip.
     */
    protected void initFragments(MagicIndicator magicNewsTop, List<Fragment> styleFragments) {

    }

    protected void initFragments(List<Fragment> styleFragments) {
        // Delegates with a null indicator, so a subclass only needs to override the two-argument
        // form.
        initFragments(null, styleFragments);
    }

    /**
     * 扫码
     */
    private void handScanQRCode() {
        //检查权限
        boolean hasPermission = TMPermission.getInstance().hasPermission(currentActivity, Manifest.permission.CAMERA);
        // Without camera permission, only the system request is made and the scanner does not open
        // on this tap. It opens on a later tap, once the permission is held.
        if (!hasPermission) {
            ActivityCompat.requestPermissions(currentActivity, new String[]{Manifest.permission.CAMERA}, 1207);
        } else {
            Intent intent = new Intent(currentActivity, CaptureActivity.class);
            currentActivity.startActivity(intent);
        }
    }

    private void showPublishArticlePopWindow(View anchor) {

        // A fresh binding and popup are built on every tap. The final true makes the popup
        // focusable.
        DialogTopPublishEntranceBinding entranceBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_top_publish_entrance, null, false);
        TMPopupWindow mWindow = new TMPopupWindow(entranceBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // All publish entries and their separators start hidden. Only the bits checked below
        // reveal them. The manage entry is never hidden here.
        entranceBinding.llPublishArticle.setVisibility(View.GONE);
        entranceBinding.llPublishAtlas.setVisibility(View.GONE);
        entranceBinding.llPublishVideo.setVisibility(View.GONE);
        entranceBinding.vPublishArticle.setVisibility(View.GONE);
        entranceBinding.vPublishAtlas.setVisibility(View.GONE);
        entranceBinding.vPublishVideo.setVisibility(View.GONE);

        // Entry codes are 1 for article, 2 for video, 3 for atlas and 4 for manage.
        // getMySubscribeList maps the same codes to its screens.
        entranceBinding.llPublishArticle.setOnClickListener(view -> doPublish(1, mWindow));
        entranceBinding.llPublishVideo.setOnClickListener(view -> doPublish(2, mWindow));
        entranceBinding.llPublishAtlas.setOnClickListener(view -> doPublish(3, mWindow));
        entranceBinding.llArticleManage.setOnClickListener(view -> doPublish(4, mWindow));
        // The mask is turned into binary digits, and those digits are parsed as a decimal number
        // before each mask is applied. Bit 5 gives "101", read as 101. Then 101 & 1 = 1 and 101 &
        // 4 = 4 show article and video, while 101 & 2 = 0 hides atlas. Values of 1024 or more give
        // eleven or more digits, which exceed the int range and make parseInt throw. A negative
        // mask has the same result.
        int bit = ConfigUtil.getInstance().getTopLevelConfig().getCreatorPublishBit();
        String tmp = Integer.toBinaryString(bit);

        int length = 0;
        int access = Integer.parseInt(tmp) & 1;
        if (access > 0) {
            entranceBinding.llPublishArticle.setVisibility(View.VISIBLE);
            entranceBinding.vPublishArticle.setVisibility(View.VISIBLE);
            length++;
        }

        access = Integer.parseInt(tmp) & 4;
        if (access > 0) {
            length++;
            entranceBinding.llPublishVideo.setVisibility(View.VISIBLE);
            entranceBinding.vPublishVideo.setVisibility(View.VISIBLE);
        }

        access = Integer.parseInt(tmp) & 2;
        if (access > 0) {
            length++;
            entranceBinding.llPublishAtlas.setVisibility(View.VISIBLE);
            entranceBinding.vPublishAtlas.setVisibility(View.VISIBLE);
        }

        // When no publish type is enabled, the popup is never shown, even though the manage entry
        // would have been available.
        if (length == 0) {
            return;
        }


        mWindow.setAnimationStyle(R.anim.anim_pop);
        mWindow.setTouchable(true);
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch continue to the popup's normal handling.
                return false;

            }
        });

        mWindow.setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景透明
        // The popup opens below the anchor, shifted 50 px to the right.
        mWindow.showAsDropDown(anchor, 50, 0);
    }


    private void doPublish(int type, PopupWindow mWindow) {
        // requestPermissions runs first. A missing permission starts the request and stops here
        // without the login check. The popup stays open until the creator-info answer arrives.
        if (requestPermissions() && UtilHelper.isLogin(currentActivity)) {
            getCreatorInfo(type, mWindow);
        }
    }

    private boolean requestPermissions() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};

        // All four permissions must be held for true. Otherwise a request is started and false is
        // returned, so the user has to tap the entry again after granting.
        if (!TMPermission.getInstance().hasPermission(this, perms)) {
            TMPermission.getInstance().request(this, true, perms);
            return false;
        } else {
            return true;
        }
    }

    private void getMySubscribeList(int type) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getMySubscribeList(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty response or an empty JSON array only hides the loading dialog. No
                // screen is opened and no message is shown.
                if (TextUtils.isEmpty(response) || response.equals("[]") || "[ ]".equals(response)) {
                    return;
                }
                JsonObject json = GsonUtil.gson.fromJson(response, JsonObject.class);
                List<SubscribeListBean> subscribeListBeans = null;
                // The list is read only when data is a JSON array. Any other shape leaves it null,
                // which leads to the creator-type choice below.
                if (json.has("data") && json.get("data").isJsonArray()) {
                    TypeToken<List<SubscribeListBean>> typeToken = new TypeToken<List<SubscribeListBean>>() {
                    };
                    subscribeListBeans = GsonUtil.gson.fromJson(json.get("data"), typeToken.getType());
                }

                if (subscribeListBeans != null && !subscribeListBeans.isEmpty()) {
                    Bundle bundle = new Bundle();
                    SubscribeListBean subscribeListBean = subscribeListBeans.get(0);

                    // is_open equal to 1, or any positive delete_time, sends the user to the
                    // account-error screen. isDelete is true only in the delete_time case.
                    if (subscribeListBean.getIs_open() == 1 || subscribeListBean.getDelete_time() > 0) {
                        Intent intent = new Intent(currentActivity, CreatorAccountErrorActivity.class);
                        bundle.putBoolean("isDelete", subscribeListBean.getDelete_time() > 0 ? true : false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }

                    TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
                    // A stored user with an empty mobile number must bind a phone first. A null
                    // user skips this check and continues to publishing.
                    if (tmUser != null && TextUtils.isEmpty(tmUser.getMobile())) {
                        showNotBindPhoneDialog();
                        return;
                    }

                    int subscribe_id = subscribeListBean.getSubscribe_id();
                    PublishBean publishBean = new PublishBean();
                    publishBean.setArticleMode(type);

                    bundle.putParcelable("publishBean", publishBean);
                    Intent intent = new Intent();
                    // The entry code selects the target screen. Only the first subscription in the
                    // list is used.
                    if (type == 1) {
                        intent.setClass(currentActivity, PublishArticleActivity.class);
                    } else if (type == 2) {
                        intent.setClass(currentActivity, PublishVideoActivity.class);
                    } else if (type == 3) {
                        intent.setClass(currentActivity, PublishAtlasActivity.class);
                    } else if (type == 4) {
                        // The manage screen receives only subscribeId, so the publish bean added
                        // above is removed again.
                        bundle.remove("publishBean");
                        intent.setClass(currentActivity, ArticleManageActivity.class);
                    }

                    bundle.putInt("subscribeId", subscribe_id);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    // With no subscription, the user is sent to choose a creator type.
                    startActivity(new Intent(currentActivity, ChooseCreatorTypeActivity.class));
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });
    }

    private void getCreatorInfo(int type, PopupWindow mWindow) {
        showLoadingDialog();
        NewsModelImpl.getInstance(currentActivity).getCreatorInfo(TMSharedPUtil.getTMToken(currentActivity), new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                TMLog.i(TAG, response);
                // An empty answer leaves the popup open and only hides the loading dialog.
                if (TextUtils.isEmpty(response) || response.equals("[]") || "[ ]".equals(response)) {
                    return;
                }
                // The popup closes as soon as a non-empty answer arrives, before the JSON is read.
                // A response whose data is not an object therefore closes it without opening
                // anything.
                mWindow.dismiss();
                JsonObject json = GsonUtil.gson.fromJson(response, JsonObject.class);
                if (json.has("data") && json.get("data").isJsonObject()) {
                    CreatorInfoBean creatorInfoBean = GsonUtil.gson.fromJson(json.getAsJsonObject("data").getAsJsonObject(), CreatorInfoBean.class);
                    if (creatorInfoBean == null) {
                        return;
                    }
                    // Status 2 goes to the second account-error screen before the creator check.
                    // Any other status continues.
                    if (creatorInfoBean.getStatus() == 2) {
                        Intent intent = new Intent(currentActivity, CreatorAccountErrorV2Activity.class);
                        startActivity(intent);
                        return;
                    }
                    // An existing creator goes straight to publishing with the entry code and the
                    // creator id. Everyone else is sent to apply, carrying the apply conditions.
                    if (creatorInfoBean.isCreator()) {
                        ActivityUtil.getInstance().goToPublish(currentActivity, type, creatorInfoBean.getId());
                    } else {
                        CreatorInfoBean.ApplyCondition applyCondition = creatorInfoBean.getApplyCondition();
                        TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
                        // Without a stored user, nothing opens, even though the popup has already
                        // been dismissed.
                        if (tmUser == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("applyCondition", applyCondition);
                        Intent intent = new Intent(currentActivity, ApplyCreatorAuthActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
                // A network error also closes the popup and shows a network-error toast. A
                // cancelled request leaves the popup open.
                mWindow.dismiss();
                showToast("当前网络异常，请检查你的网络链接");
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });
    }

    private void showNotBindPhoneDialog() {
        new NotBindPhoneDialog(currentActivity, flag -> {
            // Only a positive choice from a logged-in user opens phone binding. The binding screen
            // receives appBindMobile false and the stored member code.
            if (flag) {
                if (UtilHelper.isLogin(currentActivity)) {
                    TMUser tmUser = TMSharedPUtil.getTMUser(currentActivity);
                    Intent intent = new Intent(currentActivity, BindMobileNewActivity.class);
                    intent.putExtra("appBindMobile", false);
                    intent.putExtra("member_code", tmUser.getMember_code());
                    startActivity(intent);
                }
            }
        }).show();
    }
}
