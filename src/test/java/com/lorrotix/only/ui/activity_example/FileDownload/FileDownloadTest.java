/*
 * Checks the document-folder list, filtered by tab and by a drawer category, then a folder's files
 * and the detail screen that hands a document to a viewer intent. It also checks the current
 * member's download records, and the refusal when the stored member id is unknown. The list test
 * reads the activity's fields listEntities, recyclerView and webView directly, not through
 * adapters. Views are found by label or id and then clicked, and the next started intent is
 * rebuilt into the following screen.
 */
package com.lorrotix.only.ui.activity_example.FileDownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.only.AppTestBase;
import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Document folders (tabs, category filter), a folder's files and my download records. */
public class FileDownloadTest extends AppTestBase {

    /**
     * Searches the view tree depth-first for a CheckBox whose label equals the text. It returns
     * the first match in child order, or null, so callers can use it both as a readiness check and
     * as a lookup.
     */
    private static CheckBox box(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(text)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = box(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_filedownload_itemlist_name)).getText().toString();
    }

    @Test
    public void foldersByTabAndCategoryOpenTheirFiles() {
        login("13800000001", "123456", false);
        FileDownload_ListActivity list = Robolectric.buildActivity(FileDownload_ListActivity_.class).setup().get();
        // Waits until both the two folders and the "教学" category checkbox exist, because the test
        // then uses both the list and the drawer.
        waitFor(() -> list.listEntities.size() == 2 && box(list.findViewById(R.id.right_drawer), "教学") != null);
        assertEquals("安全管理", list.listEntities.get(0).getName());
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitFor(() -> list.listEntities.size() == 1);
        assertEquals("分校招生经验", list.listEntities.get(0).getName());
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(0).select();
        waitFor(() -> list.listEntities.size() == 2);
        // Checking one category and confirming the drawer leaves only the matching folder.
        box(list.findViewById(R.id.right_drawer), "安全").setChecked(true);
        list.findViewById(R.id.right_drawer_bottomlayout_cv1).performClick();
        waitFor(() -> list.listEntities.size() == 1);
        assertEquals("安全管理", list.listEntities.get(0).getName());

        // The RecyclerView has no children until it has been measured and laid out. getChildAt(0)
        // is then the first visible row.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 1000);
        list.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(FileDownload_ItemListActivity_.class.getName(), open.getComponent().getClassName());
        Activity files = Robolectric.buildActivity(FileDownload_ItemListActivity_.class, open).setup().get();
        // The folder's files are plain children of a LinearLayout, so they need no layout pass to
        // be clicked.
        LinearLayout rows = (LinearLayout) files.findViewById(R.id.activity_goldidea_detail_ll);
        assertEquals(2, rows.getChildCount());
        assertEquals("安全检查表.doc", name(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        Intent doc = shadowOf(files).getNextStartedActivity();
        assertEquals(FileDownload_DetailActivity_.class.getName(), doc.getComponent().getClassName());
        assertEquals("http://www.shop.example/data/upload/1.doc", doc.getStringExtra("url"));
        // The WebView can't show a document: it hands it on, and the screen opens it with an app.
        FileDownload_DetailActivity detail = Robolectric.buildActivity(FileDownload_DetailActivity_.class, doc).setup().get();
        assertEquals(doc.getStringExtra("url"), shadowOf(detail.webView).getLastLoadedUrl());
        // Calls the download listener as the WebView would for content it cannot display. The
        // screen then starts ACTION_VIEW on the same URL.
        shadowOf(detail.webView).getDownloadListener().onDownloadStart(doc.getStringExtra("url"), "", "", "application/msword", 1);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(doc.getStringExtra("url"), view.getDataString());
        // A file with no link is refused with a toast.
        rows.getChildAt(1).performClick();
        assertEquals("后台未添加下载链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myRecordsNewestFirstAndUnknownMemberRefused() {
        login("13800000001", "123456", false);
        Activity mine = Robolectric.buildActivity(MyFileDownload_ItemListActivity_.class).setup().get();
        LinearLayout rows = (LinearLayout) mine.findViewById(R.id.activity_goldidea_detail_ll);
        waitFor(() -> rows.getChildCount() == 2);
        // Records come newest first, so the PDF record is at the top.
        assertEquals("主题活动教案.pdf", name(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        Intent view = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.shop.example/data/upload/3.pdf", view.getDataString());

        // Member id "99" is not in the seed. A freshly built records screen then gets the server's
        // unknown-user reply and shows no rows.
        AppInfo.setMember_id(mine, "99");
        Activity other = Robolectric.buildActivity(MyFileDownload_ItemListActivity_.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) other.findViewById(R.id.activity_goldidea_detail_ll)).getChildCount());
    }
}
