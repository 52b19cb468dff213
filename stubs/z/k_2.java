package z;

import android.app.Notification;
import android.content.Context;

import java.util.ArrayList;

/** Stand-in for AndroidX NotificationCompat.Builder. */
public final class k_2 {
    // A builder keeps at most this many characters of a text.
    private static final int MAX_LENGTH = 5 * 1024;

    public final ArrayList<j_2> b = new ArrayList<>();
    public CharSequence e;
    public int g;
    public String i;
    public final Notification m = new Notification();
    private final Context context;
    private final String channelId;
    private boolean ongoing;

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public void c() {
        ongoing = true;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(e)
                .setSmallIcon(m.icon)
                .setOngoing(ongoing)
                .setPriority(g)
                .setCategory(i);
        for (j_2 action : b) {
            builder.addAction(new Notification.Action.Builder(null, action.title, action.intent).build());
        }
        return builder.build();
    }
}
