/*
 * Loads the API key for the calling app's package once per process and later checks it again
 * against a context. The constructor asks the shared loader for the key info of the context's
 * package and throws if there is no key. getInstance creates one shared manager on first use with
 * double-checked locking, so the context passed on that first call decides which package's key is
 * kept.
 */
package auth.workflow;

import android.content.Context;
import android.util.Log;

import auth.apikey.ApiKeyLoader;
import auth.apikey.ApiKeyValidator;
import auth.data.ApiKeyInfo;
import auth.platform.DefaultInitializer;
import common.logging.AppLog;

public class ApiKeyManager {
    /**
     * One loader serves both the constructor and isApiKeyValid, where it is used through its
     * ApiKeyValidator type.
     */
    public static final ApiKeyLoader apiKeyLoader = new ApiKeyLoader();
    public static final String TAG;
    public static ApiKeyManager instance;
    public ApiKeyInfo apiKeyInfo;
    public String apiKey;

    public ApiKeyManager(Context context) {
        apiKeyInfo = apiKeyLoader.load(context.getPackageName(), context);
        // Throwing here leaves instance null, so a later getInstance call tries the load again.
        if (apiKeyInfo == null || apiKeyInfo.apiKey == null) {
            throw new IllegalArgumentException("Invalid API Key");
        }
        apiKey = apiKeyInfo.apiKey;
    }

    public static ApiKeyManager getInstance(Context context) {
        if (ApiKeyManager.instance == null) {
            synchronized (ApiKeyManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a manager.
                if (ApiKeyManager.instance == null) {
                    ApiKeyManager.instance = new ApiKeyManager(context);
                }
            }
        }
        return ApiKeyManager.instance;
    }

    public boolean isApiKeyValid(Context ctx) {
        ApiKeyValidator validator = apiKeyLoader;
        boolean keyFound;
        if (ctx == null) {
            String appTag = AppLog.APP_TAG;
            Log.w(ApiKeyValidator.TAG, "context can't be null!");
            keyFound = false;
        } else {
            String packageName = ctx.getPackageName();
            AppLog.debug(ApiKeyValidator.TAG, "isAPIKeyValid : packageName=", packageName);
            if (packageName == null) {
                Log.w(ApiKeyValidator.TAG, "packageName can't be null!");
                keyFound = false;
            } else {
                keyFound = validator.load(packageName, ctx) != null;
            }
        }
        // Example: with a valid context, this returns true only if the loader finds key info for
        // the package now and apiKey was set at construction. A null context or null package name
        // returns false without loading.
        return keyFound && apiKey != null;
    }

    static {
        TAG = "l.a.a.a.a.m.m";
        // created for its side effects only
        new DefaultInitializer();
    }
}
