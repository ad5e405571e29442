/*
 * Computes a lowercase hex digest of an app signing certificate. The signature bytes are parsed as
 * X.509, re-encoded, and then hashed with the algorithm picked by an integer code. The hash bytes
 * are formatted as two hex digits each.
 */
package util;

import android.annotation.SuppressLint;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import impl.crypto.digest.DigestAlgorithms;

@SuppressLint("PackageManagerGetSignatures")
public class SignatureHasher {
    public static final String TAG = "l.a.a.a.a.v.e";

    /**
     * algorithm is an integer code that DigestAlgorithms.getAlgorithmName turns into a
     * MessageDigest name.
     */
    public static String getSignatureDigest(Signature signature, int algorithm) throws IOException, NoSuchAlgorithmException, CertificateException {
        byte[] signatureBytes = signature.toByteArray();
        InputStream is = new ByteArrayInputStream(signatureBytes);
        // Throws CertificateException when the bytes do not parse as an X.509 certificate.
        Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(is);
        is.close();
        // The digest covers the certificate's encoded form from getEncoded rather than the raw
        // signature bytes.
        byte[] signatureEncoded = certificate.getEncoded();
        MessageDigest digest = MessageDigest.getInstance(DigestAlgorithms.getAlgorithmName(algorithm));
        return bytesToStringHex(digest.digest(signatureEncoded));
    }

    /**
     * Returns null for null input; an empty array gives an empty string.
     */
    private static String bytesToStringHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps the signed byte into 0 to 255, so -1 becomes ff rather than
            // ffffffff.
            String hexByte = Integer.toHexString(bytes[i] & 255);
            // Values below 16 give a single digit and get a leading zero, so 10 becomes 0a and
            // every byte yields exactly two characters.
            if (hexByte.length() == 1) {
                sb.append("0");
            }
            sb.append(hexByte);
        }
        return sb.toString();
    }
}
