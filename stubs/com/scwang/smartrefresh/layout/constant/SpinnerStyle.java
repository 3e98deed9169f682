// Stands in for SmartRefreshLayout 1.x's constant.SpinnerStyle: how a header/footer moves (this layout translates).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
