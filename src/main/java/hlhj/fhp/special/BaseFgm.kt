/*
 * Gives subclasses a layout hook and two setup hooks, which run once per fragment instance.
 */
package hlhj.fhp.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * 专题 Fragment 的基类：rootView 由 getContentId() 填充，随后依次调用 initView()、initListener()。
 * ViewPager 重新挂上页面时沿用同一个 rootView，页面只初始化（加载）一次。
 */
abstract class BaseFgm : Fragment() {
    lateinit var rootView: View
    private var initialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A kept rootView is first detached from its old parent, because adding a view that
        // already has a parent throws IllegalStateException.
        if (::rootView.isInitialized) {
            (rootView.parent as? ViewGroup)?.removeView(rootView)
        } else {
            rootView = inflater.inflate(getContentId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag stops a recreated view from running initView and initListener again.
        if (!initialized) {
            initialized = true
            initView()
            initListener()
        }
    }

    abstract fun getContentId(): Int
    abstract fun initView()
    abstract fun initListener()
}
