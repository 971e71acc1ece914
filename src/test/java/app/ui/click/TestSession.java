package app.ui.click;

import app.api.config.HttpClientManager;
import app.database.DatabaseManager;
import app.manager.AppManager;
import app.util.ClickUtils;
import app.util.PrefsManager;

import com.caldavan.cpm.bean.User;

import org.junit.rules.ExternalResource;

/**
 * Test helper, a rule: before each test the click guards reset and the session a password login
 * leaves (LoginViewModel.login); after it the session forgotten with what the app keeps in static
 * singletons across tests.
 */
public class TestSession extends ExternalResource {

    private final String userId;

    /** userId null: nobody logs in before the test. */
    public TestSession(String userId) {
        this.userId = userId;
    }

    @Override
    protected void before() {
        ClickUtils.lastFastClickTime = 0;
        ClickUtils.lastDoubleClickTime = 0;
        if (userId != null) {
            SessionHolder.getInstance().user = new User("1", userId, "admin");
            PrefsManager.currentUserId = userId;
            HttpClientManager.authToken = "Bearer test";
        }
    }

    @Override
    protected void after() {
        SessionHolder.getInstance().clear();
        PrefsManager.currentUserId = "";
        PrefsManager.instances.clear();
        HttpClientManager.authToken = null;
        if (DatabaseManager.Holder.INSTANCE.session != null) {
            DatabaseManager.Holder.INSTANCE.session.getDatabase().close();
        }
        DatabaseManager.Holder.INSTANCE.session = null;
        DatabaseManager.Holder.INSTANCE.openUserId = null;
        AppManager.getInstance().activities.clear();
    }
}
