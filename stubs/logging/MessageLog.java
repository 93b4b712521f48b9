// Stands in for Lottie's LogcatLogger: the messages already logged once.
package logging;

import java.util.HashSet;

public final class MessageLog {
    public static final HashSet loggedMessages = new HashSet();
}
