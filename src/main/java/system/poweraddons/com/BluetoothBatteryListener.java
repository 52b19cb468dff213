/*
 * Receives a Bluetooth profile proxy, records every connected device in shared PowerActions state,
 * reads each device's battery level and then posts one Bluetooth tile notification. On Android 12
 * and later the BLUETOOTH_CONNECT permission must be granted first, or the callback only logs a
 * warning. For each connected device it sets PowerActions.deviceName, adds the address to
 * connectedAddresses if it is new and increments connectedDeviceCount. It then calls
 * getBatteryLevel through reflection. After the proxy is closed, the device name, the device count
 * and the levels found decide the notification text and color.
 */
package system.poweraddons.com;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BluetoothBatteryListener implements BluetoothProfile.ServiceListener{

    public final Context context;
    public final Activity activity;
    /**
     * -1 means no level is known; after the loop it holds the reading of the last device iterated,
     * or -1.
     */
    public Integer batteryLevel;
    /**
     * Set only to false in the constructor and to true in onServiceConnected, so once it is true
     * it stays true for this instance.
     */
    public boolean bluetoothReady;

    public BluetoothBatteryListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        batteryLevel = -1;
        bluetoothReady = false;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        // Below Android 12 no runtime Bluetooth permission is checked here, so the listener is
        // ready at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//for Android 12 new bluetooth permission
            if (context.getApplicationContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.w("System Power", "MainActivity Bluetooth: checkSelfPermission");
            } else {
                bluetoothReady = true;
            }
        } else {
            bluetoothReady = true;
        }
        if (bluetoothReady) {
            if(proxy!=null) {
                List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
                for (BluetoothDevice device : deviceList) {
                    // From Android 11 on, the alias is read; older versions use getName.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Overwritten for each device, so after the loop deviceName is the name of
                        // the last device listed.
                        PowerActions.deviceName = device.getAlias();
                    } else {
                        PowerActions.deviceName = device.getName();
                    }

                    // The copy is tested but the shared list is appended, so an address already
                    // recorded is never counted twice; two callbacks reporting the same headset
                    // leave connectedDeviceCount raised by only 1.
                    Set<String> allBTAddresses = new HashSet<>(PowerActions.connectedAddresses);
                    if(allBTAddresses.contains(device.getAddress())){// for already device connected addition
                        Log.v("System Power","present");
                    }else {// let's add this device connected to the list
                        PowerActions.connectedAddresses.add(device.getAddress());
                        PowerActions.connectedDeviceCount = PowerActions.connectedDeviceCount + 1;
                    }
                    // get the battery level of this bluetooth device
                    batteryLevel = -1;// reset the previous battery level
                    try {
                        // Looked up by name on the device's runtime class; if it is absent,
                        // NoSuchMethodException sets both levels to -1.
                        Method method = device.getClass().getMethod("getBatteryLevel");
                        try {
                            // If invoke returns null, the assignment succeeds but the comparison
                            // below unboxes null, and the NullPointerException handler sets both
                            // levels to -1.
                            batteryLevel = (Integer) method.invoke(device);
                            // Only readings of 0 or above reach the shared field, so a device
                            // reporting -1 leaves the last good level from an earlier device or
                            // callback in place.
                            if (batteryLevel > -1) {
                                PowerActions.bluetoothBatteryLevel = batteryLevel;
                            }
                        } catch (NullPointerException e) {
                            batteryLevel = -1;
                            PowerActions.bluetoothBatteryLevel = -1;
                            Log.e("System Power", "MainActivity BluetoothProfile NullPointerException error: " + e);
                            e.printStackTrace();
                        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                            batteryLevel = -1;
                            PowerActions.bluetoothBatteryLevel = -1;
                            Log.e("System Power", "MainActivity BluetoothDevice getBatteryLevel error: " + e);
                            e.printStackTrace();
                        }
                    } catch (NoSuchMethodException e) {
                        batteryLevel = -1;
                        PowerActions.bluetoothBatteryLevel = -1;
                        Log.e("System Power", "MainActivity BluetoothDevice getBatteryLevel error: " + e);
                        e.printStackTrace();
                    }
                }
                // The proxy is closed only after every device has been read, since the loop uses
                // the device list it returned.
                PowerActions.bluetoothAdapter.closeProfileProxy(profile, proxy);

                // If the name still equals the generic Bluetooth label, only the plain tile
                // notification is shown.
                if (PowerActions.deviceName.equals(context.getResources().getString(R.string.bluetooth))) {
                    PowerActions.showNotification(R.id.tile_bluetooth, PowerActions.deviceName, Color.rgb(255, 255, 255), R.drawable.ic_bluetooth, Color.rgb(59, 64, 119), PowerActions.actionIntent, activity);
                } else if (PowerActions.connectedDeviceCount == 1) {
                    if (batteryLevel > -1) {//not all devices may provide battery level
                        String btText = PowerActions.deviceName + " (" + batteryLevel + "%)";
                        PowerActions.showBatteryNotification(batteryLevel, btText, Color.rgb(255, 255, 255), Color.rgb(59, 64, 119), activity);
                    }else if (PowerActions.bluetoothBatteryLevel > -1){
                        String btText = PowerActions.deviceName + " (" + PowerActions.bluetoothBatteryLevel + "%)";
                        PowerActions.showBatteryNotification(PowerActions.bluetoothBatteryLevel, btText, Color.rgb(135, 176, 243), Color.rgb(59, 64, 119), activity);
                    } else {
                        PowerActions.showNotification(R.id.tile_bluetooth, PowerActions.deviceName, Color.rgb(255, 255, 255), R.drawable.ic_bluetooth, Color.rgb(59, 64, 119), PowerActions.actionIntent, activity);
                    }
                } else {
                    // With several devices the text counts them: a count of 3 gives the Bluetooth
                    // label, then " (3 ", then the devices label and ")".
                    String btText = context.getResources().getString(R.string.bluetooth) + " (" + PowerActions.connectedDeviceCount + " " + context.getResources().getString(R.string.devices) + ")";
                    PowerActions.showNotification(R.id.tile_bluetooth, btText, Color.rgb(255, 255, 255), R.drawable.ic_bluetooth, Color.rgb(59, 64, 119), PowerActions.actionIntent, activity);
                }
            }else{
                // A null proxy leaves the shared device state and the notifications as they were.
                Log.w("System Power", "MainActivity Bluetooth: BluetoothProfile No Proxy");
            }
        }
    }
    @Override
    public void onServiceDisconnected(int profile) {
        //there is no implementation for onServiceDisconnected() method
    }
}
