/*
 * Lets the user pick an account kind (personal or company) and a creator category before going on
 * to the creator info form. Tapping the category label fetches the list through the presenter,
 * caches it in createTypeBeanList and offers it in a bottom-sheet grid. Confirming a choice stores
 * its typeId and shows its name. Next is refused until typeId is set, then starts
 * InputCreatorInfoActivity for a result with subscribeType and typeId, and this screen closes when
 * that form returns RESULT_OK.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.bean.utils.TMSharedPUtil;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.adapter.creator.ChooseCreateTypeAdapter;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.CreateTypeBean;
import com.pelnelix.ventures.tm_news.widget.ShadowLayout;
import com.pelnelix.ventures.tm_news.widget.SpaceItemDecoration;
import com.pelnelix.ventures.tools.GsonUtil;
import com.pelnelix.ventures.tools.TMDensity;
import com.pelnelix.ventures.tools.TMSharedP;

import java.util.ArrayList;
import java.util.List;

public class ChooseCreatorTypeActivity extends NewsBaseActivity implements ChooseCreatorTypeContract.View {

    /**
     * Request code for the info form. onActivityResult closes this screen only for this code
     * together with RESULT_OK.
     */
    private static final int REQ_APPLY_CREATOR = 1207;

    private ChooseCreatorTypePresenter presenter;
    private TextView tvChooseCreateType;

    private final List<CreateTypeBean> createTypeBeanList = new ArrayList<>();

    /**
     * Chosen category id. 0 means nothing is chosen yet and blocks the Next button.
     */
    private int typeId;
    /**
     * Account kind sent to the info form: 1 for the company card, 2 for the personal card. It
     * stays 1 until a card is tapped.
     */
    private int subscribeType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_creator_type);
        initView();
        initPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return keeps this screen open, so the user can change the choice.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_APPLY_CREATOR) {
            finish();
        }
    }

    private void initPresenter() {
        presenter = new ChooseCreatorTypePresenter(this);
        presenter.attachView(this);
    }

    private void initView() {

        ShadowLayout slPersonal = findViewById(R.id.slPersonal);
        ShadowLayout slCompany = findViewById(R.id.slCompany);
        ImageView ivPersonalBorder = findViewById(R.id.ivPersonalBorder);
        ImageView ivCompanyBorder = findViewById(R.id.ivCompanyBorder);
        ImageView ivPersonalSelected = findViewById(R.id.ivPersonalSelected);
        ImageView ivCompanySelected = findViewById(R.id.ivCompanySelected);
        TextView btnNext = findViewById(R.id.btn_next);
        tvChooseCreateType = findViewById(R.id.tvChooseCreateType);

        tvChooseCreateType.setOnClickListener(v -> getCreatorTypeList());

        btnNext.setOnClickListener(v -> {
            if (typeId == 0) {
                showToast("请选择创作分类");
                return;
            }

            Intent intent = new Intent(this, InputCreatorInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("subscribeType", subscribeType);
            bundle.putInt("typeId", typeId);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQ_APPLY_CREATOR);
        });

        // The two card listeners mirror each other: each sets subscribeType and moves the check
        // mark and the selected border to its own card.
        slPersonal.setOnClickListener(v -> {
            subscribeType = 2;
            ivPersonalSelected.setVisibility(View.VISIBLE);
            ivCompanySelected.setVisibility(View.INVISIBLE);
            ivPersonalBorder.setBackgroundResource(R.drawable.bg_white_shadow_radius_3_selected);
            ivCompanyBorder.setBackgroundResource(R.drawable.bg_white_shadow_radius_3_normal);
        });

        slCompany.setOnClickListener(v -> {
            subscribeType = 1;
            ivPersonalSelected.setVisibility(View.INVISIBLE);
            ivCompanySelected.setVisibility(View.VISIBLE);
            ivPersonalBorder.setBackgroundResource(R.drawable.bg_white_shadow_radius_3_normal);
            ivCompanyBorder.setBackgroundResource(R.drawable.bg_white_shadow_radius_3_selected);
        });

        // 申请入驻的时候清空下SP
        TMSharedP.putString(this, "tm_sp", "SP_SUBSCRIBE_INFO", "");
    }

    /**
     * The loader hides on every callback. On error or cancel no dialog opens, and the cached list
     * stays as it was.
     */
    private void getCreatorTypeList() {
        showLoadingDialog();
        String tmToken = TMSharedPUtil.getTMToken(this);
        presenter.getCreatorTypeList(tmToken, new RxStringCallback() {
            @Override
            public void onNext(Object tag, String response) {
                hideLoadingDialog();
                getCreatorTypeListCallback(response);
            }

            @Override
            public void onError(Object tag, Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onCancel(Object tag, Throwable e) {
                hideLoadingDialog();
            }
        });
    }

    public void getCreatorTypeListCallback(String response) {
        // Only a code 200 reply with an array in data replaces the cache. Any other reply keeps
        // the previous list. The dialog opens in every case and shows its empty view if nothing
        // was ever loaded.
        if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
            JsonObject jsonObject = GsonUtil.gson.fromJson(response, JsonObject.class);
            if (jsonObject.get("code").getAsInt() == 200 && jsonObject.get("data").isJsonArray()) {
                List<CreateTypeBean> createTypeBeans = GsonUtil.gson.fromJson(jsonObject.get("data"), new TypeToken<List<CreateTypeBean>>() {
                }.getType());
                if (createTypeBeans != null) {
                    createTypeBeanList.clear();
                    createTypeBeanList.addAll(createTypeBeans);
                }
            }
        }
        createChooseCreateTypeDialog(createTypeBeanList).show();
    }

    private BottomSheetDialog createChooseCreateTypeDialog(List<CreateTypeBean> createTypeBeanList) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choose_create_type, null);
        TextView tvEmptyView = inflate.findViewById(R.id.tvEmptyView);
        @SuppressLint({"LocalSuppress", "CutPasteId"}) LinearLayout llClose = inflate.findViewById(R.id.llClose);
        TextView tvConfirm = inflate.findViewById(R.id.tvConfirm);
        RecyclerView rvCreateType = inflate.findViewById(R.id.rvCreateType);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rvCreateType.getLayoutParams();
        // The height follows the item count in the three-column grid. Up to 3 items (one row) get
        // 161dp, and more than 12 are capped at 307dp and scroll. From 4 to 12 items the height
        // comes from the layout file.
        if (createTypeBeanList.size() <= 3) {
            layoutParams.height = TMDensity.dipToPx(this, 161);
        } else if (createTypeBeanList.size() > 12) {
            layoutParams.height = TMDensity.dipToPx(this, 307);
        }

        // The current typeId goes to the adapter together with the shared bean list. The confirm
        // handler later reads the selection back from the beans' isSelected flags.
        ChooseCreateTypeAdapter chooseCreateTypeAdapter = new ChooseCreateTypeAdapter(this, createTypeBeanList, typeId);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvCreateType.setLayoutManager(gridLayoutManager);
        rvCreateType.addItemDecoration(new SpaceItemDecoration(TMDensity.dipToPx(this, 15), true, 1));
        rvCreateType.setAdapter(chooseCreateTypeAdapter);
        // Both views start hidden, and then exactly one is shown depending on whether the list is
        // empty.
        tvEmptyView.setVisibility(View.GONE);
        rvCreateType.setVisibility(View.GONE);
        if (createTypeBeanList.isEmpty()) {
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            rvCreateType.setVisibility(View.VISIBLE);
        }
        llClose.setOnClickListener(v -> bottomSheetDialog.dismiss());

        tvConfirm.setOnClickListener(v -> {
            boolean isSelect = false;
            // Only the first selected bean is taken. When none is selected, the dialog stays open
            // with a toast and typeId keeps its old value.
            for (CreateTypeBean createTypeBean : createTypeBeanList) {
                if (createTypeBean.isSelected()) {
                    isSelect = true;
                    typeId = createTypeBean.getType_id();
                    tvChooseCreateType.setText(createTypeBean.getType_name());
                    break;
                }
            }
            if (!isSelect) {
                showToast("请选择创作分类");
                return;
            }
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.setContentView(inflate);
        return bottomSheetDialog;
    }


}
