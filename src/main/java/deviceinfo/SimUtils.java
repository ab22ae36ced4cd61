package deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.syrodex.innovation.connect.util.ApplicationHolder;

/**
 * The SIM card's operator names ("" without a SIM).
 */
public final class SimUtils {

    private SimUtils() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) ApplicationHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The name of the SIM's provider. */
    public static String getSimDisplayName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getSimOperatorName();
    }

    /** The name of the network the device is registered on. */
    public static String getCarrierName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
