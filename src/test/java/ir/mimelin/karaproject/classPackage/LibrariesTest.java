/*
 * Feeds Retrofit error responses that carry JSON bodies to ErrorUtils and ErrorUtilsArray, and
 * checks the toasts they show. ErrorUtils shows the single error's message as a long toast;
 * ErrorUtilsArray shows one toast for each entry of the array.
 */
package ir.mimelin.karaproject.classPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The outside libraries under their stand-ins, through the program's own callers. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Response<Object> serverError(String json) {
        // Retrofit's Response.error takes a status of 400 or more; the JSON becomes the error body
        // the parsers read.
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void serverErrorIsShownAsAnErrorToast() {
        ErrorUtils.parseError(context, serverError("{\"ErrorCode\":12,\"ErrorMessage\":\"\u06a9\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631\"}"));

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("\u06a9\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void everyErrorOfAnArrayGetsItsTypedToast() {
        // The first entry has only a message and the second only a code, so each entry takes a
        // different path to its toast.
        ErrorUtilsArray.parseError(context, serverError("[{\"ErrorMessage\":\"first\"},{\"ErrorCode\":3}]"));

        // Robolectric resets its toast record for each test, so two means one toast for each
        // entry.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("first"));
        // an entry without a message gets the fixed fallback text
        assertEquals("\u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u0633\u0639\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f.",
                ShadowToast.getTextOfLatestToast());
    }
}
