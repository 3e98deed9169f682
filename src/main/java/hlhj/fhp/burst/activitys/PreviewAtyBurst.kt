/*
 * Shows image URLs from the "imgs" string-list extra in a full-screen pager, with a "current /
 * total" counter and a back control that finishes the activity. The adapter is built on the shared
 * datas list, which is filled afterwards and then announced with notifyDataSetChanged.
 */
package hlhj.fhp.burst.activitys

import android.widget.LinearLayout
import android.os.Bundle
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.pelnelix.ventures.base.TMActivity

import hlhj.fhp.burst.R
import hlhj.fhp.burst.adapter.PreViewAdpBurst

class PreviewAtyBurst : TMActivity() {

    private var previewAdp: PreViewAdpBurst? = null
    private val datas: ArrayList<String> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_preview_burst)
        previewAdp = PreViewAdpBurst(datas, this, this);
        var view_pager = findViewById<ViewPager>(R.id.viewPager)
        view_pager.setAdapter(previewAdp)
        val imgs = intent.getStringArrayListExtra("imgs");
        // The "imgs" extra is required; without it the !! throws and the activity never appears.
        datas.addAll(imgs!!)
        previewAdp?.notifyDataSetChanged()

        findViewById<TextView>(R.id.itemPro).setText("1 / " + datas.size)



        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {

            finish()

        }





        val viewPager = findViewById<ViewPager>(R.id.viewPager);
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Position is zero-based, so selecting index 2 of five images shows "3 / 5".
                findViewById<TextView>(R.id.itemPro).setText("${position+1} / ${datas.size}")
            }
        })

    }
}
