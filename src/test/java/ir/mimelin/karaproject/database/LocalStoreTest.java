/*
 * Writes a user and a queued request through UserDbAccess and RequestDbAccess, then reads them
 * back under Robolectric's application context. Each read goes through a new access object,
 * separate from the one that wrote the row. The user test checks lookups by username, including a
 * name that was never stored. The request test finds the queued request by employee number, then
 * loads it again by the id the insert returned.
 */
package ir.mimelin.karaproject.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ir.mimelin.karaproject.model.DtoMobileRequestForSave;
import ir.mimelin.karaproject.model.DtoUser;

/** The local (encrypted-column) store, through the program's own DbAccess classes. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedUserIsReadBackByItsGetters() {
        DtoUser user = new DtoUser();
        user.setUserId("7");
        user.setUsername("ali");
        user.setName("Ali");
        user.setFamily("Rezaei");
        user.setEmpNo(1001);
        user.setManager(true);
        UserDbAccess users = new UserDbAccess(context);
        // Clears any earlier users first, so lookups by username find only this row.
        users.deleteAllUser();
        assertTrue(users.insertUser(user) > 0);

        assertEquals(1001, new UserDbAccess(context).getEmpNo("ali"));
        assertEquals("Ali", new UserDbAccess(context).getName("ali"));
        assertEquals("Rezaei", new UserDbAccess(context).getFamily("ali"));
        assertTrue(new UserDbAccess(context).getIsManager("ali"));
        // A username that was never stored reads as 0 rather than failing.
        assertEquals(0, new UserDbAccess(context).getEmpNo("someone-else"));
    }

    @Test
    public void queuedRequestComesBackFromTheOutboxWithItsDuration() {
        DtoMobileRequestForSave request = new DtoMobileRequestForSave();
        request.setEmpNo(1001);
        request.setCardNo(11);
        request.setStartDate("1403/01/05");
        request.setEndDate("1403/01/06");
        request.setDurationStr("2 روز");
        request.setDescription("");
        request.setIsDay(true);
        // The returned id is kept so the same row can be loaded again for editing.
        int tableId = new RequestDbAccess(context).insertRequestNotSend(request);

        // Queued requests are found by employee number; 1001 matches the one just saved, so
        // exactly one comes back.
        List<DtoMobileRequestForSave> queued = new RequestDbAccess(context).getRequestNotSend(1001);
        assertEquals(1, queued.size());
        assertEquals("1403/01/05", queued.get(0).getStartDate());
        // An empty description is read back as empty text.
        assertEquals("", queued.get(0).getDescription());

        DtoMobileRequestForSave forEdit = new RequestDbAccess(context).getRequestNotSendUpdate(tableId);
        assertEquals("2 روز", forEdit.getDurationStr());
        // The day flag set to true on insert is read back as true.
        assertTrue(forEdit.getIsDay());
    }
}
