/*
 * Bound service that returns PAddonsService.getBinder() on every bind, whatever the intent. Its
 * superclass gets null.
 */
package system.poweraddons.com;

import android.content.Intent;
import android.os.IBinder;

import ipc.PAddonsService;
import service.PAddonsBinderService;

public class FirstBinderService extends PAddonsBinderService {

    public FirstBinderService() {
        super(null);
    }

    @Override
    public IBinder createBinder(Intent intent) {
        return PAddonsService.getBinder();
    }
}
