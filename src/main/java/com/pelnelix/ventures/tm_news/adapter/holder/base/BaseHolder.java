/*
 * Common base for the news list holders. The constructor takes the context from the item view and
 * loads the read article ids. It also installs a default ColumnParamsBean and a no-op
 * ArticleOperationListener, which the setters can replace. setArticleClick, setMoreClick and
 * setNoLikeClick send code 1, 4 or 2 with the item to whichever listener is current at tap time.
 * bindItem adds the audio button (code 6) and the report icon. The interval getters turn
 * ConfigUtil dp values into pixels.
 */
package com.pelnelix.ventures.tm_news.adapter.holder.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.ArticleOperationListener;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.AudioPlayListener;
import com.pelnelix.ventures.tm_news.view.common.audioPlayer.TMAudioPlayer;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;

import java.util.List;

public class BaseHolder extends BaseViewHolder {
    public View itemView; // 条目view

    protected Context context;
    /**
     * Read article ids as strings; subclasses test "" + articleId against this list to grey
     * titles.
     */
    protected List<String> readList;
    protected ColumnParamsBean columnParamsBean; // 视图头个性化配置bean
    /**
     * Starts as a no-op, so click handlers can call it before the adapter sets a listener.
     */
    protected ArticleOperationListener articleOperationListener;

    /**
     * One static instance with empty callbacks, shared by all holders.
     */
    private static final AudioPlayListener EMPTY_AUDIO_PLAY_LISTENER = new AudioPlayListener() {
        @Override
        public void onPlayAudio(int articleId) {

        }

        @Override
        public void onPauseAudio(int articleId) {

        }

        @Override
        public void onPlayComplete(int articleId) {

        }

        @Override
        public void onCloseAudio(int articleId) {

        }
    };

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        // 上下文
        context = itemView.getContext();
        // 获取本地已读文章
        readList = SPUtil.getReadArticle(context);
        // 个性化配置bean，不绑定设置默认值
        columnParamsBean = new ColumnParamsBean();

        articleOperationListener = new ArticleOperationListener() {
            @Override
            public void articleOperation(int type, NewArticleListBean item) {

            }

            @Override
            public void articleOperation(int type, NewArticleListBean item, JsonObject extendsParams) {

            }
        };

        // One shared listener with empty callbacks is registered with the player singleton.
        TMAudioPlayer.getInstance().registerAudioPlayListener(EMPTY_AUDIO_PLAY_LISTENER);

        // Uses the default bean, since no setter can have run yet; bindItem sets the icon again
        // from the bean in force at bind time.
        ImageView ivNewsHandleOption = findView(R.id.iv_news_handle_option);
        if (ivNewsHandleOption != null) {
            int isOpenReport = columnParamsBean.getReportListEnter();
            ivNewsHandleOption.setVisibility(isOpenReport == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 公共条目处理：音频按钮与举报入口
     *
     * @param item 当前数据元
     */
    protected void bindItem(NewArticleListBean item) {

        // The button shows when the source is 3, the global voice setting allows it and the item
        // has audio URLs. Failing that, it shows when voiceListButton is 2 and the item has audio
        // URLs. It stays hidden when the layout has no play icon.
        boolean isShowAudioBtn = false;
        ImageView ivPlayAudio = findView(R.id.iv_play_audio);
        LinearLayout llPlayAudio = findView(R.id.ll_play_audio);
        ImageView ivHandleOption = findView(R.id.iv_news_handle_option);
        //音频播放
        int articleSource = columnParamsBean.getArticleSource();
        boolean isOpenVoice = false;
        if (ivPlayAudio != null) {
            //是否展示音频按钮
            if (articleSource == 3) {
                //音频栏目-全局设置是否展示对应的音频播放标识
                isOpenVoice = ConfigUtil.getInstance().showVoiceButton(1);
                if (isOpenVoice && !item.getAudioUrlList().isEmpty()) {
                    isShowAudioBtn = true;

                }

            }
            if (!isShowAudioBtn) {
                //列表配置开启且单条文章存在音频则展示
                int voiceListButton = columnParamsBean.getVoiceListButton();
                if (voiceListButton == 2 && !item.getAudioUrlList().isEmpty()) {
                    isShowAudioBtn = true;

                }

            }

            String voicePreImg = ConfigUtil.getInstance().getTopLevelConfig().getVoicePreImg();
            if (context != null && !TextUtils.isEmpty(voicePreImg)) {
                // Clearing the filter keeps a tint from an earlier default-icon bind off the
                // configured image; the default drawable is also Glide's error image.
                ivPlayAudio.clearColorFilter();
                GlideApp.with(context).load(voicePreImg).error(R.drawable.ic_news_audio_player_list).into(ivPlayAudio);
            } else {
                ivPlayAudio.setColorFilter(TMFontUtil.getInstance().getColorN4());
                ivPlayAudio.setImageResource(R.drawable.ic_news_audio_player_list);
            }
        }
        if (llPlayAudio != null) {
            if (isShowAudioBtn) {
                llPlayAudio.setVisibility(View.VISIBLE);
            } else {
                llPlayAudio.setVisibility(View.GONE);
            }

            llPlayAudio.setOnClickListener(view -> {
                if (articleOperationListener != null) {
                    articleOperationListener.articleOperation(6, item);
                }
            });
        }
        //举报入口
        if (ivHandleOption != null) {
            // The report icon sits 2 dp from a visible audio button, 5 dp otherwise.
            LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) ivHandleOption.getLayoutParams();
            if (isShowAudioBtn) {
                ps.leftMargin = TMDensity.dipToPx(context, 2);
            } else {
                ps.leftMargin = TMDensity.dipToPx(context, 5);
            }
            int isOpenReport = columnParamsBean.getReportListEnter();
            boolean isOpenReportListEnter = isOpenReport == 1;
            ivHandleOption.setVisibility(isOpenReportListEnter ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 绑定上下文
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        // Does not reload readList, which was read with the view's context in the constructor.
        this.context = context;
    }

    /**
     * 绑定开关对象
     *
     * @param columnParamsBean 列表各开关设置
     */
    public void setColumnParamsBean(ColumnParamsBean columnParamsBean) {
        // Replaces the default bean; bindItem and later binds read the new one.
        this.columnParamsBean = columnParamsBean;
    }

    /**
     * 绑定监听
     *
     * @param articleOperationListener 文章操作监听
     */
    public void setArticleOperationListener(ArticleOperationListener articleOperationListener) {
        this.articleOperationListener = articleOperationListener;
    }

    /**
     * 条目点击事件
     *
     * @param item 当前数据元
     */
    public void setArticleClick(View v, NewArticleListBean item) {
        setOnItemChildClickListener(v, 1, item);
    }

    /**
     * 更多点击事件
     *
     * @param item 当前数据元
     */
    public void setMoreClick(View v, NewArticleListBean item, JsonObject extendsParams) {
        setOnItemChildClickListener(v, 4, item, extendsParams);
    }

    /**
     * 不感兴趣点击事件
     *
     * @param item 当前数据元
     */
    public void setNoLikeClick(View v, NewArticleListBean item) {
        setOnItemChildClickListener(v, 2, item);
    }

    /**
     * 条目中子view的点击事件回调
     *
     * @param v             子view
     * @param operationType 按钮对应的事件类型
     * @param item          数据元
     */
    private void setOnItemChildClickListener(View v, int operationType, NewArticleListBean item) {
        setOnItemChildClickListener(v, operationType, item, new JsonObject());
    }

    /**
     * The field is read when the view is tapped, so a listener set after this call still gets the
     * event; every tap passes the same extendsParams object.
     */
    private void setOnItemChildClickListener(View v, int operationType, NewArticleListBean item, JsonObject extendsParams) {
        v.setOnClickListener(view -> {
            if (articleOperationListener != null) {
                articleOperationListener.articleOperation(operationType, item, extendsParams);
            }
        });
    }

    /**
     * 获取列表间距值
     *
     * @return 列表间距 （像素）
     */
    public int getListInterval() {
        // ConfigUtil holds these spacings in dp; each getter converts one to pixels for the
        // current context.
        return TMDensity.dipToPx(context, ConfigUtil.getInstance().getListInterval());
    }


    /**
     * 获取板块间距：不同板块之间距离
     *
     * @return 板块间距 （像素） 数据来源详见ConfigUtil.getPlateInterval
     */
    public int getPlateInterval() {
        return TMDensity.dipToPx(context, ConfigUtil.getInstance().getPlateInterval());
    }

    /**
     * 获取左右间距值
     *
     * @return 左右间距 （像素）
     */
    public int getPageInterval() {
        return TMDensity.dipToPx(context, ConfigUtil.getInstance().getPageInterval());
    }

}
