/*
 * Creates one Binder when the class loads; getBinder returns that same object on every call.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;

/** The one binder the app serves; every binder service hands out this same instance. */
public final class PAddonsService {
    public static final Binder binder = new Binder();

    public static IBinder getBinder() {
        return binder;
    }
}
