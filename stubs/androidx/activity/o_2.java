package androidx.activity;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

/** Stand-in for the AndroidX back-invoked callback. */
public final class o_2 implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public o_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // A back gesture does what a back press does: the activity finishes.
    @Override
    public void onBackInvoked() {
        if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
