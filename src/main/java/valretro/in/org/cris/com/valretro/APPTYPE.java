/*
 * Maps four application types to the fixed string codes "1" to "4", which getAppType returns.
 */
package valretro.in.org.cris.com.valretro;

public enum APPTYPE {
    PRODUCTION("1"), DEVELOPMENT("2"), INTERNAL("3"), EXTERNAL("4");

    private final String appType;

    APPTYPE(String appType) {
        this.appType=appType;
    }

    public String getAppType() {
        return this.appType;
    }
}
