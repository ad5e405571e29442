/*
 * Each instance holds region settings read from shared preferences, plus a client ID. The class
 * keeps a static registry that maps composite keys to configuration names. Each key joins a
 * service, a version, a flag and a region. Registrations for service type 2 also record region
 * overrides.
 */
package lwa.region;

import android.content.Context;
import android.content.SharedPreferences;

import shared.enums.EnumNames;

import auth.callback.model.Region;
import auth.data.ApiKeyInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class RegionConfig {
    public String clientId;
    public int attempts;
    public Region region;
    public int maxRetries;

    public static Map<String, String> regionNames;
    public static Map<String, Region> regionOverrides;

    public boolean refreshing;

    public RegionConfig(final Context context, final ApiKeyInfo apiKeyInfo) {
        this.maxRetries = 3;
        this.refreshing = false;
        this.region = Region.NA;

        final SharedPreferences settings = context.getSharedPreferences("com.amazon.lwa.LWASharedPreferences", 0);
        // The stored mode defaults to "AUTO". Region.valueOf throws IllegalArgumentException if
        // the saved text names no Region constant.
        this.region = Region.valueOf(settings.getString("com.amazon.lwa.regionMode", "AUTO"));

        if (apiKeyInfo != null) {
            // Without key info, clientId stays null.
            this.clientId = apiKeyInfo.clientId;
        }
    }

    public static void register(final int serviceType,final int version,final boolean character,final Region regionCode,final String configName) {
        final String string = buildKey(serviceType, version, character, regionCode);
        // Registering the same key again replaces the earlier name.
        RegionConfig.regionNames.put(string, configName);
        // Only service type 2 with a region other than AUTO adds an override, keyed by the config
        // name, and a later registration of that name replaces its region.
        if (Region.AUTO != regionCode && 2 == serviceType) {
            RegionConfig.regionOverrides.put(configName, regionCode);
        }
    }

    public static String buildKey(final int serviceType, final int version, final boolean character, final Region regionCode) {
        // Joins the four parts with dots. For example, a true flag and a region whose toString is
        // X give "<service>.<version>.true.X".
        return String.format("%s.%s.%s.%s", EnumNames.serviceName(serviceType), EnumNames.versionName(version), character, regionCode.toString());
    }

    static {
        RegionConfig.regionNames = new HashMap<String, String>();
        RegionConfig.regionOverrides = new HashMap<String, Region>();
    }

}
