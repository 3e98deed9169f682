/*
 * Runs the news search screen: saved search history is shown as wrapping keyword chips and hot
 * keywords from the news model in a two-column grid, and any chosen or typed keyword opens
 * SearchResultActivity with the trimmed text under the extra "key". Each launched keyword is kept
 * in mCurrentKey; when a SearchAddHistoryEvent arrives on the main thread, that key is written
 * through SPUtil and the history is reloaded. The history box's height is set in steps of 42dp,
 * from the measured height of a second RecyclerView that is bound to the same history adapter. One
 * mEditMode flag, mirrored into the history adapter, decides whether chips show a delete icon and
 * whether tapping a chip deletes it or searches.
 */
package com.pelnelix.ventures.tm_news.view.index.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.log.TMLog;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.news.KeyWordBean;
import com.pelnelix.ventures.tm_news.event.SearchAddHistoryEvent;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;
import com.pelnelix.ventures.tm_news.server.RxNewsBaseCallBack;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.util.SPUtil;
import com.pelnelix.ventures.tm_news.widget.RecycleViewDaddy;
import com.pelnelix.ventures.tm_news.widget.dialog.ClearAllDialog;
import com.pelnelix.ventures.tools.TMDensity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsSearchActivity extends NewsBaseActivity {

    private LinearLayout llSearchHistoryTitle;
    private LinearLayout llSearchHotKeyTitle;
    private TextView tvSearchHistoryClearAll, tvSearchHistoryClearFinish;
    private EditText etSearch;
    private LinearLayout mySearchHistoryListLL;
    private RecyclerView mySearchHistoryRv;
    private RecyclerView lvHotKeyRv;
    /**
     * Raw list of saved history strings, loaded from SPUtil in onResume and getSearch. The history
     * adapter is built before that, so it receives this list only through setData.
     */
    private List mySearchRecords;
    private Adapter apHotSearch;
    /**
     * Replaced by a new list on each hot-word response, not edited in place.
     */
    private List<KeyWordBean> mKeyWordsList = new ArrayList<>();
    private Adapter<String> apMyHistory;
    private NewsModelImpl newsModel;
    private ImageView news_delete_record_iv;
    private RecycleViewDaddy rv_my_history_fade;

    private ImageView ivClearInput;


    /**
     * True while the history box is expanded past its collapsed 126dp height. The expand toggle
     * flips it, and resizeHistoryListLayout sets it when a new search fills four rows.
     */
    private boolean isHistoryListOpen = false;
    private ImageView switchHistoryMoreOpenIv;
    /**
     * Last keyword launched from this screen; searchAddHistoryEvent saves this value, not the
     * event's contents.
     */
    private String mCurrentKey = "";
    /**
     * 0 is browse mode and 1 is edit mode, the same values as Adapter.CHANNEL_MODE_CHECK and
     * CHANNEL_MODE_EDIT.
     */
    private int mEditMode = 0;

    private View separateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist and unregistered in onDestroy, so events are delivered
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_news_search);
        // The order matters: getWordsList in initData needs newsModel from initPresenter and the
        // hot-word adapter and views from initView.
        initPresenter();
        initView();
        initData();
    }

    private void initData() {
        getWordsList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so keywords saved while the result screen was open appear here
        // when the user comes back.
        mySearchRecords = SPUtil.getString(currentActivity);
        apMyHistory.setData(mySearchRecords);
        // An empty history hides both the title row and the list box. A non-empty one shows them
        // again, for example after a clear-all.
        if (mySearchRecords.size() == 0) {
            llSearchHistoryTitle.setVisibility(View.GONE);
            mySearchHistoryListLL.setVisibility(View.GONE);
        } else {
            llSearchHistoryTitle.setVisibility(View.VISIBLE);
            mySearchHistoryListLL.setVisibility(View.VISIBLE);
        }
        showSoftKeyboard(etSearch);
    }

    private void getSearch() {
        // Called after a save. Passing true lets the resize open the list when the new history
        // reaches four rows.
        mySearchRecords = SPUtil.getString(currentActivity);
        apMyHistory.setData(mySearchRecords);
        resizeHistoryListLayout(true);
    }

    private void getWordsList() {
        // Requests hot keywords with arguments 1 and 20. The response is read from its "list"
        // field.
        newsModel.getWordsList(1, 20, new RxNewsBaseCallBack<JsonObject>(this) {

            @Override
            protected void OnNext(Object tag, int code, String message, JsonObject o) {
                Log.i("getWordsList", "getWordsList: " + GsonUtil.gson.toJson(o));
                // Gson turns the "list" JSON array into KeyWordBean objects, using the TypeToken
                // to keep the generic type.
                List<KeyWordBean> keyWordBeanObjects = GsonUtil.gson.fromJson(o.get("list"), new TypeToken<List<KeyWordBean>>() {
                }.getType());
                mKeyWordsList = new ArrayList<KeyWordBean>();
                mKeyWordsList.addAll(keyWordBeanObjects);
                apHotSearch.setData(mKeyWordsList);
                if ( mKeyWordsList.size() == 0) {
                    llSearchHotKeyTitle.setVisibility(View.GONE);
                } else {
                    llSearchHotKeyTitle.setVisibility(View.VISIBLE);
                }
                // Posted so the grid has finished laying out its new rows before its height is
                // read. The vertical separator is then sized to 1dp wide and exactly as tall as
                // the grid.
                lvHotKeyRv.post(() -> {
                    int height = lvHotKeyRv.getHeight();
                    ViewGroup.LayoutParams layoutParams = separateView.getLayoutParams();

                    layoutParams.width = TMDensity.dipToPx(currentActivity, 1);
                    layoutParams.height = lvHotKeyRv.getHeight();
                    separateView.setLayoutParams(layoutParams);
                });

            }
        });
    }

    private void initPresenter() {
        newsModel = NewsModelImpl.getInstance(this);
    }


    private void initView() {
        llSearchHistoryTitle = findViewById(R.id.ll_search_history_title);
        llSearchHotKeyTitle = findViewById(R.id.ll_search_hot_key_title);
        ImageView newsIvSearch = findViewById(R.id.news_iv_search);
        tvSearchHistoryClearAll = findViewById(R.id.tv_search_history_clear_all);
        tvSearchHistoryClearFinish = findViewById(R.id.tv_search_history_clear_finish);


        mySearchHistoryListLL = findViewById(R.id.ll_my_search_history_list);
        news_delete_record_iv = findViewById(R.id.news_delete_record_iv);

        ivClearInput = findViewById(R.id.iv_clear_input);

        etSearch = findViewById(R.id.et_search);
        newsIvSearch.setOnClickListener(this);
        news_delete_record_iv.setOnClickListener(this);
        tvSearchHistoryClearAll.setOnClickListener(this);
        tvSearchHistoryClearFinish.setOnClickListener(this);
        tvSearchHistoryClearFinish.setOnClickListener(this);
        ivClearInput.setOnClickListener(this);
        newsIvSearch.setColorFilter(Color.parseColor("#000000"));
        etSearch.setOnKeyListener((v, keyCode, event) -> {

            // Acts only on the key release, so a single Enter press launches one search and not
            // one per key event. It returns false, so the EditText still handles the key itself.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // An empty field only hides the keyboard. Text that is whitespace only is dropped
                // later, in goSearchResultActivity.
                if (!TextUtils.isEmpty(etSearch.getText())) {   //搜索结果
                    goSearchResultActivity(etSearch.getText().toString());
                }
            }

            return false;
        });

        // Limits typed or pasted input to 50 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(50)};

        etSearch.setFilters(filters);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear-input icon is visible exactly when the field has text.
                if (!TextUtils.isEmpty(s)) {
                    ivClearInput.setVisibility(View.VISIBLE);
                } else {
                    ivClearInput.setVisibility(View.GONE);
                }

            }
        });


        // Type 1 makes this the history adapter (String chips with delete icons). mySearchRecords
        // is still unset here.
        apMyHistory = new Adapter<>(this, mySearchRecords, 1);
        mySearchHistoryRv = findViewById(R.id.lv_my_manage_rv);
        rv_my_history_fade = findViewById(R.id.rv_my_history_fade);

        switchHistoryMoreOpenIv = findViewById(R.id.iv_switch_history_more_open);
        switchHistoryMoreOpenIv.setOnClickListener(this);

        // Vertical scrolling is disabled, so the chips wrap into rows and fill their full height.
        // The visible part is then limited by the height of mySearchHistoryListLL, not by
        // scrolling.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(currentActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };  //创建流式布局管理器
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);   //设置主轴排列方式
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_END);

        mySearchHistoryRv.setLayoutManager(flexboxLayoutManager);

        apMyHistory.setEditMode(0);
        mySearchHistoryRv.setAdapter(apMyHistory);

        // A separate manager is needed because a RecyclerView layout manager can be attached to
        // only one RecyclerView at a time.
        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(currentActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };  //创建流式布局管理器
        flexboxLayoutManager2.setFlexDirection(FlexDirection.ROW);   //设置主轴排列方式
        flexboxLayoutManager2.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager2.setAlignItems(AlignItems.FLEX_END);

        rv_my_history_fade.setLayoutManager(flexboxLayoutManager2);

        // Shares apMyHistory with the visible list, so this view always lays out every history
        // chip. resizeHistoryListLayout counts rows from its full height.
        rv_my_history_fade.setAdapter(apMyHistory);

        // After the first layout, a history taller than 126dp (three 42dp rows) is clipped to
        // three rows and the expand toggle is shown.
        mySearchHistoryRv.post(() -> {
            TMLog.i("flexboxLayoutManager", rv_my_history_fade.getMeasuredHeight() + "height");
            if (mySearchHistoryRv.getMeasuredHeight() > TMDensity.dipToPx(currentActivity, 126)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mySearchHistoryListLL.getLayoutParams();
                layoutParams.height = TMDensity.dipToPx(currentActivity, 126);
                mySearchHistoryListLL.setLayoutParams(layoutParams);
                switchHistoryMoreOpenIv.setVisibility(View.VISIBLE);
            }
        });

        // Type 2 makes this the hot-word adapter, whose items are KeyWordBean.
        apHotSearch = new Adapter<>(this, mKeyWordsList, 2);
        lvHotKeyRv = findViewById(R.id.lv_add_more_channel_rv);
        // Two columns. The adapter draws a separator on odd positions, which fall in the right
        // column.
        lvHotKeyRv.setLayoutManager(new GridLayoutManager(this, 2));
        apHotSearch.setEditMode(0);
        lvHotKeyRv.setAdapter(apHotSearch);

        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        separateView = findViewById(R.id.separateView);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.news_iv_search) {//搜索
            // The text must be non-empty, and also non-blank after trimming, before a search
            // starts.
            if (!TextUtils.isEmpty(etSearch.getText())) {
                if (!Objects.equals(etSearch.getText().toString().trim(), "")) {
                    mCurrentKey = etSearch.getText().toString().trim(); // mended: the history event saved a null key for searches from the icon
                    Intent intent = new Intent(currentActivity, SearchResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key", etSearch.getText().toString().trim());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (v.getId() == R.id.iv_switch_history_more_open) {
            // An open list collapses back to three rows (126dp). A closed list is sized to all of
            // its rows, up to six, by resizeHistoryListLayout.
            if (isHistoryListOpen) {
                mySearchHistoryRv.post(new Runnable() {
                    @Override
                    public void run() {
                        TMLog.i("flexboxLayoutManager", mySearchHistoryRv.getMeasuredHeight() + "height");
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mySearchHistoryListLL.getLayoutParams();
                        layoutParams.height = TMDensity.dipToPx(currentActivity, 126);
                        mySearchHistoryListLL.setLayoutParams(layoutParams);
                    }
                });
                switchHistoryMoreOpenIv.setImageResource(R.drawable.oc_more_open);
            } else {
                resizeHistoryListLayout(false);
                switchHistoryMoreOpenIv.setImageResource(R.drawable.oc_more_close);
            }

            // Flipped after either branch, so the next tap does the opposite.
            isHistoryListOpen = !isHistoryListOpen;
        } else if (v.getId() == R.id.iv_clear_input) {
            etSearch.setText("");
            ivClearInput.setVisibility(View.GONE);
        } else if (v.getId() == R.id.news_delete_record_iv) {
            // A collapsed list is expanded first, so rows beyond the third can be reached for
            // deleting.
            if (!isHistoryListOpen) {
                resizeHistoryListLayout(false);
                switchHistoryMoreOpenIv.setImageResource(R.drawable.oc_more_close);
            }
            // Toggles between browse and edit mode. In edit mode the "finish" and "clear all"
            // texts replace the delete icon.
            mEditMode = mEditMode == Adapter.CHANNEL_MODE_CHECK ? Adapter.CHANNEL_MODE_EDIT : Adapter.CHANNEL_MODE_CHECK;
            apMyHistory.setEditMode(mEditMode);
            //不是编辑模式，移除按钮消失
            if (mEditMode == 1) {
                tvSearchHistoryClearFinish.setVisibility(View.VISIBLE);
                tvSearchHistoryClearAll.setVisibility(View.VISIBLE);
                news_delete_record_iv.setVisibility(View.GONE);
            } else {
                tvSearchHistoryClearFinish.setVisibility(View.GONE);
                tvSearchHistoryClearAll.setVisibility(View.GONE);
                news_delete_record_iv.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tv_search_history_clear_finish) {
            // The "finish" text uses the same toggle, which takes the screen from edit mode back
            // to browse mode.
            mEditMode = mEditMode == Adapter.CHANNEL_MODE_CHECK ? Adapter.CHANNEL_MODE_EDIT : Adapter.CHANNEL_MODE_CHECK;
            apMyHistory.setEditMode(mEditMode);
            //不是编辑模式，移除按钮消失
            if (mEditMode == 1) {
                tvSearchHistoryClearFinish.setVisibility(View.VISIBLE);
                tvSearchHistoryClearAll.setVisibility(View.VISIBLE);
                news_delete_record_iv.setVisibility(View.GONE);
            } else {
                tvSearchHistoryClearFinish.setVisibility(View.GONE);
                tvSearchHistoryClearAll.setVisibility(View.GONE);
                news_delete_record_iv.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.tv_search_history_clear_all) {
            // The callback runs only when the dialog confirms. It leaves edit mode, empties the
            // adapter, hides the history section and stores an empty list through SPUtil.
            ClearAllDialog clearAllDialog = new ClearAllDialog(currentActivity, () -> {
                mEditMode = mEditMode == Adapter.CHANNEL_MODE_CHECK ? Adapter.CHANNEL_MODE_EDIT : Adapter.CHANNEL_MODE_CHECK;
                apMyHistory.setEditMode(mEditMode);
                //不是编辑模式，移除按钮消失
                if (mEditMode == 1) {
                    tvSearchHistoryClearFinish.setVisibility(View.VISIBLE);
                    tvSearchHistoryClearAll.setVisibility(View.VISIBLE);
                    news_delete_record_iv.setVisibility(View.GONE);
                } else {
                    tvSearchHistoryClearFinish.setVisibility(View.GONE);
                    tvSearchHistoryClearAll.setVisibility(View.GONE);
                    news_delete_record_iv.setVisibility(View.VISIBLE);
                }
                apMyHistory.setEditMode(mEditMode);
                mySearchRecords = new ArrayList<>();
                apMyHistory.setData(mySearchRecords);
                llSearchHistoryTitle.setVisibility(View.GONE);
                mySearchHistoryListLL.setVisibility(View.GONE);
                // With no chips, the twin list measures under one row, so the resize falls to its
                // default case and sets the box height to 0.
                resizeHistoryListLayout(false);
                SPUtil.setString(currentActivity, new ArrayList<>(), "");
            });
            clearAllDialog.show();
        }
    }

    private void saveLocal(String key) {
        // The key is stored first, then getSearch reloads the stored list into the adapter and
        // resizes the box.
        SPUtil.putKey(currentActivity, key);
        getSearch();
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the activity leaves the foreground.
        hideSoftKeyBoard();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void goSearchResultActivity(String key) {
        // Blank keys are ignored. The trimmed key becomes mCurrentKey, so a later
        // SearchAddHistoryEvent saves exactly what was searched.
        if (!Objects.equals("", key.trim())) {
            mCurrentKey = key.trim();
            Intent intent = new Intent(currentActivity, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key", key.trim());
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    /**
     * One adapter class serves both lists. mType 1 shows String history chips that can be deleted
     * in edit mode; mType 2 shows KeyWordBean hot words in the grid.
     */
    class Adapter<T> extends RecyclerView.Adapter<Adapter<T>.KeywordViewHolder> {

        private static final int CHANNEL_MODE_CHECK = 0;
        private static final int CHANNEL_MODE_EDIT = 1;

        private final Context context;
        public List<T> stringList;
        int mEditMode = CHANNEL_MODE_CHECK;
        private int mType;//1 历史 2热搜

        public Adapter(Context context, List<T> list, int type) {
            this.context = context;
            this.stringList = list;
            mType = type;
        }

        @Override
        public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mType == 1) {
                return new KeywordViewHolder(LayoutInflater.from(context).inflate(R.layout.search_history_keywords_item, null));
            } else {
                return new KeywordViewHolder(LayoutInflater.from(context).inflate(R.layout.search_hot_keywords_item, null));
            }
        }

        class KeywordViewHolder extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView iv;
            View view_hot_search_separate;
            View view_right_item_gap;

            KeywordViewHolder(View itemView) {
                super(itemView);
                tv = itemView.findViewById(R.id.tv);
                iv = itemView.findViewById(R.id.iv_delete);
                view_hot_search_separate = itemView.findViewById(R.id.view_hot_search_separate);
                view_right_item_gap = itemView.findViewById(R.id.view_right_item_gap);
            }
        }

        @Override
        public void onBindViewHolder(KeywordViewHolder holder, final int position) {
            // Item text comes from KeyWordBean.getWords or from the String itself. Items of other
            // types keep whatever text the recycled view last showed.
            if (stringList.get(position) instanceof KeyWordBean) {
                KeyWordBean bean = (KeyWordBean) stringList.get(position);
                holder.tv.setText(bean.getWords());
            } else if (stringList.get(position) instanceof String) {
                String o = (String) stringList.get(position);
                holder.tv.setText(o);
            }

            // The gap is hidden first on every bind, because holders are recycled. Only
            // right-column hot words turn it back on.
            if (holder.view_right_item_gap != null) {
                holder.view_right_item_gap.setVisibility(View.GONE);
            }
            if (mType == 2) {
                holder.tv.setGravity(Gravity.LEFT);
                // In the two-column grid, odd positions are the right column. For example,
                // position 3 gives 3 % 2 = 1, so its separator and gap are shown, while position 2
                // hides them.
                if (position % 2 == 1) {
                    holder.view_hot_search_separate.setVisibility(View.VISIBLE);
                    holder.view_right_item_gap.setVisibility(View.VISIBLE);
                } else {
                    holder.view_hot_search_separate.setVisibility(View.GONE);
                    holder.view_right_item_gap.setVisibility(View.GONE);
                }
            } else {
                // History chips show their delete icon only in edit mode.
                if (mEditMode == CHANNEL_MODE_CHECK)
                    holder.iv.setVisibility(View.GONE);
                else {
                    holder.iv.setVisibility(View.VISIBLE);
                }
                holder.tv.setGravity(Gravity.CENTER);
                // The position is captured at bind time. remove calls notifyDataSetChanged, which
                // rebinds every holder, so later taps use fresh positions.
                holder.iv.setOnClickListener(view -> {
                    remove(position);
                });
            }
            holder.tv.setOnClickListener(view -> {

                // In history edit mode, tapping the text deletes the chip like its icon. Otherwise
                // the chip's keyword is searched.
                if (mType == 1 && mEditMode == CHANNEL_MODE_EDIT) {
                    remove(position);
                } else {
                    String keyword = "";
                    if (stringList.get(position) instanceof KeyWordBean) {
                        keyword = ((KeyWordBean) stringList.get(position)).getWords();
                    } else if (stringList.get(position) instanceof String) {
                        String o = (String) stringList.get(position);
                        holder.tv.setText(o);
                        keyword = String.valueOf(stringList.get(position));
                    }
                    // If the item is neither a KeyWordBean nor a String, keyword stays "" and
                    // goSearchResultActivity does nothing.
                    goSearchResultActivity(keyword);
                }
            });
        }

        /**
         * Keeps the given list itself as the backing list and redraws everything. Later add and
         * remove calls change that same list.
         */
        public void setData(List list) {
            stringList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return stringList.size();
        }

        public void add(T str) {
            int position = stringList.size();
            stringList.add(str);
            notifyItemInserted(position);
        }

        public void add(int position, T str) {
            stringList.add(position, str);
            notifyItemInserted(position);
        }

        /**
         * Casts the item to String, so it applies to history chips only. The entry is removed from
         * SPUtil storage before it leaves the list, then the box is resized to the new row count.
         */
        void remove(int position) {
            SPUtil.remove(currentActivity, (String) stringList.get(position));
            stringList.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
            notifyItemRangeChanged(position, stringList.size());
            resizeHistoryListLayout(false);
            // Removing the last chip hides the history section and returns this adapter to browse
            // mode.
            if (stringList.size() == 0) {
                mySearchHistoryListLL.setVisibility(View.GONE);
                llSearchHistoryTitle.setVisibility(View.GONE);
                setEditMode(CHANNEL_MODE_CHECK);
            }


        }

        /**
         * Changing the mode redraws every chip so the delete icons follow the new mode at once.
         */
        public void setEditMode(int mEditMode) {
            this.mEditMode = mEditMode;
            notifyDataSetChanged();
        }
    }

    private void resizeHistoryListLayout(boolean isGetSearch) {
        // Posted so the twin list has been re-measured with the current data before rows are
        // counted.
        mySearchHistoryRv.post(new Runnable() {
            @Override
            public void run() {
                TMLog.i("flexboxLayoutManager", rv_my_history_fade.getMeasuredHeight() + "height");
                TMLog.i("flexboxLayoutManager", mySearchHistoryRv.getMeasuredHeight() + "height");
                // Integer division by the 42dp row height truncates. For example, if 42dp converts
                // to 84 px and the twin list measures 300 px, rows = 300 / 84 = 3 and the box is
                // set to 126dp.
                int rows = rv_my_history_fade.getMeasuredHeight() / TMDensity.dipToPx(currentActivity, 42);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mySearchHistoryListLL.getLayoutParams();
                // More than six rows are capped at six rows' height (252dp), and the toggle is
                // shown because some chips stay hidden.
                if (rows > 6) {
                    layoutParams.height = TMDensity.dipToPx(currentActivity, 252);
                    mySearchHistoryListLL.setLayoutParams(layoutParams);
                    switchHistoryMoreOpenIv.setVisibility(View.VISIBLE);
                } else {
                    switch (rows) {
                        // The box is sized to rows × 42dp. For one to three rows it fits within
                        // the collapsed 126dp, so no toggle is needed.
                        case 1:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 42);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.GONE);
                            break;
                        case 2:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 84);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.GONE);
                            break;
                        case 3:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 126);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.GONE);
                            break;
                        case 4:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 168);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.VISIBLE);
                            // Only a reload after a save marks a four-row list as already open,
                            // with the collapse icon. A later toggle tap then collapses it, not
                            // expands it.
                            if (isGetSearch) {
                                if (!isHistoryListOpen) {
                                    switchHistoryMoreOpenIv.setImageResource(R.drawable.oc_more_close);
                                    isHistoryListOpen = true;
                                }
                            }
                            break;
                        case 5:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 210);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.VISIBLE);
                            break;
                        case 6:
                            layoutParams.height = TMDensity.dipToPx(currentActivity, 252);
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.VISIBLE);
                            break;
                        // Zero rows, meaning the twin list measures under 42dp, for example when
                        // there is no history, collapses the box to height 0 and hides the toggle.
                        default:
                            layoutParams.height = 0;
                            mySearchHistoryListLL.setLayoutParams(layoutParams);
                            switchHistoryMoreOpenIv.setVisibility(View.GONE);

                            break;
                    }
                }


            }
        });
    }

    /**
     * Delivered on the main thread, because saveLocal reloads the history adapter and resizes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchAddHistoryEvent(SearchAddHistoryEvent event) {
        saveLocal(mCurrentKey);
    }
}
