/*
 * Drives AddContactsActivity through its two input fields and confirm button. Each test gets a new
 * activity, the API server and providers from Host.start, and every permission. confirm returns
 * the newest toast and rows dumps the Data table, so a test checks both what was shown and what
 * was written.
 */
package com.elvevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.ContactsContract.Data;
import android.widget.EditText;

import cn.rongcloud.im.R;

import com.elvevo.activity.AddContactsActivity;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddContactsTest {

    private ApiServer server;
    private AddContactsActivity a;

    @Before
    public void start() {
        server = Host.start();
        Host.grantAll();
        a = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String confirm(String name, String number) {
        ((EditText) a.findViewById(R.id.inputUserName)).setText(name);
        ((EditText) a.findViewById(R.id.inputUserAccount)).setText(number);
        a.findViewById(R.id.confirmBtn).performClick();
        // Null when no toast has been shown yet in the test.
        return ShadowToast.getTextOfLatestToast();
    }

    private String rows() {
        String s = "";
        try (Cursor c = a.getContentResolver().query(Data.CONTENT_URI,
                new String[]{"raw_contact_id", "mimetype", "data1", "data2"}, null, null, "_id")) {
            while (c.moveToNext()) {
                // Columns are joined with no separator and each row ends in ';'. For example, the
                // phone row (raw contact 1, its mimetype, 13900000001 and type 2 for mobile) reads
                // …phone_v2139000000012;.
                s += c.getString(0) + c.getString(1) + c.getString(2) + c.getString(3) + ";";
            }
        }
        return s;
    }

    @Test
    public void writesNameAndMobileRowsOfOneRawContact() {
        assertEquals("联系人数据添加成功", confirm("张三", "13900000001"));
        assertEquals("1vnd.android.cursor.item/name张三张三;1vnd.android.cursor.item/phone_v2139000000012;", rows());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anEmptyFieldToastsItsHintAndWritesNothing() {
        assertEquals("请输入姓名", confirm("", "13900000001"));
        // The second attempt runs on the same activity after the first one's toast, and still
        // nothing is written.
        assertEquals("请输入手机号", confirm("张三", ""));
        assertEquals("", rows());
    }
}
