package ipc;

import android.os.IBinder;

public final class PAddonsService {
    public static IBinder getBinder() { return null; }
}
