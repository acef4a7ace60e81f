/*
 * Robolectric tests for SignatureGuard.checkSignature. Each test sets the app package's signatures
 * in the shadow package manager, runs the check, then reads when the main looper's next task is
 * due. A foreign signature must schedule a task 2 to 6 seconds ahead. A failed package lookup,
 * null signatures or an empty array must schedule nothing.
 */
package com.galnotia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.Signature;
import android.os.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SignatureGuardTest {
    Context app = RuntimeEnvironment.getApplication();

    void check(Signature... sigs) {
        // Overwrites the shadow package info's signatures before the check runs, so each call sees
        // only the given array.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = sigs;
        SignatureGuard.checkSignature(app);
    }

    Duration next() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
    }

    @Test
    public void otherSignaturePostsExitIn2To6Seconds() {
        check(new Signature("0a0b0c"));
        // next() gives an absolute uptime, so subtracting the current uptime yields the delay; for
        // example, 7000 minus 3000 gives 4000 ms, inside the range.
        long delay = next().toMillis() - SystemClock.uptimeMillis();
        assertTrue("delay " + delay, delay >= 2000 && delay <= 6000);
    }

    @Test
    public void failedLookupOrMissingSignaturesPostNothing() {
        SignatureGuard.checkSignature(new ContextWrapper(app) {
            public String getPackageName() {
                return "no.such.package";
            }
        });
        check((Signature[]) null);
        check();
        // ZERO means no task is queued after all three calls.
        assertEquals(Duration.ZERO, next());
    }
}
