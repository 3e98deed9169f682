/*
 * Follows an album's audio through two screens built from recorded intents. Album 1 lists two
 * audios, and tapping the first row's publish time opens AudioListActivity for articleId 1. That
 * day's single row, when tapped, starts AudioDetailActivity with a play list that includes the
 * row's title. startApp runs first so the app and its models are set up against the test server.
 */
package com.pelnelix.ventures.tm_news.view.newslist.audio;

import static com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.ServerTest;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.view.detail.AudioAlbumActivity;
import com.pelnelix.ventures.tm_news.view.detail.AudioDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AudioListTest extends ServerTest {

    @org.junit.Before
    public void freshModels() throws Exception {
        new com.pelnelix.ventures.tm_news.view.index.channel.ChannelManageTest().freshModels();
    }

    /** An album lists its audios; a row's date opens that day's list (AudioListActivity), whose row opens the audio to play with the list. */
    @Test
    public void albumRowDateOpensTheDaysListAndARowPlays() throws Exception {
        startApp();
        Intent albumIntent = new Intent().setClassName("com.pelnelix.ventures", AudioAlbumActivity.class.getName()).putExtra("id", 1);
        AudioAlbumActivity album = Robolectric.buildActivity(AudioAlbumActivity.class, albumIntent).setup().get();
        RecyclerView albumRows = album.findViewById(R.id.rv_audio_album);
        // The album must list exactly two audios, and its first row must be bound before its date
        // can be tapped.
        waitFor(() -> albumRows.getAdapter().getItemCount() == 2 && albumRows.findViewHolderForAdapterPosition(0) != null);
        // The tap goes to the date view, not the whole row, since the date is the control that
        // opens the day's list.
        tap(albumRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_publish_time));
        Intent dayIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), dayIntent.getComponent().getClassName());
        // The default 0 makes a missing extra fail this check instead of passing by accident.
        assertEquals(1, dayIntent.getIntExtra("articleId", 0));

        AudioListActivity day = Robolectric.buildActivity(AudioListActivity.class, dayIntent).setup().get();
        RecyclerView rows = day.findViewById(R.id.rv_audio_album);
        // The day's list for article 1 holds a single row.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        String title = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_news_title)).getText().toString();
        // A non-empty title matters below, because every string contains the empty string and the
        // play-list check would then pass on anything.
        assertTrue(!title.isEmpty());
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_view));
        Intent play = shadowOf(day).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), play.getComponent().getClassName());
        // The play list travels as a string extra, and the check only asks that it mention the
        // tapped row's title.
        assertTrue(play.getStringExtra("audioPlayList").contains(title));
    }
}
