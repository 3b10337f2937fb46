/*
 * Drives the news page against the test server, whose list answer carries the news-page banners
 * and every article, newest first. The screen turns these into ViewPager pages and LinearLayout
 * rows. A row click's intent is replayed into the detail activity to see which article URL its
 * WebView loads.
 */
package com.lorrotix.only.ui.activity_example.WeidianInformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news page (banner and list) and an article. */
public class WeidianInformationTest extends AppTestBase {

    @Test
    public void newsNewestFirstOpensTheArticle() {
        // The news list path needs an access token, so one is fetched before the screen asks for
        // the list.
        fetchToken();
        Activity list = Robolectric.buildActivity(WeidianInformation_ListActivity_.class).setup().get();
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.activity_wdinformation_list_ll);
        // The rows come from the list answer, so the test waits until both articles are shown
        // before asserting.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(1, ((ViewPager) list.findViewById(R.id.activity_wdinformation_list_viewpager)).getAdapter().getCount());
        assertEquals("园长培训班开始报名", ((TextView) rows.getChildAt(0).findViewById(R.id.item_weidianinformation_list_tv0)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(WeidianInformation_DetailActivity_.class.getName(), open.getComponent().getClassName());
        // Building the detail screen from the started intent means it gets whatever the clicked
        // row put into that intent.
        Activity article = Robolectric.buildActivity(WeidianInformation_DetailActivity_.class, open).setup().get();
        WebView web = (WebView) article.findViewById(R.id.activity_weidianinformation_detail_wv);
        assertEquals("http://www.news-portal.example/news/2.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsWithoutABannerStillList() {
        fetchToken();
        // Only the news page's banner (place 2) is removed, while both articles stay, so the list
        // must still fill with an empty pager.
        server.store().remove("banners", server.store().find("banners", "place", "2"));
        Activity list = Robolectric.buildActivity(WeidianInformation_ListActivity_.class).setup().get();
        LinearLayout rows = (LinearLayout) list.findViewById(R.id.activity_wdinformation_list_ll);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(0, ((ViewPager) list.findViewById(R.id.activity_wdinformation_list_viewpager)).getAdapter().getCount());
    }
}
