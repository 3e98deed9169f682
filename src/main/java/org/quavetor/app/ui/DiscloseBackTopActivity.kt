/*
 * Sets up a container screen with a custom title bar and a back button, then shows a
 * DiscloseNoTopFragment in the fragmet_manager container.
 */
package org.quavetor.app.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pelnelix.ventures.base.TMActivity

import org.quavetor.app.R
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.utils.CommUtils

class DiscloseBackTopActivity : TMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclose_back_top)
        // The platform action bar is hidden so the custom bar in title_container is the only title
        // shown.
        actionBar?.hide()
        ToolUtil.initTitleBar(
            this,
            findViewById<FrameLayout>(R.id.title_container)
        )
        val drawable = findViewById<ImageView>(R.id.iv_back).drawable
        // Recolors the back icon's own drawable in place. setContentView must run first or the
        // icon view would not exist yet.
        CommUtils.changeDrawableColor(drawable, this)
        CommUtils.setTitleTextColor(findViewById<TextView>(R.id.tv_title))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        supportFragmentManager.beginTransaction().replace(R.id.fragmet_manager, DiscloseNoTopFragment())
            .commit()
    }
}
