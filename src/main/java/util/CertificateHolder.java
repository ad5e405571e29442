/*
 * Holds one static, mutable Certificate that any code can read or replace.
 */
package util;

import java.security.cert.Certificate;

public final class CertificateHolder {
    public static Certificate certificate;
}
