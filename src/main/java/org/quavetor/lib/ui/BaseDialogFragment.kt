/*
 * A base DialogFragment that guards showing and dismissing against duplicate adds, a finishing
 * host and state-loss exceptions. Every show path leads into show(transaction, tag), which adds
 * the fragment only when it is neither added nor flagged as showing, then commits while allowing
 * state loss. dismiss is routed to dismissAllowingStateLoss. The isShowing flag is set on show and
 * cleared on dismiss or in onDismiss. The no-title and cancel-on-outside-touch choices are stored
 * so they can be applied once the dialog exists. The fragment stays registered with the default
 * EventBus from onCreate to onDestroyView.
 */
package org.quavetor.lib.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseDialogFragment : DialogFragment() {
    protected var hostActivity: Activity? = null
    protected lateinit var eventBus: EventBus
    private var isShowing = false
    private var noTitle = false
    protected lateinit var okApplication: Application
    private var cancelableOnTouchOutside = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        // Needs an attached activity at creation; a null hostActivity throws here.
        okApplication = hostActivity!!.application
        eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreate.
        eventBus.unregister(this)
    }

    override fun dismissAllowingStateLoss() {
        // Clears the flag first, so a later show is allowed even if the dismiss call throws.
        isShowing = false
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the dialog does not exist yet, only the flag is kept, and getLayoutInflater later applies
     * STYLE_NO_TITLE.
     */
    fun requestNoTitle() {
        val dialog = dialog
        noTitle = true
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        cancelableOnTouchOutside = canceledOnTouchOutside
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        // Reapplies the stored choice now that the dialog exists, covering calls made to
        // setCanceledOnTouchOutside before it was created.
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun getLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        if (noTitle)
            setStyle(STYLE_NO_TITLE, theme)
        return super.getLayoutInflater(savedInstanceState)
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    fun show(manager: FragmentManager) {
        // Uses the class name as the tag, so each subclass gets its own tag.
        val tag = javaClass.name
        show(manager, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Returns 0 without committing when the host activity is finishing.
        if (activity != null && activity!!.isFinishing) {
            return 0
        }
        try {
            // For example, if show is called twice in quick succession, the first call sets
            // isShowing, so the second returns 0 even before isAdded turns true.
            if (!isAdded && !isShowing) {
                isShowing = true
                transaction.add(this, tag)
                return transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Lets subclasses reset the flag when they show or hide the dialog by other means.
     */
    protected fun setIsShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    /**
     * Builds an explicit intent from the host activity.
     */
    protected fun startActivity(clazz: Class<out Activity?>) {
        startActivity(Intent(hostActivity, clazz))
    }

    @Subscribe
    fun onEvent(defaultEvent: String) {
    }
}
