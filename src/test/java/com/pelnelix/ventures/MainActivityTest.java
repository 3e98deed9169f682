/*
 * Starts the app against the shared server and checks the bottom bar. It expects five tabs with
 * "News" first and the first main fragment showing. A tap on the fifth tab must show its
 * PSubjectFragment, hide the first tab's fragment and leave a TMWebContainerFragment as the web
 * tab's first child fragment.
 */
package com.pelnelix.ventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavovik.tm_new_time.container.TMWebContainerFragment;
import com.pelnelix.ventures.navigation.PSubjectFragment;
import com.pelnelix.ventures.navigation.util.FragmentUtil;

import org.junit.Test;

public class MainActivityTest extends ServerTest {

    @Test
    public void startShowsTabsAndSwitchesThem() {
        MainActivity activity = startApp();
        LinearLayout bar = activity.findViewById(R.id.ll_bottom_bar);
        assertEquals(5, bar.getChildCount());
        assertEquals("News", ((TextView) bar.getChildAt(0)).getText().toString());
        // FragmentUtil.mMainFragments is indexed in bar order, so entry 0 belongs to child 0 and
        // entry 4 to the tapped child 4.
        Fragment first = FragmentUtil.mMainFragments.get(0);
        assertTrue(first.isAdded() && !first.isHidden());
        tap(bar.getChildAt(4));
        Fragment web = FragmentUtil.mMainFragments.get(4);
        assertTrue(web instanceof PSubjectFragment);
        assertTrue(web.isAdded() && !web.isHidden());
        // Switching tabs hides the earlier fragment instead of replacing it, which is why it can
        // be checked as hidden here.
        assertTrue(first.isHidden());
        assertTrue(web.getChildFragmentManager().getFragments().get(0) instanceof TMWebContainerFragment);
    }
}
