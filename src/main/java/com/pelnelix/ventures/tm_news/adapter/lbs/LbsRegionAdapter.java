/*
 * Shows a region tree for switching location, with an all-regions row, provinces, cities and
 * districts held as RegionBean nodes whose getType value picks the provider. Tapping a province or
 * city row expands or collapses its children through the owning node adapter. Tapping a district
 * walks up two parent levels to build an LbsLocationBean, posts it to LbsLocationLiveData and
 * finishes the hosting Activity.
 */
package com.pelnelix.ventures.tm_news.adapter.lbs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.LbsLocationBean;
import com.pelnelix.ventures.tm_news.bean.v3.lbs.RegionBean;
import com.pelnelix.ventures.tm_news.liveData.LbsLocationLiveData;

import java.util.List;

/**
 * 用户切换位置适配器
 * 采用多布局适配器  分为 全部地区、省份、城市、区县
 */
public class LbsRegionAdapter extends BaseNodeAdapter {

    /**
     * Each provider's view type (99, 1, 2, 3) must equal the getType value of the RegionBean it
     * should draw; the all-regions row is registered as full span so it takes a whole row in a
     * grid layout.
     */
    public LbsRegionAdapter() {
        super();
        addFullSpanNodeProvider(new AllRegionProvider());
        addItemProvider(new ProvinceProvider());
        addItemProvider(new CityProvider());
        addItemProvider(new DistrictProvider());
    }

    /**
     * Nodes that are not RegionBean get -1, which none of the registered providers handles.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof RegionBean) {
            return ((RegionBean) node).getType();
        }
        return -1;
    }


    private static class AllRegionProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 99;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_news_lbs_all_region;
        }

        /**
         * Nothing is bound, so the row shows only what its layout itself contains.
         */
        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
        }
    }

    private static class ProvinceProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_news_lbs_province;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
            // Both casts assume every province node is a RegionBean that also extends
            // BaseExpandNode.
            RegionBean regionBean = (RegionBean) baseNode;
            BaseExpandNode baseExpandNode = (BaseExpandNode) baseNode;
            LinearLayout ll_item_view = baseViewHolder.getView(R.id.ll_item_view);
            TextView tv_province = baseViewHolder.getView(R.id.tv_province);
            ImageView iv_arrow = baseViewHolder.getView(R.id.iv_arrow);
            tv_province.setText(regionBean.getName());
            // The arrow follows the expand state read at bind time, pointing down when expanded
            // and right when collapsed.
            if (baseExpandNode.isExpanded()) {
                iv_arrow.setImageResource(R.drawable.ic_change_lbs_location_down_arrow);
            } else {
                iv_arrow.setImageResource(R.drawable.ic_change_lbs_location_right_arrow);
            }
            // The position is looked up when the row is tapped rather than captured at bind time,
            // because expanding or collapsing rows above shifts positions; the null check skips
            // the tap when no adapter is attached.
            ll_item_view.setOnClickListener(v -> {
                if (getAdapter() != null) {
                    int position = getAdapter().getItemPosition(baseNode);
                    if (baseExpandNode.isExpanded()) {
                        getAdapter().collapse(position);
                    } else {
                        getAdapter().expand(position);
                    }
                }
            });
        }
    }

    /**
     * Behaves like the province row, with tv_city as the name view and the same expand and
     * collapse toggle.
     */
    private static class CityProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_news_lbs_city;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
            RegionBean regionBean = (RegionBean) baseNode;
            BaseExpandNode baseExpandNode = (BaseExpandNode) baseNode;
            LinearLayout ll_item_view = baseViewHolder.getView(R.id.ll_item_view);
            TextView tv_city = baseViewHolder.getView(R.id.tv_city);
            ImageView iv_arrow = baseViewHolder.getView(R.id.iv_arrow);
            tv_city.setText(regionBean.getName());
            if (baseExpandNode.isExpanded()) {
                iv_arrow.setImageResource(R.drawable.ic_change_lbs_location_down_arrow);
            } else {
                iv_arrow.setImageResource(R.drawable.ic_change_lbs_location_right_arrow);
            }
            ll_item_view.setOnClickListener(v -> {
                if (getAdapter() != null) {
                    int position = getAdapter().getItemPosition(baseNode);
                    if (baseExpandNode.isExpanded()) {
                        getAdapter().collapse(position);
                    } else {
                        getAdapter().expand(position);
                    }
                }
            });
        }
    }

    private static class DistrictProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_news_lbs_district;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {
            // Districts are leaves: they show no arrow, and a tap selects the district instead of
            // expanding it.
            RegionBean regionBean = (RegionBean) baseNode;
            LinearLayout ll_item_view = baseViewHolder.getView(R.id.ll_item_view);
            TextView tv_district = baseViewHolder.getView(R.id.tv_district);
            tv_district.setText(regionBean.getName());
            ll_item_view.setOnClickListener(v -> {
                LbsLocationBean lbsLocationBean = new LbsLocationBean();
                // findParentNode returns an adapter position, so the city is read at the
                // district's parent position and the province at the city's; this requires the
                // district to be nested under a city under a province in the list.
                if (getAdapter() != null) {
                    //所选区县的上级城市
                    RegionBean city = (RegionBean) getAdapter().getItem(getAdapter().findParentNode(baseNode));
                    lbsLocationBean.setCity(city.getName());
                    RegionBean province = (RegionBean) getAdapter().getItem(getAdapter().findParentNode(city));
                    lbsLocationBean.setProvince(province.getName());
                    lbsLocationBean.setDistrict(regionBean.getName());
                    //所选区县的编码
                    lbsLocationBean.setAdCode(regionBean.getCode());
                    // The district name doubles as the display name; after this the bean is
                    // published to LbsLocationLiveData and the activity closes, which requires
                    // context to be an Activity.
                    lbsLocationBean.setLocationName(regionBean.getName());
                    //通知位置变更并关闭页面
                    LbsLocationLiveData.getInstance().setValue(lbsLocationBean);
                    ((Activity) context).finish();
                }
            });
        }
    }
}
