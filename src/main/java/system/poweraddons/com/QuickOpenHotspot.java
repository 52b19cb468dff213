/*
 * Turns the launching intent's address into a service request. Any authority other than the
 * alternate one starts the hotspot service plainly, and the alternate one adds the stop action.
 */
package system.poweraddons.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by the Hotspot tile (MainActivity.onhotspotchoiceClick) through its VIEW address: starts
 * TheRootHotSpotIntentService, or sends it the stop action for the alternate address, and closes.
 */
public class QuickOpenHotspot extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent service = new Intent(this, TheRootHotSpotIntentService.class);
        // The launching intent must carry a data address.
        if (getString(R.string.hotspotAuthorityAlternate).equals(getIntent().getData().getAuthority())) {
            service.setAction(getString(R.string.hotspotStopAction));
        }
        startService(service);
        finish();
    }
}
