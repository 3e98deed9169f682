/*
 * The fragment is registered with the default EventBus from onCreate to onDestroy, so it receives
 * posted String events between those calls. onCreateView inflates the subclass's layout id.
 * onViewCreated then wires the toolbar's back action before it calls initViews.
 */
package org.quavetor.lib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.example.componentslib.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Inflates [getLayoutId], then calls [initViews]; registered on the EventBus while it exists.
 */
abstract class BaseFragment : Fragment() {
    lateinit var mEventBus: EventBus

    var loadingDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    open fun getLayoutId(): Int = 0

    open fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEventBus = EventBus.getDefault()
        mEventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 means no view: null is returned, so onViewCreated and initViews are not
        // reached.
        return if (getLayoutId() != 0) inflater.inflate(getLayoutId(), container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A title bar's back control (the navigation icon its layout gives) goes back.
        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { activity?.onBackPressed() }
        initViews()
    }

    fun setTitle(title: String?) {
        // Does nothing before the view exists or when the layout has no toolbarTitle view.
        view?.findViewById<TextView>(R.id.toolbarTitle)?.text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        mEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: String) {
    }
}
