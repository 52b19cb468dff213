package f1;

import java.io.InputStream;

/** Stand-in for the root shell library's input-stream job source. */
public final class l_2 {
    public final InputStream in;

    public l_2(InputStream in) {
        this.in = in;
    }
}
