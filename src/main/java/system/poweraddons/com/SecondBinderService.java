/*
 * Same as FirstBinderService: a bound service that returns PAddonsService.getBinder() for any
 * intent and passes null to its superclass.
 */
package system.poweraddons.com;

import android.content.Intent;
import android.os.IBinder;

import ipc.PAddonsService;
import service.PAddonsBinderService;

public class SecondBinderService extends PAddonsBinderService {

    public SecondBinderService() {
        super(null);
    }

    @Override
    public IBinder createBinder(Intent intent) {
        return PAddonsService.getBinder();
    }
}
