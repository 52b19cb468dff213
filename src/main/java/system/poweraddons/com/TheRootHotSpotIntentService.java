package system.poweraddons.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TheRootHotSpotIntentService extends Service {
    public static int serviceState;

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
