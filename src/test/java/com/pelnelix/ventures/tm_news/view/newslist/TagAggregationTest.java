/*
 * Opens the tag list screen directly with the intent the detail screen would build for the tag
 * "视频". It checks that the server's four tagged articles are listed, and that tapping the first
 * row starts the vertical video screen with isTag set and the same tag passed on.
 */
package com.pelnelix.ventures.tm_news.view.newslist;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.view.detail.video.VideoVerticalSlideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TagAggregationTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** A #tag span (the intent the detail screen builds) lists that tag's articles; a video row opens the vertical video screen. */
    @Test
    public void tagListShowsItsArticlesAndVideoRowOpensVerticalVideo() throws Exception {
        startApp();
        // The component is named by package and class name, the way the detail screen addresses
        // it.
        Intent intent = new Intent().setClassName("com.pelnelix.ventures", TagAggregationActivity.class.getName())
                .putExtra("currentTag", "视频");
        TagAggregationActivity tag = Robolectric.buildActivity(TagAggregationActivity.class, intent).setup().get();
        RecyclerView list = tag.findViewById(R.id.rv_news_list);
        // Four is the number of articles the test server holds under this tag, and the first row
        // must be bound before it can be tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric only records the started activity, so the assertions read its intent.
        Intent video = shadowOf(tag).getNextStartedActivity();
        assertEquals(VideoVerticalSlideActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra("isTag", false));
        assertEquals("视频", video.getStringExtra("currentTag"));
    }
}
