package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the root shell library's input-stream job source. */
public final class InputStreamSource {
    private InputStream in;

    public InputStreamSource(InputStream in) {
        this.in = in;
    }

    // The stream's lines; a stream is read once, so a second call gets none.
    public List<String> lines() {
        List<String> lines = new ArrayList<>();
        if (in == null) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            ShellLog.error(e, "LIBSU");
        }
        in = null;
        return lines;
    }
}
