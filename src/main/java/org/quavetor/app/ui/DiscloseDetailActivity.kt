/*
 * Shows one disclosure's details by passing a news id from the launching intent to a
 * DiscloseDetailFragment placed in fl_content.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.quavetor.app.R
import org.quavetor.app.model.Disclose
import org.quavetor.lib.ui.BaseActivity

class DiscloseDetailActivity : BaseActivity(R.layout.activity_disclose_detail) {


    companion object {

        /**
         * Callers pass only the id, under the "paramStr" extra that initViews reads back.
         */
        fun start(context: Context, newsId: String) {
            val intent = Intent(context, DiscloseDetailActivity::class.java)
            intent.putExtra("paramStr", newsId)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()

        // A missing extra or null value leaves the id empty, so a Disclose is still built.
        var newsId = ""
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("paramStr")) {
                newsId = intent.getStringExtra("paramStr") ?: ""
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = DiscloseDetailFragment()
        val bundle = Bundle()
        val disclose = Disclose()
        disclose.news_id = newsId
        // Only news_id is set before the Disclose goes under the "disclose" argument key.
        bundle.putParcelable("disclose", disclose)

        fragment.arguments = bundle

        transaction.replace(R.id.fl_content, fragment).commit()

    }

}
