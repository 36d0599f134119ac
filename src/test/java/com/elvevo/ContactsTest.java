/*
 * Covers ContactsActivity as opened from TelePhoneActivity. Each test starts Host's server and
 * providers, grants permissions, writes four contacts and builds the phone screen. open taps the
 * phone screen's third button and builds ContactsActivity from the intent that tap started. The
 * tests check sorting, reloading, the side letter bar, search, the detail screen, the refresh
 * receiver and the tab buttons.
 */
package com.elvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.rongcloud.im.R;

import com.elvevo.activity.ContactsActivity;
import com.elvevo.activity.ContactsDetailActivity;
import com.elvevo.activity.TelePhoneActivity;
import com.elvevo.bean.ContactInfo;
import com.elvevo.service.T9Service;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private ApiServer server;
    private TelePhoneActivity phone;

    /** Contacts first: the phone screen has T9Service load them. */
    @Before
    public void start() {
        server = Host.start();
        Host.grantAll();
        add("张三", "13900000003");
        add("1号", "10000");
        add("Bob", "13800000002");
        add("李四", "13700000001");
        phone = Robolectric.buildActivity(TelePhoneActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As AddContactsActivity writes a contact. */
    private void add(String name, String number) {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        // An empty raw contact is inserted first. Its id is parsed from the returned URI (e.g.
        // …/raw_contacts/3 gives 3) and ties both data rows to it.
        v.put("raw_contact_id", ContentUris.parseId(r.insert(RawContacts.CONTENT_URI, new ContentValues())));
        v.put("mimetype", "vnd.android.cursor.item/name");
        v.put("data1", name);
        r.insert(Data.CONTENT_URI, v);
        // The same values are reused, so the phone row keeps raw_contact_id and only mimetype and
        // data1 change.
        v.put("mimetype", "vnd.android.cursor.item/phone_v2");
        v.put("data1", number);
        r.insert(Data.CONTENT_URI, v);
    }

    private static String names(ListView list) {
        String s = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each name is followed by a space, hence the trailing space in the expected strings.
            s += ((ContactInfo) list.getItemAtPosition(i)).getName() + " ";
        }
        return s;
    }

    private ContactsActivity open() {
        phone.findViewById(R.id.threeLayout).performClick();
        // getNextStartedActivity takes the intent the click queued, so each open needs a new
        // click.
        return Robolectric.buildActivity(ContactsActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loadsSortedJumpsFiltersAndOpensDetail() throws Exception {
        Host.waitUntil(() -> T9Service.getInstance().getContactListAll().size() == 4);
        ContactsActivity a = open();
        ListView list = a.findViewById(R.id.contactListView);
        // Names sort by initial letter, with 李四 under L and 张三 under Z; 1号 starts with a digit and
        // comes after all letters.
        assertEquals("Bob 李四 张三 1号 ", names(list));

        add("阿明", "13600000004");
        // Reloading through the phone activity makes the open list pick up 阿明, sorted first under
        // A, and ends with the load-finished toast.
        T9Service.getInstance().loadContacts(phone);
        Host.waitUntil(() -> list.getCount() == 5);
        assertEquals("阿明 Bob 李四 张三 1号 ", names(list));
        assertEquals("联系人加载完毕", ShadowToast.getTextOfLatestToast());

        View bar = a.findViewById(R.id.sideBar); // L: letter 12 of 27
        // The touch lands at 11.5/27 of the bar's height, the middle of the 12th of 27 equal slots
        // (L). The first L contact, 李四, is at position 2, after 阿明 and Bob.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 11.5f / 27, 0));
        assertEquals(2, list.getSelectedItemPosition());

        TextView search = a.findViewById(R.id.searchContact);
        search.setText("bob");
        Host.waitUntil(() -> list.getCount() == 1);
        assertEquals("Bob ", names(list));
        // 1370 occurs only in 李四's number, 13700000001.
        search.setText("1370");
        Host.waitUntil(() -> names(list).equals("李四 "));
        assertEquals("李四 ", names(list));

        // Item 0 is the only match, 李四; the detail screen is built from the intent the click
        // started.
        list.performItemClick(null, 0, 0);
        ContactsDetailActivity d = Robolectric.buildActivity(ContactsDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView name = d.findViewById(R.id.detailName), number = d.findViewById(R.id.detailPhone);
        assertEquals("李四 13700000001", name.getText() + " " + number.getText());
    }

    @Test
    public void closingUnregistersTheRefreshReceiver() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(ContactsActivity.class).setup().destroy();
        // No receiver for MY_ACTION may remain once the activity is destroyed.
        assertTrue(app.getReceiversForIntent(new Intent("MY_ACTION")).isEmpty());
    }

    @Test
    public void buttonsSwitchThePhoneTabAndFinish() {
        // Buttons are paired by index with titles. The call-log button comes twice so that each of
        // the other two buttons is checked as switching back from the call-log tab to dialling.
        int[] buttons = {R.id.twoLayout, R.id.oneLayout, R.id.twoLayout, R.id.backCallLayout};
        String[] titles = {"通话记录", "拨号", "通话记录", "拨号"};
        for (int i = 0; i < 4; i++) {
            ContactsActivity a = open();
            a.findViewById(buttons[i]).performClick();
            // The title is read on the phone activity underneath, and the contacts screen must
            // finish.
            assertEquals(titles[i], ((TextView) phone.findViewById(R.id.centerText)).getText().toString());
            assertTrue(a.isFinishing());
        }
    }
}
