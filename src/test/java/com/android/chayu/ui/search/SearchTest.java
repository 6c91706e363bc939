package com.android.chayu.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.chayu.AppDriver;
import com.android.chayu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private AppDriver mDriver;

    @Before
    public void setUp() throws Exception {
        mDriver = new AppDriver();
    }

    @After
    public void tearDown() {
        mDriver.stop();
    }

    /** The home header shows the top hot word; the search screen lists the hot words, ten a batch. */
    @Test
    public void hotWords() {
        SearchActivity search = mDriver.launch(SearchActivity.class, new Intent());
        View words = search.findViewById(R.id.search_mtvg_hot_word);
        List<String> shown = AppDriver.texts(words);
        assertEquals(10, shown.size());
        assertTrue(shown.contains("普洱"));
        assertEquals("大红袍", ((TextView) search.findViewById(R.id.search_et_content)).getHint().toString());
    }
}
