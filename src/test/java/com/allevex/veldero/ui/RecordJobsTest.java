/*
 * Tests the record manager's store and review tabs and the location search that fills the place
 * field. LocationClient takes a static fix of name and address pairs set by the tests, which is
 * cleared after each test. Tab activities are built from their spec intents, and a location search
 * counts as done once its poiThread field is null.
 */
package com.allevex.veldero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.allevex.veldero.provider.ServerApi;
import com.baidu.location.LocationClient;
import com.veldero.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    @After
    public void clearFix() {
        // The fix is static, so a test that fails before its own reset would otherwise hand its
        // results to the next test.
        LocationClient.setFix(null);
    }

    /** Starts a tab's activity as the TabHost would (its content does not run under Robolectric). */
    private static <T extends Activity> T tab(TabHost host, String tag, Class<T> cls) {
        Intent intent = shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static LocSearchActivity search(RecordStoreActivity store) throws Exception {
        store.findViewById(R.id.loc_button).performClick();
        // The store screen asks for a result; its intent is used to build LocSearchActivity
        // directly.
        Intent intent = shadowOf(store).getNextStartedActivityForResult().intent;
        final LocSearchActivity loc = Robolectric.buildActivity(LocSearchActivity.class, intent).setup().get();
        // The search runs on poiThread, which is set to null when it ends; waitFor stops after 15
        // seconds without failing.
        waitFor(() -> loc.poiThread == null);
        return loc;
    }

    @Test
    public void storedRecordsShowInReviewNewestFirst() {
        TabHost host = Robolectric.buildActivity(RecordMgrMainActivity.class).setup().get().tabHost;
        RecordStoreActivity store = tab(host, "R.string.recordStore", RecordStoreActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) store.findViewById(R.id.authorized_user)).setText("张三");
        ((EditText) store.findViewById(R.id.purpose)).setText("开户");
        ((EditText) store.findViewById(R.id.using_place)).setText("银行");

        // Logged out, saving must send the user to LoginActivity.
        ServerApi.getInstance().loggedIn = false;
        store.findViewById(R.id.navigation_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        ServerApi.getInstance().loggedIn = true;
        // Two saves are made, the second with a changed purpose, so review must list two entries
        // with the later one first.
        store.findViewById(R.id.navigation_right).performClick();
        ((EditText) store.findViewById(R.id.purpose)).setText("租房");
        store.findViewById(R.id.navigation_right).performClick();
        assertEquals("证迹保存成功。", ShadowToast.getTextOfLatestToast());

        RecordReviewActivity review = tab(host, "R.string.recordReview", RecordReviewActivity.class);
        ListView list = review.findViewById(R.id.id_record_list);
        assertEquals(2, list.getAdapter().getCount());
        String newest = (String) list.getAdapter().getItem(0);
        assertTrue(newest, newest.contains("租房") && newest.contains("张三"));
    }

    @Test
    public void locationSearchFillsPlaceFromDeviceFix() throws Exception {
        RecordStoreActivity store = Robolectric.buildActivity(RecordStoreActivity.class).setup().get();
        // Each inner array is the name and address of one search result.
        LocationClient.setFix(new String[][] {{"人民广场", "南京东路1号"}, {"外滩", "中山东一路"}});
        LocSearchActivity loc = search(store);
        ListView list = loc.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // A recycled row shows the result it is reused for.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, row, list);
        assertEquals("外滩", ((TextView) row.findViewById(R.id.name_info)).getText().toString());
        shadowOf(list).performItemClick(1);
        // Picking a row finishes with result code 100. That result is handed back to the store
        // screen by hand, which writes the name and address into the place field.
        assertEquals(100, shadowOf(loc).getResultCode());
        shadowOf(store).receiveResult(new Intent(store, LocSearchActivity.class), 100, shadowOf(loc).getResultIntent());
        assertEquals("外滩, \n中山东一路", ((EditText) store.findViewById(R.id.using_place)).getText().toString());

        LocationClient.setFix(null);
        loc = search(store);
        // With no fix the list is empty and a not-found toast is shown.
        assertEquals(0, loc.getListView().getAdapter().getCount());
        assertEquals("没有找到位置信息", ShadowToast.getTextOfLatestToast());
    }
}
