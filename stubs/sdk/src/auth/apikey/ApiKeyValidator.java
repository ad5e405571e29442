// Stand-in for the Login with Amazon SDK's API key check. load reads the key as the SDK does (assets
// api_key.txt, a JWT), and gives its app info only when its payload names this package ("pkg") and this
// app's signing certificate (its MD5 "appsig" and, when given, SHA-256 "appsigSha256" digests); otherwise
// null. No key ships with the app, so every check fails.
package auth.apikey;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import auth.data.ApiKeyInfo;
import impl.crypto.digest.DigestAlgorithms;
import util.SignatureHasher;

public class ApiKeyValidator {
    public static final String TAG = "ApiKeyValidator";

    public ApiKeyInfo load(String packageName, Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("api_key.txt"), StandardCharsets.UTF_8))) {
            String apiKey = reader.readLine().trim();
            JSONObject payload = new JSONObject(new String(Base64.decode(apiKey.split("\\.")[1], Base64.URL_SAFE),
                    StandardCharsets.UTF_8));
            if (!packageName.equals(payload.optString("pkg")) || !signedAsKeyed(context, packageName, payload)) return null;
            ApiKeyInfo info = new ApiKeyInfo();
            info.apiKey = apiKey;
            info.payload = payload;
            info.name = packageName;
            info.clientId = payload.optString("clientId", null);
            info.identifier = payload.optString("appFamilyId", null);
            info.variant = payload.optString("appVariantId", null);
            return info;
        } catch (Exception e) {
            Log.w(TAG, "No valid API key: " + e);
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean signedAsKeyed(Context context, String packageName, JSONObject payload) throws Exception {
        Signature[] signatures = context.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        for (Signature signature : signatures) {
            boolean md5 = hex(payload.optString("appsig")).equals(SignatureHasher.getSignatureDigest(signature, DigestAlgorithms.MD5));
            String sha256 = payload.optString("appsigSha256", null);
            if (md5 && (sha256 == null
                    || hex(sha256).equals(SignatureHasher.getSignatureDigest(signature, DigestAlgorithms.SHA_256)))) {
                return true;
            }
        }
        return false;
    }

    private static String hex(String digest) {
        return digest.replace(":", "").toLowerCase(java.util.Locale.ROOT);
    }
}
