package z;

import android.app.PendingIntent;

/** Stand-in for AndroidX NotificationCompat.Action. */
public final class j_2 {
    public final CharSequence title;
    public final PendingIntent intent;

    public j_2(CharSequence title, PendingIntent intent) {
        this.title = title;
        this.intent = intent;
    }
}
