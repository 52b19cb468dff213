package e;

/** Stand-in for the AndroidX activity base class (AppCompatActivity) that MainActivity extends. */
public class g extends android.app.Activity {
}
