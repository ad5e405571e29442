// Stand-in for the Login with Amazon SDK's names of service types and versions, which RegionConfig joins
// into its region keys. The SDK's own tables of names are not known here; a type or version is named by its
// number.
package shared.enums;

public final class EnumNames {
    private EnumNames() {
    }

    public static String serviceName(int serviceType) {
        return "SERVICE_" + serviceType;
    }

    public static String versionName(int version) {
        return "VERSION_" + version;
    }
}
