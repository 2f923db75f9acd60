/*
 * Holds an auth flag, an SSO user id and a profile, all final; only the user id is exposed through
 * a getter.
 */
package app.profile;

public final class SessionInfo {

    private final boolean isAuthUser;
    private final String ssoUserId;
    private final UserProfile2 profile;


    public SessionInfo(boolean isAuthUser, String ssoUserId, UserProfile2 profile) {
        this.isAuthUser = isAuthUser;
        this.ssoUserId = ssoUserId;
        this.profile = profile;
    }

    public final String getSsoUserId() {
        return ssoUserId;
    }
}
