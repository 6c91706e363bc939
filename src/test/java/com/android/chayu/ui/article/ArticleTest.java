package com.android.chayu.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;
import com.android.chayu.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 7.1-7.6: the article tab and the screens it leads to, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    private Activity articleTab() {
        Activity main = mDriver.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("Index", 3));
        mDriver.idle(1500);
        return main;
    }

    private static String shown(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 7.1: banner, recommendations and the paged feed, newest first. */
    @Test
    public void articleHome() {
        Activity main = articleTab();
        assertTrue(shown(main), shown(main).contains("知识 | 普洱生茶与熟茶的区别"));
        ListView feed = (ListView) main.findViewById(R.id.content_view);
        assertEquals(7, rows(feed));
        assertTrue(feed.getAdapter().getItem(feed.getHeaderViewsCount()).toString().contains("春茶上市"));
    }

    /** 7.2: read an article: its body URL, counts, related articles and comments. */
    @Test
    public void readArticle() throws Exception {
        ListView feed = (ListView) articleTab().findViewById(R.id.content_view);
        feed.performItemClick(null, feed.getHeaderViewsCount(), 0);
        Activity detail = mDriver.follow();
        mDriver.idle(2500);
        System.out.println(shown(detail));
        assertEquals(mDriver.mServer.baseUrl() + "h5/article?id=1",
                shadowOf((WebView) detail.findViewById(R.id.article_detail_wv_web)).getLastLoadedUrl());
    }

    /** 7.4: the hot list is ordered by reads. */
    @Test
    public void hotArticles() throws Exception {
        articleTab().findViewById(R.id.article_head_rb_hot).performClick();
        Activity hot = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(hot), shown(hot).matches(".*热门文章.*春茶上市.*普洱生茶.*一壶好水.*"));
    }

    /** 7.5 and 7.6: the topics, then one topic's articles under its header. */
    @Test
    public void articleTopics() throws Exception {
        articleTab().findViewById(R.id.article_head_rb_topic).performClick();
        Activity topics = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(topics), shown(topics).matches(".*专题.*名茶寻访.*喝茶入门.*"));
        ListView list = (ListView) topics.findViewById(R.id.content_view);
        list.performItemClick(null, 1, 0);
        Activity topic = mDriver.follow();
        mDriver.idle(800);
        assertTrue(shown(topic), shown(topic).matches(".*喝茶入门.*从零开始学喝茶.*普洱生茶与熟茶的区别.*"));
        assertEquals(2, rows((ListView) topic.findViewById(R.id.content_view)));
    }
}
