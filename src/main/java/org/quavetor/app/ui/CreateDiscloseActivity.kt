/*
 * Opens a screen that only hosts a CreateDiscloseFragment. start puts two optional ids into the
 * Intent, and initViews passes them to the fragment through its argument bundle.
 */
package org.quavetor.app.ui

import android.content.Context
import android.content.Intent

import org.quavetor.app.R
import org.quavetor.lib.ui.BaseActivity

class CreateDiscloseActivity : BaseActivity(R.layout.activity_create_disclose) {
    companion object {
        fun start(context: Context, newsId: String?,specID: String?) {
            context.startActivity(Intent(context, CreateDiscloseActivity::class.java).apply {
                putExtra("specID",specID)
                putExtra("newsId",newsId)
            })
        }
    }

    override fun initViews() {
        super.initViews()
        // The "newsId" extra becomes the first getBundle argument and "specID" the second. Either
        // one is null when start was given null.
        var specId=intent.getStringExtra("newsId")
        var specTopiid=intent.getStringExtra("specID")
        val fragment=CreateDiscloseFragment().apply {
            arguments= CreateDiscloseFragment.getBundle(specId,specTopiid)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_content,fragment).commit()
    }
}
