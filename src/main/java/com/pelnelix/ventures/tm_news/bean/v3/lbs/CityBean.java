/*
 * Expandable adapter tree node with no fields; getChildNode always returns null, so it exposes no
 * children to the tree.
 */
package com.pelnelix.ventures.tm_news.bean.v3.lbs;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CityBean extends BaseExpandNode {

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
