/*
 * Opens TopicActivity directly with a title and an id extra, then checks that the title bar wraps
 * the title in hash marks and that the topic list fills with that topic's posts.
 */
package com.cyvimex.ui.biu;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyvimex.StandIn;
import com.cyvimex.shuzishanxi.R;
import com.cyvimex.ui.biu.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void aTopicShowsItsTitleAndPosts() throws Exception {
        StandIn.start();
        StandIn.launch();
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("title", "城市风光").putExtra("id", "1")).setup().get();
        assertEquals("#城市风光#", topic.commonTitleBar.tv_title.getText().toString());
        RecyclerView posts = (RecyclerView) topic.findViewById(R.id.topic_list);
        // Two rows for topic id "1"; await polls because the posts arrive after setup.
        StandIn.await(() -> posts.getAdapter().getItemCount() == 2);
    }
}
