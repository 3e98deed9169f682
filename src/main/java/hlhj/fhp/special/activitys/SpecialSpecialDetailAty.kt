/*
 * Adds one SpecialSpecialFgm for the subject to its container and has no data or listeners of its
 * own.
 */
package hlhj.fhp.special.activitys

import android.os.Bundle
import hlhj.fhp.special.BaseAty
import hlhj.fhp.special.R
import hlhj.fhp.special.fragments.SpecialSpecialFgm

/**
 * 一个专题的文章页：标题为 extra "tittle"，内容为该专题（extra "subject_id"）的 SpecialSpecialFgm。
 */
class SpecialSpecialDetailAty : BaseAty() {

    override fun getContentId(): Int = R.layout.aty_special_special_detail

    override fun getTittle(): String = intent.getStringExtra("tittle") ?: ""

    override fun initView() {
        // After recreation the fragment manager has already restored the fragment, so this check
        // avoids adding a second copy.
        if (supportFragmentManager.findFragmentById(R.id.specialDetailContainer) == null) {
            val fgm = SpecialSpecialFgm()
            val args = Bundle()
            // The fragment reads the key subjectID, not the intent's subject_id; a missing extra
            // gives 0.
            args.putInt("subjectID", intent.getIntExtra("subject_id", 0))
            fgm.arguments = args
            supportFragmentManager.beginTransaction().add(R.id.specialDetailContainer, fgm).commit()
        }
    }

    override fun dispatchData() {
    }

    override fun initListener() {
    }
}
