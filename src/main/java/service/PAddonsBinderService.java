/*
 * Service base class: onBind passes the binding Intent to the subclass's createBinder and returns
 * its result.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class PAddonsBinderService extends Service {
    public PAddonsBinderService(Object owner) { }

    public abstract IBinder createBinder(Intent intent);

    @Override
    public IBinder onBind(Intent intent) { return createBinder(intent); }
}
