/*
 * Turns each news bean in a list into a numeric view type, builds the layout and holder for that
 * type, and binds every holder to its bean. getDefItemViewType picks the type from the header
 * flag, the column's article type, and the bean's data type, small styles, thumbnail style,
 * article mode and image shape. onCreateViewHolder maps that type to a layout and holder class.
 * convert dispatches on the holder's class, and for grouped video and matrix cards it works out
 * the card's place in its group from the neighbouring beans. The column settings object given to
 * the constructor is shared: type selection can change it, and convert hands it to every holder.
 */
package com.pelnelix.ventures.tm_news.adapter.newslist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.GlideApp;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.holder.ApplicationParentHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.BannerHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.BigImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.CommonStyleHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.DefaultStyleHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.DoubleImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.FastNewsHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.GalleryHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder20;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder21;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder22;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder23;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder24;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder25;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder26;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder27;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder30;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder40;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder41;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder42;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder43;
import com.pelnelix.ventures.tm_news.adapter.holder.Holder44;
import com.pelnelix.ventures.tm_news.adapter.holder.LeftImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.MatrixV2Holder;
import com.pelnelix.ventures.tm_news.adapter.holder.NoPictureStyleHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.RightImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.RollApplicationHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.RotationNewsHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.SecondColumnHeaderHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.SlideCardParentHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.SquareRotationHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.SubscribeStyleHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.TextHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.ThreeImageHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.ThreePictureCardParentHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderOneBigV2;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderOneBigV3;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoHolderTwoImageV2;
import com.pelnelix.ventures.tm_news.adapter.holder.VideoStyleHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.base.BaseHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.compositeMatrix.CompositeMatrixHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.rotationBox.RotationBoxParentHolder;
import com.pelnelix.ventures.tm_news.adapter.holder.specialV2.SpecialParentHolder;
import com.pelnelix.ventures.tm_news.bean.v3.ColumnParamsBean;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;

import java.util.List;

/**
 * Relies on the base adapter for the data list, header, footer and empty views, and the inherited
 * columnParamsBean and articleOperationListener. Here it overrides only span sizing, recycling,
 * holder creation, type selection and binding.
 */
public class NewsListV2Adapter extends BaseNewsListAdapter {

    /**
     * The column settings passed in are kept for the adapter's lifetime. getDefItemViewType reads
     * them and can change them, and convert gives this same object to each holder.
     */
    public NewsListV2Adapter(List<NewArticleListBean> data, ColumnParamsBean columnParamsBean) {
        super(data);
        this.columnParamsBean = columnParamsBean;
    }

    /**
     * Installs a span lookup only when the list uses a GridLayoutManager; other layout managers
     * are left as they are.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Uses the same type logic as holder creation. Type 74 gets 3 spans and every
                    // other item gets 6, so with a span count of 6 two consecutive type 74 cards
                    // share a row. This matches the binding code below, which treats a group's
                    // first two and last two cards as its edge cards.
                    int itemViewType = getDefItemViewType(position);
                    return itemViewType == 74 ? 3 : 6;
                }
            });
        }
    }

    /**
     * Runs when a holder leaves the screen and is returned for reuse; only the two-image video
     * card gets extra clean-up here.
     */
    @Override
    public void onViewRecycled(@NonNull BaseHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoHolderTwoImageV2) {
            // A holder whose layout has no cover view is left untouched.
            ImageView view = (ImageView) holder.findView(R.id.iv_news_cover);
            if (view == null) {
                return;
            }
            // Loading a null drawable blanks the image at once. clear then cancels the image
            // library's request for this view, so a reused card neither shows the old cover nor
            // receives a late result for it.
            GlideApp.with(getContext()).load((Drawable) null).into(view);
            GlideApp.with(getContext()).clear(view);

        }
    }

    /**
     * Each case inflates a layout without attaching it to parent, which only supplies layout
     * params, and wraps it in a new holder. Several types share one layout or holder class and
     * differ only by an extra variant argument, as with Holder30, VideoStyleHolder and
     * MatrixV2Holder.
     */
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 1: // 无图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list5_nop, parent, false);
                return new TextHolder(itemView);
            case 2: // 三图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list2_3p, parent, false);
                return new ThreeImageHolder(itemView);
            case 3: // 右文左图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p_left, parent, false);
                return new LeftImageHolder(itemView);
            case 4: // 左文右图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p, parent, false);
                return new RightImageHolder(itemView);
            // The square variants reuse the left-image and right-image holders; only the layout
            // differs from types 3 and 4.
            case 311: // 左图右文方形
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p_left_square, parent, false);
                return new LeftImageHolder(itemView);
            case 411: // 左文右图方形
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list4_1p_square, parent, false);
                return new RightImageHolder(itemView);
            case 5: // 大图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list8_1pbig, parent, false);
                return new BigImageHolder(itemView);
            case 6: // 两图
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list3_2p, parent, false);
                return new DoubleImageHolder(itemView);
            case 50: // 快讯
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fast_news, parent, false);
                return new FastNewsHolder(itemView);
            case 60: // 旧版应用样式
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_application_parent, parent, false);
                return new ApplicationParentHolder(itemView);
            // Types 30, 31 and 32 inflate the same layout and pass variant 1, 2 or 3 to Holder30.
            // getDefItemViewType returns them for small style two values 1 to 3.
            case 30:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder32, parent, false);
                return new Holder30(itemView, 1);
            case 31:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder32, parent, false);
                return new Holder30(itemView, 2);
            case 32:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder32, parent, false);
                return new Holder30(itemView, 3);
            case 40:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder40, parent, false);
                return new Holder40(itemView);
            case 41:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder41, parent, false);
                return new Holder41(itemView);
            case 42:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder42, parent, false);
                return new Holder42(itemView);
            case 43:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder43, parent, false);
                return new Holder43(itemView);
            case 44:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder44, parent, false);
                return new Holder44(itemView);
            case 80:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_no_picture_style, parent, false);
                return new NoPictureStyleHolder(itemView);
            // Types 400 and 19 share one layout but get different holder classes, so convert binds
            // them through different branches.
            case 400:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holderdefaultstyle, parent, false);
                return new CommonStyleHolder(itemView);
            case 19:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holderdefaultstyle, parent, false);
                return new DefaultStyleHolder(itemView);
            case 500: //订阅号
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holdersubscriblestyle, parent, false);
                return new SubscribeStyleHolder(itemView);
            case 999: //二级栏目头部
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_second_head_v2, parent, false);
                return new SecondColumnHeaderHolder(itemView);
            // Type 72 passes variant 2 and type 73 passes variant 1 to VideoStyleHolder, over one
            // shared layout.
            case 72:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_video_style, parent, false);
                return new VideoStyleHolder(itemView, 2);
            case 73:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_video_style, parent, false);
                return new VideoStyleHolder(itemView, 1);
            // The two-image video card is the only type given 3 grid spans, and the only holder
            // that onViewRecycled cleans up.
            case 74:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video2_double_image_v2, parent, false);
                return new VideoHolderTwoImageV2(itemView);
            // Types 75, 12, 14, 15 and 16 all build the same big-image video holder from the same
            // layout.
            case 75:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(itemView);
            case 11:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list1_banner, parent, false);
                return new BannerHolder(itemView);
            case 12: //视频列表
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(itemView);
            case 112: //方块轮播
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_square_rotation, parent, false);
                return new SquareRotationHolder(itemView);
            case 13: //图集
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_list7_gallery, parent, false);
                return new GalleryHolder(itemView);
            case 14:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(itemView);
            case 15:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(itemView);
            case 16:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_item_video1_big_image_v3, parent, false);
                return new VideoHolderOneBigV3(itemView);
            case 17: //大卡轮播
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_slide_card_parent, parent, false);
                return new SlideCardParentHolder(itemView);
            case 20:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder20, parent, false);
                return new Holder20(itemView);
            case 21:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder21, parent, false);
                return new Holder21(itemView);
            case 22:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder22, parent, false);
                return new Holder22(itemView);
            case 23:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder23, parent, false);
                return new Holder23(itemView);
            case 24:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder24, parent, false);
                return new Holder24(itemView);
            case 25:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder25, parent, false);
                return new Holder25(itemView);
            case 26:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder26, parent, false);
                return new Holder26(itemView);
            // Type 27 inflates Holder24's layout and builds a Holder24, so it binds through
            // convert's Holder24 branch.
            case 27:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder24, parent, false);
                return new Holder24(itemView);
            case 18: //应用卡
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_roll_application, parent, false);
                return new RollApplicationHolder(itemView);
            case 103: // 轮播矩阵
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rotation_news_parent, parent, false);
                return new RotationNewsHolder(itemView);
            case 3011:
            case 3111:
            case 3211:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rv_matrix_item, parent, false);
                // 3011 becomes variant 1, 3111 variant 2 and 3211 variant 3 of the matrix holder.
                return new MatrixV2Holder(itemView, viewType == 3011 ? 1 : viewType == 3111 ? 2 : 3);
            // 专题
            case 106:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_special_parent, parent, false);
                return new SpecialParentHolder(itemView);
            // 旋转专区
            case 107:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rotation_box_parent, parent, false);
                return new RotationBoxParentHolder(itemView);
            case 109:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_composite_matrix, parent, false);
                return new CompositeMatrixHolder(itemView);
            // 大卡多图
            case 110:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_three_picture_card_parent, parent, false);
                return new ThreePictureCardParentHolder(itemView);
            default:
                // Unknown view types fall back to the default style only when the adapter has no
                // header, footer or empty view. Otherwise those special types are left to the base
                // adapter. 105 and 1207, returned by getDefItemViewType with no case here, always
                // take the default style.
                if (viewType == 105 || viewType == 1207 || !hasHeaderLayout() && !hasFooterLayout() && !hasEmptyView()) {
                    itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.holderdefaultstyle, parent, false);
                    return new DefaultStyleHolder(itemView);
                }
                break;
        }
        // Reached only through the default case's break, so no type handled above gets here; the
        // type goes to the base adapter's own holder creation.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Reads only the bean at position in the data list, and a header bean wins over every other
     * field. Types come from two tables. One is for columns whose article type is "type" and that
     * are not secondary columns. The other covers all remaining beans: a few data types are mapped
     * first and the rest fall to the thumbnail style. A bean matching no rule gets type 1, or 1207
     * in the first table when showHead is positive.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // -1 is returned for an empty list or a position past the end. It has no case in
        // onCreateViewHolder, so it reaches the default branch there.
        if (getData().isEmpty()) {
            return -1;
        }
        if (position >= getData().size()) {
            return -1;
        }
        NewArticleListBean newArticleListBean = getData().get(position);
        int dataType = newArticleListBean.getDataType();
        int smallStyleOne = newArticleListBean.getSmallStyleOne();
        int smallStyleTwo = newArticleListBean.getSmallStyleTwo();
        int thumbnailStyle = newArticleListBean.getThumbnailStyle();
        int articleMode = newArticleListBean.getArticleMode();
        int imgShape = newArticleListBean.getImgShape();
        boolean isSecondColumn = newArticleListBean.isSecondaryColumn();
        // Header beans become type 999 whatever their data type, before the column's article type
        // is looked at.
        if (newArticleListBean.isHeader()) {
            return 999;
        }
        // getArticleType() must not be null here, because equals is called on it. Secondary-column
        // beans skip this table even inside a "type" column.
        if (columnParamsBean.getArticleType().equals("type") && !isSecondColumn) { // 类型查询
            if (dataType == 1 || dataType == 2) { // 文章类型
                if (newArticleListBean.getShowHead() > 0) {
                    return 1207;
                }
                return 1;
            } else if (dataType == 3) { // 应用
                return 19;
            } else if (dataType == 4) { // 视频
                return 400;
            } else if (dataType == 15) { // 订阅号
                // 设置订阅号类型 2
                columnParamsBean.setArticleSource(2);
                // The setArticleSource(2) just above changes the shared column settings as a side
                // effect of choosing a type, so holders bound later see that value through
                // convert. A small style one of 2 picks 500; any other value picks 19.
                return smallStyleOne == 2 ? 500 : 19;
            } else if (dataType == 5) { // 文章小样式一
                // Small style one values 1 to 5 give types 40 to 44. Any other value leaves the
                // chain and ends at the showHead check below.
                if (smallStyleOne == 1) {
                    return 40;
                } else if (smallStyleOne == 2) {
                    return 41;
                } else if (smallStyleOne == 3) {
                    return 42;
                } else if (smallStyleOne == 4) {
                    return 43;
                } else if (smallStyleOne == 5) {
                    return 44;
                }
            } else if (dataType == 6) { // 文章小样式二
                // Small style two values 1 to 3 give types 30 to 32; other values fall through to
                // the showHead check the same way.
                if (smallStyleTwo == 1) {
                    return 30;
                } else if (smallStyleTwo == 2) {
                    return 31;
                } else if (smallStyleTwo == 3) {
                    return 32;
                }
            } else if (dataType == 7) { // 快讯
                return 50;
            } else if (dataType == 8) { // 旧版应用样式
                return 60;
            } else if (dataType == 12) { // 视频列表
                return 72;
            } else if (dataType == 13) { // 视频列表
                return 73;
            } else if (dataType == 16) { // 无图新闻
                return 80;
            } else if (dataType == 103) { // 轮播矩阵
                return 103;
            } else if (dataType == 17) { // 大卡轮播
                return 17;
            } else if (dataType == 18) { // 应用卡
                return 18;
            } else if (dataType == 105) { // 应用
                return 105;
            } else if (dataType == 106) { // 专题
                return 106;
            } else if (dataType == 107) { // 旋转榜
                return 107;
            } else if (dataType == 109) { // 综合矩阵
                return 109;
            } else if (dataType == 110) { // 大卡多图样式
                return 110;
            } else if (dataType == 112) { // 方形轮播
                return 112;
            }
            // Reached by data types not listed above, and by types 5 and 6 with an unknown small
            // style. Example: dataType 5, smallStyleOne 9 and showHead 1 give 1207; with showHead
            // 0 they give 1.
            if (newArticleListBean.getShowHead() > 0) {
                return 1207;
            }
            return 1;
        }
        // 6 文章小样式二
        if (dataType == 6) {
            // Outside the "type" table, dataType 6 with small style two 1 to 3 still maps to 30 to
            // 32. Any other small style falls to the thumbnail rules below rather than straight to
            // type 1.
            if (smallStyleTwo == 1) {
                return 30;
            } else if (smallStyleTwo == 2) {
                return 31;
            } else if (smallStyleTwo == 3) {
                return 32;
            }
        } else if (dataType == 12) { // 视频列表
            // Video list data types map to 74 and 75 here, where the "type" table gives 72 and 73;
            // only 74 gets the 3-span grid size.
            return 74;
        } else if (dataType == 13) { // 视频列表
            return 75;
        } else if (dataType == 17) { // 大卡轮播
            return 17;
        } else if (dataType == 18) { // 应用卡
            return 18;
        } else if (dataType == 105) { // 应用
            return 105;
        }
        // Example: thumbnailStyle 0 with articleMode 2 gives 12, while articleMode 4 drops out of
        // this branch to the final return of 1.
        if (thumbnailStyle == 0) { // 文章列表样式
            if (articleMode == 1) { // 文章样式
                return 1;
            } else if (articleMode == 2) { // 视频样式
                return 12;
            } else if (articleMode == 3) { // 图集样式
                return 13;
            }
        } else if (thumbnailStyle == 1) { // 无图
            return 1;
        } else if (thumbnailStyle == 2) { // 三图
            if (articleMode == 2) {
                return 12;
            } else {
                return 2;
            }
        } else if (thumbnailStyle == 3) { // 左图
            // imgShape 1 picks the square layouts: thumbnailStyle 3 gives 311 when imgShape is 1
            // and 3 otherwise, and style 4 gives 411 or 4 the same way.
            return imgShape == 1 ? 311 : 3;
        } else if (thumbnailStyle == 4) { // 右图
            return imgShape == 1 ? 411 : 4;
        } else if (thumbnailStyle == 5) { // 大图
            // Big-image beans in articleMode 2 become video type 12, as three-image beans in that
            // mode do above.
            return articleMode == 2 ? 12 : 5;
        }
        // Thumbnail styles outside 0 to 5 end here as plain text type 1.
        return 1;
    }

    /**
     * Called for each bean to fill its holder. Every holder first receives the shared column
     * settings and the operation listener. The if-else chains then bind only through their first
     * matching class, while the standalone ifs can add further binds to the same holder.
     */
    @Override
    protected void convert(BaseHolder holder, NewArticleListBean item) {
        holder.setColumnParamsBean(columnParamsBean);
        holder.setArticleOperationListener(articleOperationListener);
        // position comes from getItemPosition(item), not from the holder, and the group code below
        // compares it with indexes into getData().
        int position = getItemPosition(item);
        // The header bind is a standalone check, outside the chain that follows.
        if (holder instanceof SecondColumnHeaderHolder) {
            ((SecondColumnHeaderHolder) holder).bind(item, position);
        }
        if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).bind(item);
        } else if (holder instanceof TextHolder) {
            ((TextHolder) holder).bind(item);
        } else if (holder instanceof RightImageHolder) {
            ((RightImageHolder) holder).bind(item);
        } else if (holder instanceof LeftImageHolder) {
            ((LeftImageHolder) holder).bind(item);
        } else if (holder instanceof BigImageHolder) {
            ((BigImageHolder) holder).bind(item);
        } else if (holder instanceof DoubleImageHolder) {
            ((DoubleImageHolder) holder).bind(item);
        } else if (holder instanceof ThreeImageHolder) {
            ((ThreeImageHolder) holder).bind(item);
        } else if (holder instanceof GalleryHolder) {
            ((GalleryHolder) holder).bind(item);
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(item);
        }
        if (holder instanceof DefaultStyleHolder) {
            ((DefaultStyleHolder) holder).bind(item, position);
        }
        if (holder instanceof CommonStyleHolder) {
            ((CommonStyleHolder) holder).bind(item, position);
        }
        if (holder instanceof SlideCardParentHolder) {
            ((SlideCardParentHolder) holder).bind(item, position);
        }
        if (holder instanceof ThreePictureCardParentHolder) {
            ((ThreePictureCardParentHolder) holder).bind(item, position);
        }
        if (holder instanceof SquareRotationHolder) {
            ((SquareRotationHolder) holder).bind(item, position);
        }
        // Works out where the two-image video card sits within its run of consecutive beans
        // sharing the same type id. The holder gets its index in that group and whether it is
        // among the group's first two or last two cards.
        if (holder instanceof VideoHolderTwoImageV2) {
            List<NewArticleListBean> data = getData();
            boolean hasHead = false;
            int indexFirst = 0;
            // The first bean at or before position with the same type id marks the group start,
            // and hasHead records whether that bean is a header. If nothing matches, indexFirst
            // stays 0 and hasHead stays false.
            for (int i = 0; i < data.size(); i++) {
                NewArticleListBean newArticleListBean = data.get(i);
                if (i <= position && newArticleListBean.getTypeId() == item.getTypeId()) {
                    hasHead = newArticleListBean.isHeader();
                    indexFirst = i;
                    break;
                }
            }
            int posInGroup = position - indexFirst;
            boolean isFirst, isLast;
            // A header is not counted: with a header at 4 and cards at 5 to 8, the card at 6 gets
            // posInGroup 6 - 4 - 1 = 1.
            posInGroup = hasHead ? posInGroup - 1 : posInGroup;
            // The first two cards after the group start count as first, skipping the header when
            // there is one. In the example above, 5 and 6 are first and 7 is not.
            if (hasHead) {
                isFirst = position == indexFirst + 1;
                isFirst = isFirst || (position == indexFirst + 2);
            } else {
                isFirst = position == indexFirst;
                isFirst = isFirst || (position == indexFirst + 1);
            }

            // A bean with article id -1 is treated as last and never as first, and the case is
            // logged.
            if (item.getArticleId() == -1) {
                isFirst = false;
                isLast = true;
                TMLog.i("NewsListV2Adapter", "truegetItemCount() = " + getItemCount() + ", item.getArticleId() == " + item.getArticleId() + ", title == " + item.getTitle());
            } else {
                // The last two positions counted by getItemCount() are always last. indexOf uses
                // equals and returns the first equal bean, so a duplicate is judged at its first
                // index.
                if (getData().indexOf(item) == getItemCount() - 2 || getData().indexOf(item) == getItemCount() - 1) {
                    isLast = true;
                } else {
                    // Otherwise the scan moves forward from position to the first index whose type
                    // id differs. That index, indexLast, is where the next group starts, or
                    // data.size() when the group runs to the end of the data.
                    int findNextGroupStartIndex = position;
                    while (findNextGroupStartIndex < data.size() && getItem(findNextGroupStartIndex).getTypeId() == item.getTypeId()) {
                        findNextGroupStartIndex++;
                    }
                    int indexLast = findNextGroupStartIndex;
                    // The card is last when it is one of the two just before indexLast and
                    // indexLast is below getItemCount(). Example: cards 5 to 8 followed by another
                    // group at 9, in a 20-item list, give isLast for 7 and 8 only.
                    isLast = indexLast < getItemCount() && (position == (indexLast - 2) || position == (indexLast - 1));
                }
            }
            ((VideoHolderTwoImageV2) holder).bind(item, posInGroup, isFirst, isLast);
        }
        // Matrix and video style holders also need a place in their group, but the group start is
        // found differently depending on the bean's showHead flag.
        if (holder instanceof MatrixV2Holder || holder instanceof VideoStyleHolder) {
            List<NewArticleListBean> data = getData();
            int indexFirst = 0;
            // With showHead 1, the start is the first bean at or before position with the same
            // type id. Otherwise it is the earliest header at or before position, scanning from
            // index 0, so with several headers above the item the first one in the list is used.
            // No match leaves indexFirst at 0.
            for (int i = 0; i < data.size(); i++) {
                NewArticleListBean newArticleListBean = data.get(i);
                if (i <= position && (item.getShowHead() == 1 ? newArticleListBean.getTypeId() == item.getTypeId() : newArticleListBean.isHeader())) {
                    indexFirst = i;
                    break;
                }
            }
            // Without showHead 1 the header itself is not counted. Examples: with showHead 1 and
            // the type id starting at 2, the item at 3 gets posInGroup 1; with showHead 0 and a
            // header at 0, it gets 2.
            int posInGroup = item.getShowHead() == 1 ? position - indexFirst : position - indexFirst - 1;
            if (holder instanceof MatrixV2Holder) {
                ((MatrixV2Holder) holder).bind(item, posInGroup);
            } else {
                ((VideoStyleHolder) holder).bind(item, position, position == posInGroup - 1 && getData().size() - 1 > position);
            }
        }
        // These two video checks stand outside the chains, so they run regardless of what the
        // earlier branches did.
        if (holder instanceof VideoHolderOneBigV2) {
            ((VideoHolderOneBigV2) holder).bind(item);
        }
        if (holder instanceof VideoHolderOneBigV3) {
            ((VideoHolderOneBigV3) holder).bind(item);
        }
        // Final chain for the remaining styles; only the first matching class binds. Most branches
        // pass the position from getItemPosition, while Holder20 to Holder27 get the bean alone.
        if (holder instanceof SubscribeStyleHolder) {
            ((SubscribeStyleHolder) holder).bind(item, position);
        } else if (holder instanceof Holder20) {
            ((Holder20) holder).bind(item);
        } else if (holder instanceof Holder21) {
            ((Holder21) holder).bind(item);
        } else if (holder instanceof Holder22) {
            ((Holder22) holder).bind(item);
        } else if (holder instanceof Holder23) {
            ((Holder23) holder).bind(item);
        } else if (holder instanceof Holder24) {
            ((Holder24) holder).bind(item);
        } else if (holder instanceof Holder25) {
            ((Holder25) holder).bind(item);
        } else if (holder instanceof Holder26) {
            ((Holder26) holder).bind(item);
        } else if (holder instanceof Holder27) {
            ((Holder27) holder).bind(item);
        } else if (holder instanceof Holder30) {
            ((Holder30) holder).bind(item, position);
        } else if (holder instanceof Holder40) {
            ((Holder40) holder).bind(item, position);
        } else if (holder instanceof Holder41) {
            ((Holder41) holder).bind(item, position);
        } else if (holder instanceof Holder43) {
            ((Holder43) holder).bind(item, position);
        } else if (holder instanceof Holder44) {
            ((Holder44) holder).bind(item, position);
        } else if (holder instanceof Holder42) {
            ((Holder42) holder).bind(item, position);
        } else if (holder instanceof FastNewsHolder) {
            ((FastNewsHolder) holder).bind(item, position);
        } else if (holder instanceof ApplicationParentHolder) {
            ((ApplicationParentHolder) holder).bind(item, position);
        } else if (holder instanceof NoPictureStyleHolder) {
            ((NoPictureStyleHolder) holder).bind(item, position);
        } else if (holder instanceof RotationNewsHolder) {
            ((RotationNewsHolder) holder).bind(item, position);
        } else if (holder instanceof RollApplicationHolder) {
            ((RollApplicationHolder) holder).bind(item, position);
        } else if (holder instanceof SpecialParentHolder) {
            ((SpecialParentHolder) holder).bind(item, position);
        } else if (holder instanceof RotationBoxParentHolder) {
            ((RotationBoxParentHolder) holder).bind(item, position);
        } else if (holder instanceof CompositeMatrixHolder) {
            ((CompositeMatrixHolder) holder).bind(item, position);
        }
    }

}
