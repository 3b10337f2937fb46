package standin;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start: starts the stand-in server on a loopback port (first argument, default any free
 * port), points the app at it through the `only.server` setting, and runs {@link AppStart}, which
 * starts the app under Robolectric as Android does and prints the screen the launcher routes to.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("only.server", server.origin());
        System.out.println("stand-in server at " + server.origin());
        Result result = new JUnitCore().run(AppStart.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
