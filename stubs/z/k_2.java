package z;

import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;

/** Stand-in for AndroidX NotificationCompat.Builder. */
public final class k_2 {
    public final ArrayList<j_2> b = new ArrayList<>();
    public CharSequence e;
    public int g;
    public String i;
    public final Notification m = new Notification();

    public k_2(Context context, String channelId) { }

    public static CharSequence b(CharSequence text) { return text; }

    public void c() { }

    public Notification a() { return m; }
}
