/*
 * Covers the search screen and the four keyword result screens (products, services, training,
 * ideas) with Robolectric. The search screen is ready once commonRecommendModel is set; its
 * category popup switches which recommendations fill tag_cloud_view, and a search or a tag click
 * starts the result screen of that category with the keyword in search_txt. Searches are kept as a
 * history string in AppInfo and shown as rows on the next open. results builds a result screen
 * directly from that extra and waits for its first answer, so each result test checks the rows for
 * a keyword and after tab or drawer changes.
 */
package com.lorrotix.only.ui.activity_example.Search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;
import com.lorrotix.only.ui.activity_example.MainActivity;
import com.lorrotix.only.ui.activity_example.MainActivity_;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screen (history, recommended tags, category) and its four result screens. */
public class SearchTest extends AppTestBase {

    private Intent home;

    @Before
    public void logIn() {
        // The intent login returns is kept to build the main screen in the first test.
        home = login("13800000001", "123456", false);
    }


    private static SearchActivity search() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity_.class).setup().get();
        // Recommendations arrive asynchronously; the tags are read only after the model is set.
        waitFor(() -> s.commonRecommendModel != null);
        return s;
    }

    private static void category(SearchActivity s, int entry) {
        s.findViewById(R.id.topview_search_popll).performClick();
        // The category popup is found through the application, the latest popup window shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static String tags(SearchActivity s) {
        StringBuilder tags = new StringBuilder();
        // Tag texts are joined as "a;b;", so no tags reads "".
        for (int i = 0; i < s.tag_cloud_view.getChildCount(); i++) {
            tags.append(((TextView) s.tag_cloud_view.getChildAt(i)).getText()).append(';');
        }
        return tags.toString();
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Pops the next started intent and checks which screen it targets before handing it back.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The result screen opened for the keyword, once its first answer arrived. */
    private static <T extends Activity> T results(Class<T> screen, String keyword) {
        T a = Robolectric.buildActivity(screen, new Intent().putExtra("search_txt", keyword)).setup().get();
        // Each screen sets the list's background when its answer arrives; two start with the spinner on.
        waitFor(() -> a.findViewById(R.id.recyclerview).getBackground() != null
                && !((SwipeRefreshLayout) a.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        assertEquals(keyword, text(a, R.id.topview_search_ll_tv));
        return a;
    }

    private static String rows(Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        // A 5000-pixel height gives every row a view holder; rows outside the laid-out area would
        // make the lookup return null.
        list.layout(0, 0, 1080, 5000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void searchFromHomeWithTagsCategoryAndHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity_.class, home).setup().get();
        // The toolbar menu handler is called directly with the search item, as a menu tap would.
        main.onMenuItemClick(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.titlebar_search));
        started(main, SearchActivity_.class);
        SearchActivity s = search();
        // Products: the open ones, the most liked first.
        assertEquals("木质积木套装;儿童午睡床;", tags(s));
        // With the default product category, tag 1 opens product results for its own text.
        s.tag_cloud_view.getChildAt(1).performClick();
        assertEquals("儿童午睡床", started(s, ProductCongregation_SearchActivity_.class).getStringExtra("search_txt"));

        category(s, R.id.popupwindow_search_v3);
        assertEquals("金点子", text(s, R.id.topview_search_popll_tv));
        assertEquals("金点子热门推荐", text(s, R.id.activity_search_hottv));
        // Ideas: the approved ones' keywords.
        assertEquals("晨检;游戏;", tags(s));
        EditText edit = s.findViewById(R.id.topview_search_edittext);
        edit.setText("雨天");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("雨天", started(s, GoldIdea_SearchActivity_.class).getStringExtra("search_txt"));
        // The same keyword searched twice is kept once; each entry ends with a comma.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("雨天,", AppInfo.getSearchHistory(s));

        // The history shows on the next open; a row fills the box; 清空 clears it.
        SearchActivity again = search();
        ViewGroup history = again.findViewById(R.id.activity_search_searchhistory_ll);
        // One history row for the one stored keyword.
        assertEquals(1, history.getChildCount());
        history.getChildAt(0).performClick();
        assertEquals("雨天", ((EditText) again.findViewById(R.id.topview_search_edittext)).getText().toString());
        again.findViewById(R.id.activity_search_clean).performClick();
        // 清空 removes the rows and empties the stored history string.
        assertEquals(0, history.getChildCount());
        assertEquals("", AppInfo.getSearchHistory(again));
    }

    @Test
    public void recommendFollowsTheStoreAndShowsRefusal() {
        JsonObject course = server.store().find("courses", "course_id", "2");
        // Course 2's enter_count is raised before the screen opens, so the training tags reflect
        // the store at load time.
        course.addProperty("enter_count", "30");
        SearchActivity s = search();
        category(s, R.id.popupwindow_search_v2);
        assertEquals("幼儿安全教育;园长管理实务;", tags(s));
        // Services: only those with a time still ahead.
        category(s, R.id.popupwindow_search_v1);
        assertEquals("开学季环境布置;家长会组织支持;", tags(s));

        // An empty search opens the results with an empty keyword and adds no history row.
        EditText edit = s.findViewById(R.id.topview_search_edittext);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", started(s, SupportServices_SearchActivity_.class).getStringExtra("search_txt"));
        // The empty search adds nothing to history.
        assertEquals("", AppInfo.getSearchHistory(s));

        // Opening with a member id the server does not know brings the 该账号不存在 toast instead of
        // recommendations.
        AppInfo.setMember_id(s, "999");
        ShadowToast.reset();
        // setup is enough here; the toast is the only thing checked.
        Robolectric.buildActivity(SearchActivity_.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productResultsByKeywordTabAndType() {
        ProductCongregation_SearchActivity a = results(ProductCongregation_SearchActivity_.class, "积木");
        // The keyword's product is being crowdfunded, not under consultation (the first tab).
        assertEquals("这样的产品众筹还没有哦～～赶紧去提议把！", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows(a, R.id.item_project_list_large_good_name));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 reloads asynchronously, so its entities are polled before reading rows.
        waitFor(() -> !a.entities.isEmpty());
        assertEquals("木质积木套装;", rows(a, R.id.item_project_list_large_good_name));

        // An empty keyword lists every product of the tab; the drawer's category narrows it.
        ProductCongregation_SearchActivity all = results(ProductCongregation_SearchActivity_.class, "");
        assertEquals("儿童午睡床;", rows(all, R.id.item_project_list_large_good_name));
        ViewGroup drawer = all.findViewById(R.id.right_drawer_centerlinearlayout);
        // The drawer's categories load into a single group.
        waitFor(() -> drawer.getChildCount() == 1);
        ViewGroup grid = drawer.getChildAt(0).findViewById(R.id.item_searchlayout_gridlayout);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.item_searchlayout_item_checkbox)).setChecked(true);
        ShadowToast.reset();
        all.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        // The first category has no product on this tab, so the list empties and the same empty
        // toast shows.
        waitFor(() -> all.entities.isEmpty());
        assertEquals("这样的产品众筹还没有哦～～赶紧去提议把！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceResultsByKeywordAndTab() {
        SupportServices_SearchActivity a = results(SupportServices_SearchActivity_.class, "环境");
        assertEquals("开学季环境布置;", rows(a, R.id.item_project_list_large_good_name));
        // The services list shows the application count beside the name, here 4.
        assertEquals("已申请:4;", rows(a, R.id.item_project_list_large_tv0));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Tab 3 has no service for this keyword.
        waitFor(() -> a.es.isEmpty());
    }

    @Test
    public void trainingResultsByKeyword() {
        MeetingTraining_SearchActivity a = results(MeetingTraining_SearchActivity_.class, "安全");
        assertEquals("幼儿安全教育;", rows(a, R.id.item_project_list_large_good_name));
        // A course not yet in registration is not found.
        assertEquals("", rows(results(MeetingTraining_SearchActivity_.class, "游戏化"), R.id.item_project_list_large_good_name));
    }

    @Test
    public void ideaResultsByKeywordOnlyApproved() {
        GoldIdea_SearchActivity a = results(GoldIdea_SearchActivity_.class, "晨检");
        assertEquals("用平板记录晨检结果;", rows(a, R.id.item_goldidea_list_content));
        // An idea still under review is not found.
        assertEquals(0, results(GoldIdea_SearchActivity_.class, "家长").rspEntities.size());
    }
}
