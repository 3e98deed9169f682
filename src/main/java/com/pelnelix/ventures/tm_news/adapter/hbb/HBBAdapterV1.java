/*
 * Renders a feed of article cards from NewArticleListBean items, using one layout and one holder
 * type. Each bind fills the title, thumbnail, subtitle and comment count, plus a type badge chosen
 * by article mode. It can also show a ranking tag and a top-list logo. It builds a fresh
 * AdapterPlate inside a wrapping flexbox for the card's related tags. Those tags come from the
 * item's link type names or, when none exist, from the "allType" JSON stored in MMKV.
 * setAdapterData keeps only as many tags as fit on one line by measuring each label, and that
 * shown subset is later passed to MorePlateViewDialog. A static helper checks the activity's decor
 * view for a navigation bar.
 */
package com.pelnelix.ventures.tm_news.adapter.hbb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.sclimin.recycler.flip.FlipSampleLayout;
import com.tencent.mmkv.MMKV;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.bean.v3.LinkTypeName;
import com.pelnelix.ventures.tm_news.bean.v3.NewArticleListBean;
import com.pelnelix.ventures.tm_news.inf.WZHomePageOperationListener;
import com.pelnelix.ventures.tm_news.util.ActivityUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.widget.DialogTopList;
import com.pelnelix.ventures.tm_news.widget.MorePlateViewDialog;
import com.pelnelix.ventures.tools.TMAndroid;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;

public class HBBAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty. setData replaces it with the caller's list, addData appends into whichever
     * list is current, and getItemCount treats null as zero items.
     */
    private List<NewArticleListBean> listData = new ArrayList<>();

    private WZHomePageOperationListener itemListener;
    private Context mContext;
    private Gson gson = new Gson();
    /**
     * Set by the constructor; 1 shows the top-list logo and its divider line.
     */
    private int topSwitchConfig;
    private Activity activity;

    /**
     * Set only through setTopSwitch and 0 until then; 1 shows the "TOP n" rank tags.
     */
    private int topSwitch;

    public HBBAdapterV1(Context context, Activity activity, WZHomePageOperationListener itemSelectedListener, int topSwitch) {
        this.itemListener = itemSelectedListener;
        this.mContext = context;
        this.activity = activity;
        this.topSwitchConfig = topSwitch;
    }

    public void setData(List<NewArticleListBean> data) {
        listData = data;
        notifyDataSetChanged();
    }

    public List<NewArticleListBean> getData() {
        return listData;
    }

    /**
     * Appends to the current list, which after setData is the caller's own list, and then
     * refreshes every row.
     */
    public void addData(List<NewArticleListBean> data) {
        listData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hbb_framelayout, parent, false);
        return new Image1Holder(v, itemListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NewArticleListBean item1 = listData.get(position);
        if (holder instanceof Image1Holder) {
            ((Image1Holder) holder).bind(item1, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (listData != null) {
            return listData.size();
        }
        return 0;
    }


    /**
     * Every position uses type 0, matching the single Image1Holder that onCreateViewHolder
     * creates.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class Image1Holder extends RecyclerView.ViewHolder {
        private ImageView photo, iv_type_video;
        private TextView title, description, tvCommitNumber;
        private LinearLayout ll_type_tag;

        private LinearLayout ll_type_image, ll_type_special;
        private RelativeLayout rl_rv_related_plate;

        private FlipSampleLayout llImage1;

        private WZHomePageOperationListener itemClick;
        private NewArticleListBean jsonObject;
        private TextView news_gallery_image_num, tv_top_how_tag;
        private ImageView iv_top_logo, iv_related_plate_more;
        private View view_top_line;
        private RecyclerView rv_related_plate;
        private AdapterPlate<JsonObject> apRelatePlate;
        private boolean hasLinkedPlate;
        /**
         * Holds the tags the related row actually shows, for the more-tags dialog. setAdapterData
         * reassigns it, sometimes to a subList view of the source list.
         */
        private List showedPlateList = new ArrayList<>();

        Image1Holder(View itemView, WZHomePageOperationListener itemSelectedListener) {
            super(itemView);
            llImage1 = itemView.findViewById(R.id.rl_hbb_banner);
            title = itemView.findViewById(R.id.title);
            photo = itemView.findViewById(R.id.photo);
            description = itemView.findViewById(R.id.description);
            tvCommitNumber = itemView.findViewById(R.id.tvCommitNumber);
            ll_type_tag = itemView.findViewById(R.id.ll_type_tag);

            iv_type_video = itemView.findViewById(R.id.iv_type_video);
            ll_type_image = itemView.findViewById(R.id.ll_type_image);
            ll_type_special = itemView.findViewById(R.id.ll_type_special);
            rl_rv_related_plate = itemView.findViewById(R.id.rl_rv_related_plate);

            news_gallery_image_num = itemView.findViewById(R.id.tv_news_gallery_image_num);
            tv_top_how_tag = itemView.findViewById(R.id.tv_top_how_tag);
            iv_top_logo = itemView.findViewById(R.id.iv_top_logo);
            view_top_line = itemView.findViewById(R.id.view_top_line);

            rv_related_plate = itemView.findViewById(R.id.rv_related_plate);
            iv_related_plate_more = itemView.findViewById(R.id.iv_related_plate_more);


            itemClick = itemSelectedListener;
        }


        void bind(final NewArticleListBean item, final int position) {
            // Read once per bind. It serves both as the fallback tag source and as the switch for
            // the more button.
            String oneType = MMKV.defaultMMKV().decodeString("allType");
            jsonObject = item;

            title.setText(item.getTitle());
            String url = item.getThumbnailUrl(0, 4);

            if (!TextUtils.isEmpty(url)) {
                // Skips the Glide load when the photo view's tag already equals this URL.
                if (!url.equals(photo.getTag())) {
                    Glide.with(mContext)
                            .load(url)
                            .into(photo);
                    Log.i("dev_user", "glide" + position + url);
                }
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_news_banne1)
                        .into(photo);
            }
            if (TextUtils.isEmpty(item.getOtherTitle())) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(item.getOtherTitle());
            }
            // The comment count followed by a fixed suffix.
            tvCommitNumber.setText(item.getCommentNum() + "评论");

            // Modes 2, 3 and 4 show the badge container with exactly one child visible: 2 shows
            // the video icon, 3 shows the image group with its count, and 4 shows the special
            // marker. Any other mode hides the whole container.
            if (item.getArticleMode() == 2 || item.getArticleMode() == 3 || item.getArticleMode() == 4) {
                ll_type_tag.setVisibility(View.VISIBLE);
                if (item.getArticleMode() == 2) {
                    iv_type_video.setVisibility(View.VISIBLE);
                    ll_type_image.setVisibility(View.GONE);
                    ll_type_special.setVisibility(View.GONE);
                } else if (item.getArticleMode() == 3) {
                    iv_type_video.setVisibility(View.GONE);
                    ll_type_image.setVisibility(View.VISIBLE);
                    news_gallery_image_num.setText(item.getImgLength() + "张");
                    ll_type_special.setVisibility(View.GONE);
                } else {
                    iv_type_video.setVisibility(View.GONE);
                    ll_type_image.setVisibility(View.GONE);
                    ll_type_special.setVisibility(View.VISIBLE);
                }
            } else {
                ll_type_tag.setVisibility(View.GONE);
            }

            llImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.getInstance().goNativeArticle(mContext, item);
                }
            });

            // The label is position + 1, so position 0 reads "TOP1 ". Positions 0 to 2 each get
            // their own background, and all later positions share one.
            if (topSwitch == 1) {
                tv_top_how_tag.setVisibility(View.VISIBLE);
                tv_top_how_tag.setText("TOP" + (position + 1) + " ");
                if (position == 0) {
                    tv_top_how_tag.setBackgroundColor(Color.parseColor("#B32C27"));
                } else if (position == 1) {
                    tv_top_how_tag.setBackgroundColor(Color.parseColor("#D25F12"));
                } else if (position == 2) {
                    tv_top_how_tag.setBackgroundColor(Color.parseColor("#D2A930"));
                } else {
                    tv_top_how_tag.setBackgroundColor(Color.parseColor("#5E5E5D"));
                }
                tv_top_how_tag.setIncludeFontPadding(false);
            } else {
                tv_top_how_tag.setVisibility(View.GONE);
            }
            if (topSwitchConfig == 1) {
                iv_top_logo.setVisibility(View.VISIBLE);
                view_top_line.setVisibility(View.VISIBLE);
            } else {
                iv_top_logo.setVisibility(View.GONE);
                view_top_line.setVisibility(View.GONE);
            }

            // A new layout manager is made on each bind. Turning off vertical scrolling keeps the
            // wrapped tag row from scrolling inside the feed.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //禁止纵向滚动
                    return false;
                }
            };
            //设置主轴排列方式
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            //设置主轴对齐方式
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            //设置副轴对齐方式
            flexboxLayoutManager.setAlignItems(AlignItems.FLEX_END);

            rv_related_plate.setLayoutManager(flexboxLayoutManager);

            // A fresh AdapterPlate is made on each bind with mode 1, the regular item layout, and
            // a no-op click callback. The type id passed here is replaced from MMKV when each tag
            // binds.
            apRelatePlate = new AdapterPlate<>(mContext, new ArrayList<>(), 1, new AdapterPlate.OnClick() {
                @Override
                public void onClick() {
                }
            }, item.getTypeId());
            rv_related_plate.setAdapter(apRelatePlate);

            // The item's own link type names are used when they form a non-empty list.
            // hasLinkedPlate records which source fed the row, for the more dialog.
            if (item.getLinkTypeName() != null && item.getLinkTypeName() instanceof List && ((List) item.getLinkTypeName()).size() > 0) {
                this.hasLinkedPlate = true;
                setAdapterData(apRelatePlate, (List) item.getLinkTypeName());
            } else {
                this.hasLinkedPlate = false;
                if (oneType != null && !TextUtils.isEmpty(oneType)) {
                    // The fallback parses the stored "allType" JSON into OneTypeBean and uses its
                    // list. A null or empty list leaves the tag row empty.
                    OneTypeBean oneTypeBean = GsonUtil.gson.fromJson(oneType, OneTypeBean.class);
                    if (oneTypeBean.getList() != null && oneTypeBean.getList().size() > 0) {
                        setAdapterData(apRelatePlate, oneTypeBean.getList());
                    }
                }
            }

            iv_top_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogTopList(mContext).show();
                }
            });

            // The listener reads hasLinkedPlate and showedPlateList from the holder when clicked,
            // so it sees the values from the holder's latest bind.
            iv_related_plate_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MorePlateViewDialog morePlateViewDialog = new MorePlateViewDialog(mContext,
                            Image1Holder.this.hasLinkedPlate, showedPlateList,
                            item.getLinkTypeName(), item.getTypeId());
                    morePlateViewDialog.show();
                }
            });

            // The more button shows only when an "allType" string is stored.
            if (oneType != null && !TextUtils.isEmpty(oneType)) {
                iv_related_plate_more.setVisibility(View.VISIBLE);
            } else {
                iv_related_plate_more.setVisibility(View.GONE);
            }
        }

        /**
         * A single tag is shown as is, and an empty list changes nothing. For more tags, the limit
         * is the screen width minus 87dp, minus 56dp more when the logo is shown. If those convert
         * to 261px and 168px on a 1080px screen, the limit is 1080 - 261 - 168 = 651.
         */
        private void setAdapterData(AdapterPlate<JsonObject> apRelatePlate, List type_name) {
            if (type_name.size() == 1) {
                apRelatePlate.setData(type_name);
                showedPlateList = type_name.subList(0, 1);
            } else if (type_name.size() > 1) {
                int widthPixels = TMAndroid.getDisplayMetrics(mContext).widthPixels;
                int padding = TMDensity.dipToPx(mContext, 87);
                int topIVWidth = topSwitchConfig == 1 ? TMDensity.dipToPx(mContext, 56) : 0;

                int width = widthPixels - padding - topIVWidth;
                // 控制一行最多展示多少条标签

                View view = View.inflate(mContext, R.layout.relate_plate_item, null);
                TextView tv_plate_name = view.findViewById(R.id.tv_plate_name);

                int all_width = 0;
                int size = type_name.size();
                for (int i = 0; i < type_name.size(); i++) {
                    if (type_name.get(i) instanceof JsonObject) {
                        tv_plate_name.setText(((JsonObject) type_name.get(i)).get("name").getAsString());
                    }
                    if (type_name.get(i) instanceof ColumnBean) {
                        tv_plate_name.setText(((ColumnBean) type_name.get(i)).getTypeName());
                    }
                    if (type_name.get(i) instanceof LinkTypeName) {
                        tv_plate_name.setText(((LinkTypeName) type_name.get(i)).getType_name());
                    }
                    if (type_name.get(i) instanceof LinkedTreeMap) {
                        tv_plate_name.setText(((LinkedTreeMap) type_name.get(i)).get("type_name").toString());
                    }
                    // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural
                    // width for the current text.
                    view.measure(0, 0);
                    int measuredWidth = view.getMeasuredWidth();
                    all_width += measuredWidth;
                    TMLog.i("setAdapterData", measuredWidth + tv_plate_name.getText().toString() + "，  rl_rv_related_plate：" + width);

                    // The running sum includes tag i, so subList(0, i) stops before the tag that
                    // overflows. For widths 300, 250 and 200 against 651, the sums are 300, 550
                    // and 750, so at i = 2 tags 0 and 1 are shown.
                    if (all_width > width) {
                        if (i == 0) {
                            // 如果一个标签就放不下，也要求要至少显示一个标签
                            i = i + 1;
                        }
                        apRelatePlate.setData(type_name.subList(0, i));
                        showedPlateList = type_name.subList(0, i);
                        break;
                    }
                    // 全填完，都没超
                    if (i == size - 1) {
                        // When every tag fits, the whole list is shown and recorded.
                        apRelatePlate.setData(type_name);
                        showedPlateList = type_name;
                    }
                }
            }
        }
    }

    public int getTopSwitch() {
        return topSwitch;
    }

    /**
     * Not applied until the next bind, because no refresh is triggered here.
     */
    public void setTopSwitch(int topSwitch) {
        this.topSwitch = topSwitch;
    }

    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * Scans the decor view's direct children for one whose id resource entry name is
     * "navigationBarBackground". Children with NO_ID are skipped before the name lookup, which
     * only works on real resource ids.
     */
    public static boolean isNavigationBarExist(@NonNull Activity activity) {

        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();

        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }
}
