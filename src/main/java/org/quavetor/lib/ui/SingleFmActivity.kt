/*
 * Hosts exactly one fragment chosen at launch time. The companion start methods put the fragment's
 * class name under PARAM_NAME and its argument bundle under PARAM_OBJ. initViews reads both back,
 * builds the fragment by reflection with that bundle as its arguments and places it in fl_content.
 * Without PARAM_NAME the activity finishes at once. If building fails, the error is only printed
 * and the screen stays open with no fragment.
 */
package org.quavetor.lib.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.componentslib.R
import org.quavetor.lib.constant.CommConstants
import org.quavetor.lib.utils.extends_.hasParam

class SingleFmActivity : BaseActivity(R.layout.activity_single_fragment) {

    companion object {

        /**
         * JvmOverloads gives Java callers a variant without the bundle. A null class is sent as an
         * empty name.
         */
        @JvmOverloads
        fun start(context: Context, fragmentClass: Class<*>?, bundle: Bundle = Bundle()) {
            val intent = Intent(context, SingleFmActivity::class.java)
            intent.putExtra(CommConstants.PARAM_NAME, fragmentClass?.name ?: "")
            intent.putExtra(CommConstants.PARAM_OBJ, bundle)
            context.startActivity(intent)
        }

        @JvmOverloads
        fun startActivityForResult(
            requestCode: Int,
            context: Activity,
            fragmentClass: Class<*>?,
            bundle: Bundle = Bundle()
        ) {
            val intent = Intent(context, SingleFmActivity::class.java)
            intent.putExtra(CommConstants.PARAM_NAME, fragmentClass?.name ?: "")
            intent.putExtra(CommConstants.PARAM_OBJ, bundle)
            context.startActivityForResult(intent, requestCode)
        }

        @JvmOverloads
        fun startActivityForResult(
            requestCode: Int,
            context: Fragment,
            fragmentClass: Class<*>?,
            bundle: Bundle = Bundle()
        ) {
            // The intent is built from the host activity, so the fragment must be attached.
            // Starting through the fragment delivers the result to that fragment.
            val intent = Intent(context.activity, SingleFmActivity::class.java)
            intent.putExtra(CommConstants.PARAM_NAME, fragmentClass?.name ?: "")
            intent.putExtra(CommConstants.PARAM_OBJ, bundle)
            context.startActivityForResult(intent, requestCode)
        }

    }


    override fun initViews() {
        super.initViews()
        if (hasParam(CommConstants.PARAM_NAME)) {
            var fm: Fragment? = null
            try {
                // Any exception from resolving or constructing the named class leaves fm null, so
                // nothing is added below.
                fm = Fragment.instantiate(
                    this, intent.getStringExtra(CommConstants.PARAM_NAME),
                    intent.getBundleExtra(CommConstants.PARAM_OBJ)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (fm != null) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_content, fm).commit();
            }
        } else {
            finish()
        }
    }

}
