/*
 * Robolectric test that runs the SDK object against a fake address book. It checks the Messages
 * delivered to Handler callbacks and what SPHelper holds afterwards. The fake ContentProvider
 * answers every query from the static CONTACTS list, so growing that list changes what the next
 * query sees. Each step calls sdk methods with a callback, then asserts on the copy of the Message
 * kept in last[0].
 */
package cn.smssdk.a;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.smssdk.utils.SPHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsSdkTest {
    /**
     * Static, so numbers added here stay for every later step; the provider reads the list on each
     * query.
     */
    static final List<String> CONTACTS = new ArrayList<>();

    /** The phone's address book: one NUMBER row a contact. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The URI, projection, selection and sort order are all ignored, and every number is
            // returned as a row.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.NUMBER});
            for (String number : CONTACTS) cursor.addRow(new Object[]{number});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Holds the most recent Message a callback received; each assertion reads whatever was stored
     * last.
     */
    private final Message[] last = new Message[1];
    /**
     * Message.obtain(msg) copies the message, because the original can be recycled once handling
     * returns; returning true marks it handled.
     */
    private final Handler.Callback keep = msg -> { last[0] = Message.obtain(msg); return true; };

    @Test
    public void friendsNewFriendsAndTheTimedCheck() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the fake under the contacts authority, so ContactsContract queries reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // Robolectric reports runtime permissions as denied until they are granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Numbers in three formats: with dashes, with spaces, and as bare digits.
        CONTACTS.addAll(Arrays.asList("150-0000-0001", "150 0000 0002", "15000000005"));
        a sdk = a.a(app);
        SPHelper buffer = SPHelper.getInstance(app);
        sdk.a("15000000001", "name", "甲", "甲", "");

        // contact friends: the service's entries among the contacts, buffered
        sdk.b(keep);
        // The contact is stored as 150-0000-0001, yet the delivered phone is 15000000001 as bare
        // digits.
        assertEquals("15000000001", ((List<HashMap<String, Object>>) last[0].obj).get(0).get("phone"));
        assertEquals(1, buffer.getBufferedFriends().size());
        // All three contact numbers are buffered, not only the one that matched.
        assertEquals(3, buffer.getBufferedContactPhones().length);

        // new friends: the friends not buffered yet
        sdk.a("15000000002", "name", "乙", "乙", "");
        sdk.a(keep);
        assertEquals(1, last[0].what);
        // The count is 1 even though this contact is stored with spaces.
        assertEquals(1, last[0].obj);
        // asked once a day: a friend found since does not count until tomorrow
        sdk.a("15000000005", "name", "戊", "戊", "");
        sdk.a(keep);
        // Still 1, not 2, after a third number was handled in the same way.
        assertEquals(1, last[0].obj);

        // timed check: only contacts not buffered are asked for, merged with the buffered new friends
        CONTACTS.add("15000000003");
        sdk.a("15000000003", "name", "丙", "丙", "");
        CountDownLatch done = new CountDownLatch(1);
        // The first argument comes back as the Message's what; this callback also counts down the
        // latch so the test can wait for it.
        sdk.a(7, msg -> { last[0] = Message.obtain(msg); done.countDown(); return true; });
        // Advances the main looper's clock by six seconds, running any work posted with a delay of
        // up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Waits up to ten seconds of real time for the callback; assertTrue fails the test on a
        // timeout.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(7, last[0].what);
        // 2 = the one buffered new friend plus 15000000003.
        assertEquals(2, last[0].obj);
        sdk.a(keep);
        // A later call also reports 2, so the merged count was kept.
        assertEquals(2, last[0].obj);
    }
}
