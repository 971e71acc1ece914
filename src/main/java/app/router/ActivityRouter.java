package app.router;

/**
 * The app's entry screens, set by the application at start; a crash restarts into splashActivity.
 */
public class ActivityRouter {

    private static final ActivityRouter INSTANCE = new ActivityRouter();

    public Class<?> splashActivity;
    public Class<?> loginActivity;

    public static ActivityRouter getInstance() {
        return INSTANCE;
    }
}
