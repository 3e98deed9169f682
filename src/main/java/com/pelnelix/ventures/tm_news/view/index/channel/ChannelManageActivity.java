/*
 * Runs a news-channel manager screen with two three-column grids: the user's channels, which can
 * be reordered and trimmed, and the remaining channels, which can be tapped to add them. The
 * channel list comes first from the cache and then from the network. getOneTypeListCallback and
 * initChannel split it into the two lists, using the saved id order in mIds and dropping any ids
 * passed in "noIds". Both adapters share the activity's lists, mIds and changeType, and write each
 * change through SharePChannel. callback posts a ChangeColumnEvent with the final list and closes
 * the screen.
 */
package com.pelnelix.ventures.tm_news.view.index.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.news.ColumnBean;
import com.pelnelix.ventures.tm_news.bean.news.OneTypeBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.event.ChangeColumnEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.ConfigUtil;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.ShapeUtil;
import com.pelnelix.ventures.tm_news.util.SharePChannel;
import com.pelnelix.ventures.tools.TMColorUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMFontUtil;
import com.pelnelix.ventures.tools.TMSharedP;
import com.pelnelix.ventures.widget.style.TMFontStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelManageActivity extends NewsBaseActivity {

    /**
     * Mode values for the "my channels" grid; onClick switches between them and passes the result
     * to myAdapter.
     */
    private static final int CHANNEL_MODE_CHECK = 0;
    private static final int CHANNEL_MODE_EDIT = 1;
    private int mEditMode;
    private RecyclerView lvChannelManageRv;
    private TextView mTvEditChannel;
    private TextView channelOptionTipsTv;
    private MoreChannelAdapter<ColumnBean> apMore;
    private NewsModelImpl mNewsModel;
    private ChannelManageAdapter<ColumnBean> myAdapter;
    /**
     * Type ids to hide from both grids; stays null when the "noIds" extra is absent or empty.
     */
    private List<String> categoryIdList;
    /**
     * Channel highlighted in the grid and sent in the event; -1 when the intent does not carry it.
     */
    private int currentTypeId;

    private boolean showIndex;
    /**
     * Ordered typeId strings of the user's channels; when showIndex is set, initChannel puts "推荐"
     * at index 0 so indexes match mMyChannelListA for remove(position).
     */
    private List<String> mIds = new ArrayList<>();
    private List<ColumnBean> mMyChannelListA = new ArrayList<>(); //    新闻频道列表
    private List<ColumnBean> mMoreChannelList = new ArrayList<>(); //更多频道
    /**
     * Any add, remove or drag sets this to 1; tapping a different channel sets 2 only while it is
     * still 0, so a reorder is never reported as a plain switch.
     */
    private int changeType = 0; //0:无改变，1：有改变，2：切换栏目 //提供给显示频道记录是否发生改变的参数
    /**
     * Latest raw channel response, passed unchanged in the event.
     */
    private JsonObject columnList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData can call initChannel at once from
        // the cache, and initChannel calls setData on both adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tm_channel_manage);
        mNewsModel = NewsModelImpl.getInstance(this);
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("noIds")) {
                String noIds = intent.getStringExtra("noIds");
                if( noIds != null && !TextUtils.isEmpty(noIds) ) {
                    // For example "3,7" gives ["3","7"]; the result is fixed-size and is only used
                    // for contains checks.
                    categoryIdList = Arrays.asList(noIds.split(","));
                }
            }
            currentTypeId = intent.getIntExtra("currentTypeId", -1);
        }
    }

    private void initData() {
        // Reads the same flag initView reads; the value is needed again when initChannel decides
        // whether to add the pinned entry.
        if (ConfigUtil.getInstance().getTopLevelConfig() != null) {
            showIndex = "2".equals(ConfigUtil.getInstance().getTopLevelConfig().getShowIndex());
        }
        // 获取用户排序频道记录
        mIds = SharePChannel.getString(currentActivity);
        // The key matches the one getOneTypeListCallback writes, so the last response is shown
        // before the network request returns.
        JsonObject mColumnList = aCache.getAsJsonObject("CACHE_KEY_COLUMN_LIST");
        if( mColumnList != null ) {
            getOneTypeListCallback(mColumnList);
        }
        // Always requested, even after a cache hit; the fresh response rebuilds both lists a
        // second time.
        getOneTypeList();
    }

    private void getOneTypeList() {
        mNewsModel.getOneTypeList(new RxNewsBaseCallBack<JsonObject>(this) {
            @Override
            protected void OnNext(Object tag, int code, String msg, JsonObject response) {
                getOneTypeListCallback(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Only delegates to the base callback; whatever came from the cache stays on
                // screen.
                super.onError(tag, e);
            }
        });
    }

    /**
     * Stores and caches the response, converts it to OneTypeBean by writing it to a string and
     * reading it back, and then chooses the id order that initChannel uses.
     */
    private void getOneTypeListCallback(JsonObject response) {
        if( response == null ) return;
        columnList = response;
        aCache.put("CACHE_KEY_COLUMN_LIST", response);
        Log.i("getOneTypeList", "getOneTypeList: " + GsonUtil.gson.toJson(response));
        OneTypeBean oneTypeBean = GsonUtil.gson.fromJson(GsonUtil.gson.toJson(response), OneTypeBean.class);
        List<ColumnBean> result = oneTypeBean.getList();
        boolean hasSetting = SharePChannel.getHasSetting(currentActivity);
        // With no saved user setting, the stored order is discarded, and the defaults below are
        // used instead.
        if (!hasSetting) {
            mIds.clear();
        }
        // mIds was just cleared in that case, so this branch runs whenever no setting exists. For
        // example, items 1 (isDefault 2), 2 (isDefault 1) and 3 (isDefault 2) give ["1","3"].
        if ((mIds == null || mIds.size() == 0) && !hasSetting) {
            for (int i = 0; i < result.size(); i++) {//第一次进入 已经选中的频道列表
                if( result.get(i).getIsDefault() == 2 )
                    mIds.add(result.get(i).getTypeId() + "");
            }
        }
        initChannel(result);
    }

    /**
     * Rebuilds both lists from scratch, so repeated calls (cache, then network) do not pile up
     * entries.
     */
    private void initChannel( List<ColumnBean> onlineTypes ) {
        mMyChannelListA = new ArrayList<>();
        mMoreChannelList = new ArrayList<>();
        //新闻频道列表
        for (int i = 0; i < onlineTypes.size(); i++) {
            String typeId = String.valueOf(onlineTypes.get(i).getTypeId());
            ColumnBean mycolumnBean = onlineTypes.get(i);
            // Membership is tested on the string form of typeId, the same form mIds stores.
            if (mIds.contains(typeId)) {
                mMyChannelListA.add(mycolumnBean);
            } else {
                mMoreChannelList.add(mycolumnBean);
            }
        }
        // Reorders the user's channels to follow mIds. For example, mIds ["3","1"] and online
        // [1,2,3] give [1,3] at first, then [3,1]; more holds [2]. Ids in mIds that are not online
        // are skipped.
        List<ColumnBean> mMyChannelListTemp = new ArrayList<>();
        for (int i = 0; i < mIds.size(); i++) {
            for (int j = 0; j < mMyChannelListA.size(); j++) {
                if (mIds.get(i).equals(mMyChannelListA.get(j).getTypeId() + "")) {
                    mMyChannelListTemp.add(mMyChannelListA.get(j));
                }
            }
        }
        mMyChannelListA.clear();
        mMyChannelListA.addAll(mMyChannelListTemp);
        // Adds a pseudo channel with typeId -1 at the head of both the list and mIds, keeping the
        // two aligned index for index.
        if (showIndex) {
            ColumnBean tjChannel = new ColumnBean();
            tjChannel.setTypeName("推荐");
            tjChannel.setTypeId(-1);
            mMyChannelListA.add(0, tjChannel);
            mIds.add(0, "推荐");
        }
        // 根据传入的栏目ID数据，调整栏目列表
        if( this.categoryIdList != null ) {
            List<ColumnBean> myData = new ArrayList<>();
            for( int i = 0 ; i < mMyChannelListA.size() ; i++ ) {
                ColumnBean channel = mMyChannelListA.get(i);
                if( !categoryIdList.contains(String.valueOf(channel.getTypeId())) ) {
                    myData.add(channel);
                }
            }
            mMyChannelListA = myData;

            List<ColumnBean> moreChannels = new ArrayList<>();
            for( int i = 0 ; i < mMoreChannelList.size() ; i++ ) {
                ColumnBean channel = mMoreChannelList.get(i);
                if( !categoryIdList.contains(String.valueOf(channel.getTypeId())) ) {
                    moreChannels.add(channel);
                }
            }
            mMoreChannelList = moreChannels;
        }
        //更新列表
        myAdapter.setData(this.mMyChannelListA);
        apMore.setData(this.mMoreChannelList);
    }

    private void initView() {
        // The right-hand action delivers the result the same way a channel tap does.
        setRightClick(v -> callback());
        mTvEditChannel = (TextView) findViewById(R.id.lv_edit_channel_tv);
        channelOptionTipsTv = (TextView) findViewById(R.id.my_channel_option_tips);
        mTvEditChannel.setOnClickListener(this);
        mTvEditChannel.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(getApplicationContext())));
        mTvEditChannel.setBackground(ShapeUtil.createShape(
                TMDensity.dipToPx(currentActivity, 1),
                TMDensity.dipToPx(currentActivity, 10),
                Color.WHITE,
                TMSharedPUtil.getTMThemeColor(currentActivity),
                "#ffffffff"));
        // 我的栏目
        myAdapter = new ChannelManageAdapter<>(this, mMyChannelListA, true);
        lvChannelManageRv = findViewById(R.id.lv_my_manage_rv);
        lvChannelManageRv.setNestedScrollingEnabled(false);
        lvChannelManageRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Computed here too, since initView runs before initData and the drag callback needs the
        // value now.
        if (ConfigUtil.getInstance().getTopLevelConfig() != null) {
            showIndex = "2".equals(ConfigUtil.getInstance().getTopLevelConfig().getShowIndex());
        }
        // Swipe is off. When showIndex is set, position 0 cannot be a drop target and
        // ItemTouchHelper's own long-press drag is off, so drags start only from onLongClick
        // below.
        ChannelManageItemTouchHelperCallback callback = new ChannelManageItemTouchHelperCallback(myAdapter, false, showIndex);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(lvChannelManageRv);
        lvChannelManageRv.addOnItemTouchListener( new OnRecyclerItemClickListener(lvChannelManageRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {// 长按排序
                // The head item is never dragged from this listener; the layout position is the
                // one currently shown on screen.
                if (vh.getLayoutPosition() != 0) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        lvChannelManageRv.setAdapter(myAdapter);
        // 更多栏目
        apMore = new MoreChannelAdapter<>(this, mMoreChannelList, 1);
        RecyclerView lvAddMoreChannelRv = findViewById(R.id.lv_add_more_channel_rv);
        lvAddMoreChannelRv.setNestedScrollingEnabled(false);
        lvAddMoreChannelRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Only myAdapter changes mode in onClick; this grid stays in check mode.
        apMore.setEditMode(CHANNEL_MODE_CHECK);
        lvAddMoreChannelRv.setAdapter(apMore);
    }

    /**
     * Passes every touch on the RecyclerView to a gesture detector and turns taps and long presses
     * into callbacks with the holder under the finger.
     */
    public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private final RecyclerView mRecyclerView;
        private final GestureDetectorCompat mGestureDetectorCompat;

        public OnRecyclerItemClickListener(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mGestureDetectorCompat = new GestureDetectorCompat(currentActivity, new ItemTouchHelperGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetectorCompat.onTouchEvent(e);
            // Never intercepts, so scrolling and ItemTouchHelper still receive the same events.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetectorCompat.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public abstract void onItemClick(RecyclerView.ViewHolder vh);

        public abstract void onLongClick(RecyclerView.ViewHolder vh);

        private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returns null over gaps between items; in that case no callback fires.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                    onItemClick(vh);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                    onLongClick(vh);
                }
            }
        }
    }

    /**
     * Decides which drag and swipe moves the grid allows, and saves the new order whenever an item
     * is moved.
     */
    public class ChannelManageItemTouchHelperCallback extends ItemTouchHelper.Callback {

        RecyclerView.Adapter mAdapter;
        boolean isSwipeEnable;
        boolean isFirstDragUnable;

        public ChannelManageItemTouchHelperCallback(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            this.isSwipeEnable = true;
            this.isFirstDragUnable = false;
        }

        public ChannelManageItemTouchHelperCallback(RecyclerView.Adapter adapter, boolean isSwipeEnable, boolean isFirstDragUnable) {
            mAdapter = adapter;
            this.isSwipeEnable = isSwipeEnable;
            this.isFirstDragUnable = isFirstDragUnable;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The grid allows drag in all four directions and no swipe; other layouts allow
            // vertical drag and sideways swipe.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // Keeps the pinned entry at the head.
            if (isFirstDragUnable && toPosition == 0) { //第一个位置不能被替换
                return false;
            }
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(myAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(myAdapter.getData(), i, i - 1);
                }
            }
            // Clears the saved order, then saves every typeId in the new order, including -1 for
            // the pinned entry when it is present.
            SharePChannel.setString(currentActivity, new ArrayList<String>(), "");
            for (int i = 0; i < myAdapter.getData().size(); i++) {//发生改变，重新添加
                SharePChannel.putKey(currentActivity, myAdapter.getData().get(i).getTypeId() + "");
            }
            changeType = 1;
            myAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            final int position = viewHolder.getAdapterPosition();
            mAdapter.notifyItemRemoved(position);
            ((ChannelManageAdapter) mAdapter).getData().remove(position);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return !isFirstDragUnable;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return isSwipeEnable;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Marks the item while it is dragged; clearView sets it back to white.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < myAdapter.getData().size(); i++) {
                Log.i("drag后", "onMove: " + myAdapter.getData().get(i).getTypeName());
            }
            SharePChannel.setString(currentActivity, new ArrayList<String>(), "");
            for (int i = 0; i < myAdapter.getData().size(); i++) {//发生改变，重新添加
                SharePChannel.putKey(currentActivity, myAdapter.getData().get(i).getTypeId() + "");
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.lv_edit_channel_tv) {
            mEditMode = mEditMode == CHANNEL_MODE_CHECK ? CHANNEL_MODE_EDIT : CHANNEL_MODE_CHECK;
            if (mEditMode == CHANNEL_MODE_EDIT) {
                mTvEditChannel.setText("完成");
                channelOptionTipsTv.setText("拖拽可以排序");
            } else {
                mTvEditChannel.setText("编辑");
                channelOptionTipsTv.setText("点击进入频道");
            }
            myAdapter.setEditMode(mEditMode);
        }
    }

    private void callback() {
        // The list sent here is the adapter's live list, so it holds every add, remove and drag
        // made on the screen.
        ChangeColumnEvent changeColumnEvent = new ChangeColumnEvent();
        changeColumnEvent.setTypeId(currentTypeId);
        changeColumnEvent.setChangeType(changeType);    // 标志是否发生了栏目排列状态的改变
        changeColumnEvent.setColumnList(mMyChannelListA);
        changeColumnEvent.setAllColumnList(columnList);
        EventBus.getDefault().post(changeColumnEvent);
        finish();
    }

    /**
     * [ChannelManageAdapter 频道管理]
     */
    class ChannelManageAdapter<T> extends RecyclerView.Adapter<ChannelManageAdapter<T>.ManageViewHolder> {

        private static final int CHANNEL_MODE_CHECK = 0;
        private static final int CHANNEL_MODE_EDIT = 1;
        private final Context context;
        /**
         * Shared with mMyChannelListA once setData has run.
         */
        public List<T> stringList;
        int mEditMode = 0;
        /**
         * Always 0 here, so remove always takes its removal branch.
         */
        private int listType;
        private final boolean isFirstSpecial;//是否第一个不能拖动

        public ChannelManageAdapter(Context context, List<T> stringList, boolean isFirstSpecial) {
            this.context = context;
            this.stringList = stringList;
            this.listType = 0;
            this.isFirstSpecial = isFirstSpecial;
        }

        @Override
        public ManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ManageViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_manage_type_rv, null));
        }

        @Override
        public void onBindViewHolder(ManageViewHolder holder, final int position) {

            // The cast holds because this adapter is only given ColumnBean lists.
            ColumnBean data = ((ColumnBean) stringList.get(position));
            TMFontUtil.getInstance().setTextStyle(context, holder.tvName, TMFontStyle.GLOBAL);
            holder.ivLbsColumn.setVisibility(View.GONE);
            // The pinned head shows a fixed label, whatever its name is.
            if (isFirstSpecial && position == 0 && showIndex) {
                holder.tvName.setText("推荐");
            } else {
                // Location channels show the saved district instead of the name. For example,
                // typeId 12 reads key "SP_LBS_LOCATION_12" from "tm_sp", and this only happens
                // when dataType is 105 and lbsStyle is 2.
                String locationKey = "SP_LBS_LOCATION_" + data.getTypeId();
                String locationJson = TMSharedP.getString(currentActivity, "tm_sp", locationKey);
                if( data.getDataType() == 105 && !TextUtils.isEmpty(locationJson) && data.getRemarksBean().getLbsStyle() == 2 ) {
                    holder.ivLbsColumn.setVisibility(View.VISIBLE);
                    holder.ivLbsColumn.setColorFilter(TMColorUtil.getInstance().getThemeColor());
                    LbsLocationBean cityInfo = GsonUtil.gson.fromJson(locationJson, LbsLocationBean.class);
                    String district = cityInfo.getDistrict();
                    holder.tvName.setText(district);
                }
                else {
                    holder.tvName.setText(data.getTypeName());
                }
            }

            // With no "currentTypeId" extra both values are -1, so the pinned head is the item
            // highlighted.
            if (currentTypeId == data.getTypeId()) {
                holder.tvName.setTextColor(Color.parseColor(TMSharedPUtil.getTMThemeColor(currentActivity)));
            } else {
                holder.tvName.setTextColor(Color.parseColor("#000000"));
            }

            // Delete icons appear only in edit mode and never on the pinned head.
            if (mEditMode != CHANNEL_MODE_CHECK && !(position == 0 && showIndex)) {
                holder.ivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.ivDelete.setVisibility(View.GONE);
            }
            // Refuses to remove the last channel. Otherwise it moves the channel to the other grid
            // and saves the key of each remaining channel. position is the value captured at bind
            // time.
            holder.ivDelete.setOnClickListener(view -> {
                if (stringList.size() == 1 && listType == 0) {
                    showToast("至少保留一个频道");
                } else {
                    apMore.add(mMyChannelListA.get(position));
                    remove(position);
                    for (int i = 0; i < mMyChannelListA.size(); i++) {//重新添加数据
                        ColumnBean model = mMyChannelListA.get(i);
                        SharePChannel.putKey(currentActivity, String.valueOf(model.getTypeId()));
                    }
                }
            });
            holder.llColumn.setOnClickListener(view -> {
                // Check mode: choosing a different channel records a switch only if nothing else
                // has changed, then returns the result and closes.
                if (mEditMode == CHANNEL_MODE_CHECK) {
                    int selectTypeId = ((ColumnBean) stringList.get(position)).getTypeId();
                    if (currentTypeId != selectTypeId) {
                        currentTypeId = selectTypeId;
                        if (changeType == 0) {
                            changeType = 2;
                        }
                    }
                    callback();
                } else if (!(position == 0 && showIndex)) {
                    if (stringList.size() == 1 && listType == 0) {
                        showToast("至少保留一个频道");
                    } else {
                        apMore.add(mMyChannelListA.get(position));
                        remove(position);
                        for (int i = 0; i < mMyChannelListA.size(); i++) {//重新添加数据
                            ColumnBean model = mMyChannelListA.get(i);
                            SharePChannel.putKey(currentActivity, String.valueOf(model.getTypeId()));
                        }
                    }
                }
            });
        }

        /**
         * Returns the live list, not a copy; the drag callback swaps items in it directly.
         */
        private List<T> getData() {
            return stringList;
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        /**
         * Appends at the end and announces the insert at the old size, for example at index 5 when
         * the list held 5 items.
         */
        public void add(T item) {
            changeType = 1;
            int position = stringList.size();
            stringList.add(item);
            notifyItemInserted(position);
        }

        public void add(int position, T item) {
            changeType = 1;
            stringList.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Removes the saved key, the item and the mIds entry at the same index. The range change
         * rebinds the following items so their captured positions shift down.
         */
        void remove(int position) {
            changeType = 1;
            if (listType == 0) {
                SharePChannel.remove(currentActivity, ((ColumnBean) stringList.get(position)).getTypeId() + "");
                stringList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, stringList.size());
                mIds.remove(position);
            }
        }

        /**
         * Rebinds everything so each item re-checks its delete icon and click behaviour.
         */
        public void setEditMode(int editMode) {
            mEditMode = editMode;
            notifyDataSetChanged();
        }

        /**
         * An unchecked cast that replaces the list reference rather than copying into it.
         */
        public void setData(List<ColumnBean> mMyChannelList) {
            this.stringList = (List<T>) mMyChannelList;
            notifyDataSetChanged();
        }

        class ManageViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView ivLbsColumn;
            LinearLayout llColumn;
            ImageView ivDelete;

            ManageViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                ivLbsColumn = itemView.findViewById(R.id.iv_lbs_column);
                llColumn = itemView.findViewById(R.id.ll_column);
                ivDelete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }

    /**
     * [MoreChannelAdapter 更多频道]
     */
    class MoreChannelAdapter<T> extends RecyclerView.Adapter<MoreChannelAdapter<T>.MoreViewHolder> {

        private static final int CHANNEL_MODE_CHECK = 0;
        private static final int CHANNEL_MODE_EDIT = 1;
        private final Context context;
        public List<T> stringList;
        private int mEditMode = CHANNEL_MODE_CHECK;
        /**
         * 1 for apMore, which selects the add-to-my-channels behaviour on tap and in remove.
         */
        private final int listType;

        public MoreChannelAdapter(Context context, List<T> stringList, int isMy) {
            this.context = context;
            this.stringList = stringList;
            this.listType = isMy;
        }

        @Override
        public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_manage_type_rv, null));
        }

        @Override
        public void onBindViewHolder(MoreViewHolder holder, final int position) {
            Log.i("clickTime", System.currentTimeMillis()+"onBindViewHolder"+position);
            ColumnBean data = ((ColumnBean) stringList.get(position));
            TMFontUtil.getInstance().setTextStyle(context, holder.tvName, TMFontStyle.GLOBAL);
            holder.tvName.setText(data.getTypeName());
            // Since apMore is only ever put in check mode, the delete icon stays hidden here.
            if (mEditMode == CHANNEL_MODE_CHECK || data.getTypeName().equals("推荐")) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }

            holder.ivDelete.setOnClickListener(view -> {
                if (stringList.size() == 1 && listType == 0) {
                    showToast("至少保留一个频道");
                } else {
                    apMore.add(mMyChannelListA.get(position));
                    remove(position);
                }
            });

            holder.tvName.setOnClickListener(view -> {
                if (listType == 1) {
                    // Reads the position at click time and stops on -1, which the holder reports
                    // while it is being removed or is not bound.
                    if (holder.getAdapterPosition() == -1) return;
                    // mMoreChannelList is this adapter's stringList after setData, so the position
                    // indexes the list shown.
                    myAdapter.add(mMoreChannelList.get(holder.getAdapterPosition()));
                    List<ColumnBean> mAllChannel = myAdapter.getData();
                    for (ColumnBean model : mAllChannel) {//重新添加数据
                        SharePChannel.putKey(currentActivity, String.valueOf(model.getTypeId()));
                    }
                    // Marks the order as user-set, so the next load keeps mIds instead of falling
                    // back to the isDefault channels.
                    SharePChannel.putHasSetting(currentActivity, true);
                    remove(holder.getAdapterPosition());
                    Log.i("clickTime", "holder.getAdapterPosition()"+holder.getAdapterPosition());
                } else {
                    // Only reached when listType is not 1.
                    if (mEditMode == CHANNEL_MODE_CHECK) {
                        ChangeColumnEvent changeColumnEvent = new ChangeColumnEvent();
                        changeColumnEvent.setTypeId(((ColumnBean) stringList.get(position)).getTypeId());
                        EventBus.getDefault().post(changeColumnEvent);
                        finish();
                    } else {
                        apMore.add(mMyChannelListA.get(position));
                        SharePChannel.putHasSetting(currentActivity, true);
                        remove(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        public void add(T item) {
            changeType = 1;
            int position = stringList.size();
            stringList.add(item);
            notifyItemInserted(position);
        }

        public void add(int position, T item) {
            changeType = 1;
            stringList.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Both branches set changeType to 1 before removing anything.
         */
        void remove(int position) {
            changeType = 1;
            if (listType == 0) {//myAdapter
                SharePChannel.remove(currentActivity, ((ColumnBean) stringList.get(position)).getTypeId() + "");
                stringList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, stringList.size());
                mIds.remove(position);
            } else {
                // Saves the channel's key and appends its id to mIds before removing it, matching
                // myAdapter.add, which appended it to the end of the user's list.
                SharePChannel.putKey(currentActivity, ((ColumnBean) stringList.get(position)).getTypeId() + "");
                mIds.add(((ColumnBean) stringList.get(position)).getTypeId() + "");
                stringList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, stringList.size());
                Log.i("clickTime remove", "" + System.currentTimeMillis());
            }
        }

        /**
         * Rebinds everything so each item re-checks whether to show its delete icon.
         */
        public void setEditMode(int editMode) {
            mEditMode = editMode;
            notifyDataSetChanged();
        }

        //扩展方法
        public void setData(List<ColumnBean> mMoreChannelList) {
            // An unchecked cast that replaces the list reference, as in the other adapter.
            this.stringList = (List<T>) mMoreChannelList;
            notifyDataSetChanged();
        }

        class MoreViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;
            ImageView ivDelete;

            MoreViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                ivDelete = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
