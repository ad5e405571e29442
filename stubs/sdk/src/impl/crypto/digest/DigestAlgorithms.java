// Stand-in for the Login with Amazon SDK's digest algorithms of signing-certificate hashes: the codes
// SignatureHasher takes and the JCA names they stand for.
package impl.crypto.digest;

public final class DigestAlgorithms {
    public static final int MD5 = 0;
    public static final int SHA_256 = 1;

    private DigestAlgorithms() {
    }

    public static String getAlgorithmName(int algorithm) {
        switch (algorithm) {
            case MD5:
                return "MD5";
            case SHA_256:
                return "SHA-256";
            default:
                throw new IllegalArgumentException("Unknown digest algorithm " + algorithm);
        }
    }
}
