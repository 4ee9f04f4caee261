package app.util;

public class StateUtils {
    // Whether the drawable state set holds the given state, such as android.R.attr.state_pressed.
    public static boolean hasState(int[] states, int state) {
        for (int s : states)
            if (s == state)
                return true;
        return false;
    }
}
