/*
 * Tests the main screen's four bottom tabs, the quick-publish popup behind the centre button, the
 * home dashboard's lists and banners, and a banner's detail page. openHome clears
 * CommonIndexLoader's static cache and logs in a principal. It then builds MainActivity_ from the
 * intent login returned and waits until the course list has an adapter. The field main keeps that
 * activity for the recycler, title and next helpers. The menu and popupWindow_main are read
 * straight from MainActivity, which shares this package. The dashboard test also empties the
 * backend's tokens to see how a refused home request is shown.
 */
package com.lorrotix.only.ui.activity_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_loader.CommonIndexLoader;
import com.lorrotix.only.ui.activity_example.FileDownload.FileDownload_ListActivity_;
import com.lorrotix.only.ui.activity_example.GoldIdea.GoldIdea_PublishActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_DetailActivity_;
import com.lorrotix.only.ui.activity_example.MeetingTraining.MeetingTraining_PublishActivity_;
import com.lorrotix.only.ui.activity_example.Mine.MineSettingActivity_;
import com.lorrotix.only.ui.activity_example.ProductCongregation.ProductCongregation_PublishActivity_;
import com.lorrotix.only.ui.activity_example.Search.SearchActivity_;
import com.lorrotix.only.ui.activity_example.SupportServices.SupportServices_PublishActivity_;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The tabs, the quick-publish menu, the home dashboard and a banner link. */
public class MainActivityTest extends AppTestBase {

    /**
     * The activity the helpers read from. openHome sets it, and the refusal step replaces it with
     * a rebuilt one.
     */
    private MainActivity main;

    // CommonIndexLoader keeps the first home answer in a static field for the app's lifetime.
    private static void noCachedIndex() {
        // Setting the static field to null by reflection makes the next build ask the backend
        // again, so no test or rebuild sees an earlier answer.
        try {
            Field cache = CommonIndexLoader.class.getDeclaredField("commonIndexModel");
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity openHome() {
        noCachedIndex();
        Intent intent = login("13800000001", "123456", false);
        assertEquals(MainActivity_.class.getName(), intent.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        // An adapter on the course list marks the home answer as loaded.
        waitFor(() -> recycler(R.id.fragment_main_rv1).getAdapter() != null);
        return main;
    }

    private RecyclerView recycler(int id) {
        return (RecyclerView) main.findViewById(id);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_centertv)).getText().toString();
    }

    /**
     * Class name of the next started activity. The call consumes that intent, so each call reads a
     * newer start.
     */
    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchTitleAndToolbarActions() {
        openHome();
        assertEquals("首页", title());
        // Each tab sets the toolbar. Messages shows mark-as-read and the cart shows edit, while
        // mine hides the right text and offers the settings menu item.
        main.findViewById(R.id.activity_main_bottomlayout1).performClick();
        TextView right = (TextView) main.findViewById(R.id.toolbar_righttv);
        assertEquals("消息", title());
        assertEquals("设为已读", right.getText().toString());
        main.findViewById(R.id.activity_main_bottomlayout2).performClick();
        assertEquals("购物车", title());
        assertEquals("编辑", right.getText().toString());
        main.findViewById(R.id.activity_main_bottomlayout3).performClick();
        assertEquals("我的", title());
        assertEquals(View.GONE, right.getVisibility());
        // Menu clicks are simulated by calling onMenuItemClick with the item taken from main.menu.
        main.onMenuItemClick(main.menu.findItem(R.id.titlebar_setting));
        assertEquals(MineSettingActivity_.class.getName(), next());
        main.findViewById(R.id.activity_main_bottomlayout0).performClick();
        // Back on the home tab the search item is visible again, and it opens search.
        assertTrue(main.menu.findItem(R.id.titlebar_search).isVisible());
        main.onMenuItemClick(main.menu.findItem(R.id.titlebar_search));
        assertEquals(SearchActivity_.class.getName(), next());
    }

    @Test
    public void quickPublishOpensEachPublishScreen() {
        openHome();
        // Entries and screens are paired by index. Each round reopens the popup with the centre
        // button, because choosing an entry dismisses it.
        int[] entries = {R.id.popupwindow_main_ll0, R.id.popupwindow_main_ll1, R.id.popupwindow_main_ll2, R.id.popupwindow_main_ll3};
        Class<?>[] screens = {ProductCongregation_PublishActivity_.class, MeetingTraining_PublishActivity_.class,
                GoldIdea_PublishActivity_.class, SupportServices_PublishActivity_.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.activity_main_bottomlayoutcenter).performClick();
            assertTrue(main.popupWindow_main.isShowing());
            main.popupWindow_main.getContentView().findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next());
            assertFalse(main.popupWindow_main.isShowing());
        }
    }

    @Test
    public void dashboardShowsTheStoreOrTheRefusal() {
        openHome();
        // Seed: two home banners; two courses in registration, the most signed up first.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.fragment_main_viewpager)).getAdapter().getCount());
        assertEquals("园长培训班开始报名", ((TextView) main.findViewById(R.id.fragment_main_textViewAd)).getText().toString());
        // The course list holds the two seeded courses, and the other two lists only need to be
        // non-empty.
        assertEquals(2, recycler(R.id.fragment_main_rv1).getAdapter().getItemCount());
        assertTrue(recycler(R.id.fragment_main_rv0).getAdapter().getItemCount() > 0);
        assertTrue(recycler(R.id.fragment_main_rv2).getAdapter().getItemCount() > 0);
        RecyclerView courses = recycler(R.id.fragment_main_rv1);
        // Laid out on a 1000x1000 frame so the first course row exists as a child to click. It
        // opens the course detail with course_id 1.
        courses.measure(0, 0);
        courses.layout(0, 0, 1000, 1000);
        courses.getChildAt(0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(MeetingTraining_DetailActivity_.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("course_id"));
        // fragment_main_ll5 opens the file download list.
        main.findViewById(R.id.fragment_main_ll5).performClick();
        assertEquals(FileDownload_ListActivity_.class.getName(), next());

        // A refusal is shown as its errmsg (nothing cached: the loader keeps its first answer).
        server.store().all("tokens").clear();
        noCachedIndex();
        ShadowToast.reset();
        main = Robolectric.buildActivity(MainActivity_.class, main.getIntent()).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("access_token无效", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the course list without an adapter. The cache is cleared
        // again so no later test reads this one's state.
        assertNull(recycler(R.id.fragment_main_rv1).getAdapter());
        noCachedIndex();
    }

    @Test
    public void bannerOpensItsLink() {
        openHome();
        // The pager is laid out at 1000x400 so its first page exists as a child. Clicking it opens
        // the banner detail with the banner's url, which the detail page then loads in its
        // WebView.
        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_main_viewpager);
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 400);
        pager.getChildAt(0).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(Banner_DetailActivity_.class.getName(), banner.getComponent().getClassName());
        assertEquals("http://www.shop.example/ad/1.html", banner.getStringExtra("url"));
        Banner_DetailActivity page = Robolectric.buildActivity(Banner_DetailActivity_.class, banner).setup().get();
        WebView web = (WebView) page.findViewById(R.id.activity_weidianinformation_detail_wv);
        assertEquals("http://www.shop.example/ad/1.html", shadowOf(web).getLastLoadedUrl());
    }
}
