package com.galnotia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Verifica que la firma del APK sea la nuestra; si no coincide, cierra la app
 * después de unos segundos (delay aleatorio).
 */
public class SignatureGuard {

    public static void checkSignature(Context context) {
        Signature[] sigs = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            sigs = info.signatures;
        } catch (Exception e) {
            // En caso de error, no cerramos la app
        }
        // Missing signature data leaves the app running, the same as a failed lookup.
        if (sigs == null || sigs.length == 0 || sigs[0] == null) return;
        String actual = sigs[0].toCharsString();
        // Only the hashCode of the first signature's char string is compared; a matching hash
        // returns without scheduling the exit.
        if (actual == null || actual.hashCode() == Integer.valueOf("1064545897").intValue()) return;
        // Firma distinta: cerrar la app después de un delay aleatorio (2–6 s)
        Handler handler = new Handler(Looper.getMainLooper());
        int delaySeconds = 2 + new Random().nextInt(5); // 2, 3, 4, 5 o 6 segundos
        // The main looper runs the exit whatever thread calls this; the delay is in milliseconds,
        // e.g. 4 s gives 4000.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, delaySeconds * 1000);
    }
}
