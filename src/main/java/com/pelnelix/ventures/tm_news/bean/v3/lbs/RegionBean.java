/*
 * Turns the nested children list into tree-adapter nodes on demand, and starts every node
 * collapsed through its constructor.
 */
package com.pelnelix.ventures.tm_news.bean.v3.lbs;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A region of /system/areas/all: type 1 province, 2 city, 3 district (99 the "all" row); the
 * region tree's expandable node, its children are the regions inside it.
 */
public class RegionBean extends BaseExpandNode {

    private int type;
    private String name;
    private String code;
    private List<RegionBean> children;

    private transient List<BaseNode> childNode;

    public RegionBean() {
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Empty or missing children yield null, so a district with [] acts as a leaf; a province
        // with three cities gets a cached three-node copy on the first call.
        if (childNode == null && children != null && !children.isEmpty()) {
            childNode = new ArrayList<BaseNode>(children);
        }
        return childNode;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
