/*
 * Process-wide holder for the signed-in session: user, profile info, selected customer and a
 * training record, kept in public fields that every caller of getInstance shares. getInstance
 * creates the single instance lazily and takes the class lock only while none exists. clear wipes
 * those fields and the refresh token in default preferences, while the device MAC is read from
 * user preferences.
 */
package app.ui.click;

import app.util.Logger;
import app.util.PrefsManager;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.database.entity.TrainRecord;

public class SessionHolder {

    public static SessionHolder instance;
    public User user;
    public MineInfo mineInfo;
    public Customer customer;
    public TrainRecord trainRecord;

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }

    public String getCurrentUserMac() {
        return PrefsManager.getUserPrefs().prefs.getString("cur_user_dev_mac", "");
    }

    /**
     * Forgets the session at logout, with the stored refresh token that the splash signs in with.
     */
    public void clear() {
        PrefsManager.getDefault().prefs.edit().remove("Refresh_Authorization").apply();
        user = null;
        mineInfo = null;
        customer = null;
        trainRecord = null;
    }

    public void setCustomer(Customer customer) {
        // customer.toString() runs before the assignment, so a null customer throws a
        // NullPointerException and the previous customer stays in place.
        Logger.log(customer.toString());
        this.customer = customer;
    }

}
