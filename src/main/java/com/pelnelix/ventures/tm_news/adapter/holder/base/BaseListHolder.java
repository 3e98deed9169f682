/*
 * Fills one news-list row from a NewArticleListBean. The constructor looks up the title, tag,
 * topping, author row and supply views once, then applies the medium font and the configured
 * spacing. Each bindItem call hides the four supply slots, builds the hash-tag line and picks one
 * of three layouts. The layouts are: publish time only when onlyShowPublishTime is set, an author
 * row with avatar and time when ArticleUtil finds author info, or else the top-level config path.
 * On that path the config's JSON key list is parsed, handleData fills slot i from key i, and a
 * pinned item gets a topping mark in the title or in its own view.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.base;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.AuthorInfoBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.ArticleUtil;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.StringUtil;
import com.pelnelix.ventures.tm_news.widget.NewsTitleTextView;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses reach it through bind, which only delegates to bindItem; the view fields are
 * protected so a subclass can change the same views further after calling super.bindItem.
 */
public class BaseListHolder extends BaseHolder {
    /**
     * When true, bindItem skips both the author row and the config keys and puts only the
     * formatted publish time in the first supply slot.
     */
    protected boolean onlyShowPublishTime = false;
    /**
     * The four supply slots are filled by position from the config key list; tvNewsTag may be null
     * and is checked before each use.
     */
    protected TextView newsSupplyTv1, newsSupplyTv2, newsSupplyTv3, newsSupplyTv4, newsTopping, tvNewsTag;
    protected NewsTitleTextView tvTitle;

    /**
     * Author row, shown only when ArticleUtil.getAuthorInfo returns a value; its name and avatar
     * can then open the author's home page.
     */
    protected LinearLayout llSubscribe;
    protected TextView tvSubscribeName;
    protected ImageView ivSubscribeAvatar;

    /**
     * Views are looked up and styled once here rather than on every bind, so bindItem only changes
     * text, visibility and listeners.
     */
    public BaseListHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tvTitle = (NewsTitleTextView) findView(R.id.tv_news_title);
        tvNewsTag = (TextView) findView(R.id.tv_news_tag);
        newsTopping = (TextView) findView(R.id.tv_news_topping);
        newsSupplyTv1 = (TextView) findView(R.id.news_supply_tv1);
        newsSupplyTv2 = (TextView) findView(R.id.news_supply_tv2);
        newsSupplyTv3 = (TextView) findView(R.id.news_supply_tv3);
        newsSupplyTv4 = (TextView) findView(R.id.news_supply_tv4);
        // Slots five to seven are kept only as locals: they get the medium font here, and bindItem
        // never changes their text or visibility.
        TextView newsSupplyTv5 = (TextView) findView(R.id.news_supply_tv5);
        TextView newsSupplyTv6 = (TextView) findView(R.id.news_supply_tv6);
        TextView newsSupplyTv7 = (TextView) findView(R.id.news_supply_tv7);

        llSubscribe = (LinearLayout) findView(R.id.ll_subscribe);
        tvSubscribeName = (TextView) findView(R.id.tv_subscribe_name);
        ivSubscribeAvatar = (ImageView) findView(R.id.iv_subscribe_avatar);
        TextView tvVideoNameTag = (TextView) findView(R.id.tv_video_name_tag);

        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv1, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv2, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv3, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv4, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv5, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv6, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, newsSupplyTv7, TMFontStyle.MEDIUM);
        TMFontUtil.getInstance().setTextStyle(context, tvSubscribeName, TMFontStyle.MEDIUM);

        // The video name tag is optional and is styled only when findView found it in this layout.
        if (tvVideoNameTag != null) {
            TMFontUtil.getInstance().setTextStyle(context, tvVideoNameTag, TMFontStyle.MEDIUM);
        }

        // The spacing wrapper is optional; when present, its top and bottom margins are both set
        // to the list interval by editing its existing layout params in place.
        LinearLayout llMargin = (LinearLayout) findView(R.id.ll_margin);
        if (llMargin != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llMargin.getLayoutParams();
            layoutParams.topMargin = getListInterval();
            layoutParams.bottomMargin = getListInterval();
        }

        // Horizontal padding comes from the page interval, with no vertical padding.
        LinearLayout llItemView = (LinearLayout) findView(R.id.ll_item_view);
        if (llItemView != null) {
            llItemView.setPadding(getPageInterval(), 0, getPageInterval(), 0);
        }
    }

    /**
     * Builds the row in order: tag line first, then publish time only, the author row, or the
     * config-driven metadata; the config path can return early and leave every supply slot hidden.
     */
    @Override
    protected void bindItem(final NewArticleListBean item) {
        super.bindItem(item);
        // Hide the four slots first so a recycled holder shows nothing from its previous item;
        // each branch below turns on only the slots it fills.
        newsSupplyTv1.setVisibility(View.GONE);
        newsSupplyTv2.setVisibility(View.GONE);
        newsSupplyTv3.setVisibility(View.GONE);
        newsSupplyTv4.setVisibility(View.GONE);

        if (tvNewsTag != null) {
            // Labels come from getLabelArr() when it has entries, else from the single getLabel()
            // string; when both are empty the list stays empty and the tag is hidden.
            List<String> labelList = new ArrayList<>();
            if (item.getLabelArr() != null && !item.getLabelArr().isEmpty())
                labelList.addAll(item.getLabelArr());
            else if (!TextUtils.isEmpty(item.getLabel()))
                labelList.add(item.getLabel());
            // The tag shows only when there are labels and display is allowed: a non-secondary
            // item follows the column's isDisplayLabel(), and a secondary item needs
            // getDisplayLabel() == 1.
            if (labelList.isEmpty() || !((columnParamsBean.isDisplayLabel() && !item.isSecondaryColumn()) || (item.isSecondaryColumn() && item.getDisplayLabel() == 1))) {
                tvNewsTag.setVisibility(View.GONE);
            }else {
                // Each label becomes a hash-prefixed word followed by a space, so labels ["a",
                // "b"] give "#a #b " with a trailing space.
                StringBuilder sb = new StringBuilder();
                for (String value : labelList) {
                    sb.append(String.format("#%s", value));
                    sb.append(" ");
                }
                tvNewsTag.setText(sb.toString());
                tvNewsTag.setVisibility(View.VISIBLE);
                TMFontUtil.getInstance().setTextStyle(context, tvNewsTag, TMFontStyle.BOLD);
                tvNewsTag.setTextColor(item.getLabelColorRes());
            }
        }

        // Publish-time-only mode: slot 1 gets the time string when it is non-empty; the author
        // row, topping view and title mark are not touched in this branch.
        if (onlyShowPublishTime) {
            String pulish = StringUtil.getTimeStr(item.getPublishTime());
            if (!TextUtils.isEmpty(pulish)) {
                newsSupplyTv1.setVisibility(View.VISIBLE);
                newsSupplyTv1.setText(pulish);
            }
        } else {
            // Hidden first, then shown again only when author info exists.
            llSubscribe.setVisibility(View.GONE);

            // A non-null author switches the row to the author layout, where the configured key
            // list and the pinned mark are not used.
            AuthorInfoBean authorInfoBean = ArticleUtil.getAuthorInfo(item);
            if (authorInfoBean != null) {
                llSubscribe.setVisibility(View.VISIBLE);
                tvSubscribeName.setText(authorInfoBean.getUserName());
                tvSubscribeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                // circleCrop makes the avatar round; the head URL passes through
                // formatThumbnailUrl with the value 99 before loading.
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                Glide.with(context)
                        .load(ConfigUtil.getInstance().formatThumbnailUrl(authorInfoBean.getUserHead(), 99))
                        .apply(requestOptions)
                        .into(ivSubscribeAvatar);
                // Name and avatar get click handlers only when the column's getArticleSource() is
                // not 3; both open the home page for this same author.
                if (columnParamsBean.getArticleSource() != 3) {
                    tvSubscribeName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityUtil.getInstance().goToHomePage(context, authorInfoBean);
                        }
                    });
                    ivSubscribeAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityUtil.getInstance().goToHomePage(context, authorInfoBean);
                        }
                    });
                }
                // In the author layout the topping mark is always off, and slot 1 shows only the
                // publish time, when getTimeStr gives a non-empty string.
                newsTopping.setVisibility(View.GONE);
                tvTitle.setShowTopping(false);
                newsSupplyTv1.setVisibility(View.GONE);
                String pulish = StringUtil.getTimeStr(item.getPublishTime());
                if (!TextUtils.isEmpty(pulish)) {
                    newsSupplyTv1.setVisibility(View.VISIBLE);
                    newsSupplyTv1.setText(pulish);
                }
            } else {
                // Reset the topping mark before the config decides it, so a recycled holder does
                // not keep a previous item's mark.
                newsTopping.setVisibility(View.GONE);
                tvTitle.setShowTopping(false);

                // Without a top-level config or its list string the method returns here, so the
                // supply slots stay hidden and a pinned item gets no mark.
                if (ConfigUtil.getInstance().getTopLevelConfig() == null || ConfigUtil.getInstance().getTopLevelConfig().getListShowInfo() == null) {
                    return;
                }
                // The config holds a JSON array of keys; for example ["shijian", "laiyuan"] puts
                // the time in slot 1 and getSource() in slot 2.
                List<String> list = GsonUtil.gson.fromJson(ConfigUtil.getInstance().getTopLevelConfig().getListShowInfo(), new TypeToken<List<String>>() {
                }.getType());
                // A non-zero getTopTime() marks a pinned item: topLabelSite "1" draws the mark
                // inside the title, "2" shows the separate topping view, and any other value
                // leaves both off.
                if (item.getTopTime() != 0) {
                    String topLabelSite = ConfigUtil.getInstance().getTopLevelConfig().getTopLabelSite();
                    if ("1".equals(topLabelSite)) {
                        if (tvTitle != null) {
                            tvTitle.setShowTopping(true);
                            tvTitle.setText(item.getTitle());
                        }
                    } else if ("2".equals(topLabelSite)) {
                        newsTopping.setVisibility(View.VISIBLE);
                    } else {
                        newsTopping.setVisibility(View.GONE);
                        tvTitle.setShowTopping(false);
                    }
                }

                // Every key is passed on with its index, but handleData only acts for indexes 0 to
                // 3, so keys past the fourth are ignored.
                for (int i = 0; i < list.size(); i++) {
                    handleData(i, list, item);
                }
            }
        }
    }


    /**
     * Builds a new pretty-printing Gson on each call, separate from the shared GsonUtil.gson that
     * parses the config.
     */
    public static String toJson(Object obj) {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        return builder.create().toJson(obj);
    }


    /**
     * 处理数据
     */
    private void handleData(int index, List<String> list, NewArticleListBean articleListBean) {
        // Each index owns one slot: 0 fills newsSupplyTv1, 1 fills tv2, 2 fills tv3 and 3 fills
        // tv4. The slot is made visible first and then hidden when its value is empty or zero. The
        // text is set in either case, so visibility alone decides what shows.
        if (index == 0) {
            newsSupplyTv1.setVisibility(View.VISIBLE);
            switch (list.get(0)) {
                // "laiyuan" shows getSource(), hidden when it is empty.
                case "laiyuan":
                    if (TextUtils.isEmpty(articleListBean.getSource())) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(articleListBean.getSource());
                    break;
                // "pinglunliang" shows the comment count with a fixed suffix; a zero count hides
                // the slot and leaves its text unchanged, and the news_icon_report drawable is
                // attached on both paths.
                case "pinglunliang":
                    if (articleListBean.getCommentNum() == 0) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    } else {
                        newsSupplyTv1.setText(articleListBean.getCommentNum() + "\u8bc4\u8bba");
                    }
                    // The icon is sized from the drawable's intrinsic bounds, so no bounds
                    // need to be set on it first.
                    newsSupplyTv1.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.news_icon_report), null);
                    break;
                // "dianjilang" is hidden when getReadNum() is 0; the shown text is StringUtil's
                // formatted read number for the whole bean, plus a fixed suffix.
                case "dianjilang":
                    if (articleListBean.getReadNum() == 0) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(StringUtil.getInstance().getReadNum(articleListBean) + "\u9605\u8bfb");
                    break;
                // "shijian" formats the publish time through getTimeStr twice, once for the check
                // and once for the text.
                case "shijian":
                    if (TextUtils.isEmpty(StringUtil.getTimeStr(articleListBean.getPublishTime()))) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));
                    break;
                // "zuozhe" shows getAuthor() and "bianji" shows getEditor(), each hidden when
                // empty.
                case "zuozhe":
                    if (TextUtils.isEmpty(articleListBean.getAuthor())) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(articleListBean.getAuthor());
                    break;
                case "bianji":
                    if (TextUtils.isEmpty(articleListBean.getEditor())) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(articleListBean.getEditor());
                    break;
                // "shoucangliang" shows getLikeNum() with a fixed suffix, hidden at 0.
                case "shoucangliang":
                    if (articleListBean.getLikeNum() == 0) {
                        newsSupplyTv1.setVisibility(View.GONE);
                    }
                    newsSupplyTv1.setText(articleListBean.getLikeNum() + "\u6536\u85cf");
                    break;
                // An unrecognised key hides the slot.
                default:
                    newsSupplyTv1.setVisibility(View.GONE);
                    break;
            }
        }
        // Same key handling as slot 1, applied to newsSupplyTv2 for the second key.
        if (index == 1) {
            newsSupplyTv2.setVisibility(View.VISIBLE);
            switch (list.get(1)) {
                case "laiyuan":
                    if (TextUtils.isEmpty(articleListBean.getSource())) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(articleListBean.getSource());
                    break;
                case "pinglunliang":
                    if (articleListBean.getCommentNum() == 0) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    } else {
                        newsSupplyTv2.setText(articleListBean.getCommentNum() + "\u8bc4\u8bba");
                    }
                    newsSupplyTv2.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.news_icon_report), null);
                    break;
                case "dianjilang":
                    if (articleListBean.getReadNum() == 0) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(StringUtil.getInstance().getReadNum(articleListBean) + "\u9605\u8bfb");
                    break;
                case "shijian":
                    if (TextUtils.isEmpty(StringUtil.getTimeStr(articleListBean.getPublishTime()))) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));
                    break;
                case "zuozhe":
                    if (TextUtils.isEmpty(articleListBean.getAuthor())) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(articleListBean.getAuthor());
                    break;
                case "bianji":
                    if (TextUtils.isEmpty(articleListBean.getEditor())) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(articleListBean.getEditor());
                    break;
                case "shoucangliang":
                    if (articleListBean.getLikeNum() == 0) {
                        newsSupplyTv2.setVisibility(View.GONE);
                    }
                    newsSupplyTv2.setText(articleListBean.getLikeNum() + "\u6536\u85cf");
                    break;
                default:
                    newsSupplyTv2.setVisibility(View.GONE);
                    break;
            }
        }
        // Same handling for newsSupplyTv3 and the third key.
        if (index == 2) {
            newsSupplyTv3.setVisibility(View.VISIBLE);
            switch (list.get(2)) {
                case "laiyuan":
                    if (TextUtils.isEmpty(articleListBean.getSource())) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(articleListBean.getSource());
                    break;
                case "pinglunliang":
                    if (articleListBean.getCommentNum() == 0) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    } else {
                        newsSupplyTv3.setText(articleListBean.getCommentNum() + "\u8bc4\u8bba");
                    }
                    newsSupplyTv3.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.news_icon_report), null);
                    break;
                case "dianjilang":
                    if (articleListBean.getReadNum() == 0) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(StringUtil.getInstance().getReadNum(articleListBean) + "\u9605\u8bfb");
                    break;
                case "shijian":
                    if (TextUtils.isEmpty(StringUtil.getTimeStr(articleListBean.getPublishTime()))) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));
                    break;
                case "zuozhe":
                    if (TextUtils.isEmpty(articleListBean.getAuthor())) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(articleListBean.getAuthor());
                    break;
                case "bianji":
                    if (TextUtils.isEmpty(articleListBean.getEditor())) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(articleListBean.getEditor());
                    break;
                case "shoucangliang":
                    if (articleListBean.getLikeNum() == 0) {
                        newsSupplyTv3.setVisibility(View.GONE);
                    }
                    newsSupplyTv3.setText(articleListBean.getLikeNum() + "\u6536\u85cf");
                    break;
                default:
                    newsSupplyTv3.setVisibility(View.GONE);
                    break;
            }
        }
        // Same handling for newsSupplyTv4 and the fourth key; there is no slot for a fifth key.
        if (index == 3) {
            newsSupplyTv4.setVisibility(View.VISIBLE);
            switch (list.get(3)) {
                case "laiyuan":
                    if (TextUtils.isEmpty(articleListBean.getSource())) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(articleListBean.getSource());
                    break;
                case "pinglunliang":
                    if (articleListBean.getCommentNum() == 0) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    } else {
                        newsSupplyTv4.setText(articleListBean.getCommentNum() + "\u8bc4\u8bba");
                    }
                    newsSupplyTv4.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.news_icon_report), null);
                    break;
                case "dianjilang":
                    if (articleListBean.getReadNum() == 0) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(StringUtil.getInstance().getReadNum(articleListBean) + "\u9605\u8bfb");
                    break;
                case "shijian":
                    if (TextUtils.isEmpty(StringUtil.getTimeStr(articleListBean.getPublishTime()))) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(StringUtil.getTimeStr(articleListBean.getPublishTime()));
                    break;
                case "zuozhe":
                    if (TextUtils.isEmpty(articleListBean.getAuthor())) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(articleListBean.getAuthor());
                    break;
                case "bianji":
                    if (TextUtils.isEmpty(articleListBean.getEditor())) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(articleListBean.getEditor());
                    break;
                case "shoucangliang":
                    if (articleListBean.getLikeNum() == 0) {
                        newsSupplyTv4.setVisibility(View.GONE);
                    }
                    newsSupplyTv4.setText(articleListBean.getLikeNum() + "\u6536\u85cf");
                    break;
                default:
                    newsSupplyTv4.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Binds a list item to the holder's views: the common title, tag and supply slots; a holder
     * type overrides it for its own views.
     */
    public void bind(NewArticleListBean item) {
        // Delegates straight to bindItem, so a subclass override of bindItem runs through this
        // public entry.
        bindItem(item);
    }
}
