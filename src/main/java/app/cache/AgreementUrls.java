package app.cache;

import com.nortetor.ip360.activity.AppConfig;
import com.nortetor.ip360.activity.R;

/**
 * Which brand this build is, from its product flavor: the common build, or the one run by the
 * entrusted partner ("fx", which has its own icon and company name and takes no WeChat payment).
 */
public class AgreementUrls {

    public static final String FLAVOR_ENTRUSTED = "fx";

    /** The build of the partner that runs the app for us. */
    public static boolean isMutuallyEntrusted() {
        return FLAVOR_ENTRUSTED.equals(AppConfig.flavor);
    }

    /** Any build sold through an entrusted channel. */
    public static boolean isAnyEntrustedChannel() {
        return isMutuallyEntrusted();
    }

    /** The brand's icon. */
    public static int getAppIconRes() {
        return isMutuallyEntrusted() ? R.drawable.tubiao_fx : R.drawable.tubiao_aboutus;
    }
}
