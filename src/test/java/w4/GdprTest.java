/*
 * Checks when AdUtils shows the GDPR consent dialog. Auto show asks only while no choice is stored
 * for the current app id, manual show always asks, and a new app id asks again. ask runs a call,
 * idles the main looper and returns the latest AlertDialog, so getting the same object back means
 * no new dialog appeared.
 */
package w4;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.facebook.appevents.a.AdUtils;
import com.facebook.appevents.a.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * GDPR consent as the engine asks for it, from a started AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class GdprTest {
    @Before
    public void setUp() {
        // The activity is not kept, since the dialogs are read through ShadowAlertDialog.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static AlertDialog ask(Runnable call) {
        call.run();
        // Posted tasks run before the lookup, so a dialog shown from the main looper is already
        // present.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void autoShowAsksOnlyUntilAChoiceIsStoredForTheAppId() {
        AdUtils.nativeInitGDPRCMP("app-1");
        AlertDialog first = ask(AdUtils::nativeAutoShowGDPR);
        assertTrue(first.isShowing());
        // Declining also stores a choice, since the auto show just after it brings no new dialog.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertSame("declined: no dialog", first, ask(AdUtils::nativeAutoShowGDPR));
        AlertDialog manual = ask(AdUtils::nativeManualShowGDPR);
        assertNotSame(first, manual);
        assertTrue(manual.isShowing());
        manual.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The choice is stored, so a new init of the same app id does not ask again.
        AdUtils.nativeInitGDPRCMP("app-1");
        // The manual dialog is still the latest, so the re-init with the same id showed nothing.
        assertSame(manual, ask(AdUtils::nativeAutoShowGDPR));

        AdUtils.nativeInitGDPRCMP("app-2");
        // app-2 has no stored choice, so a new dialog becomes the latest.
        assertNotSame(manual, ask(AdUtils::nativeAutoShowGDPR));
    }
}
