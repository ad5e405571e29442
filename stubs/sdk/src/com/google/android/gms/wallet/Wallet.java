// Stand-in for Google Pay's Wallet entry point (the Google Pay service can't be reached from here): it
// hands out PaymentsClient stand-ins, which report that Google Pay is not ready and take payments only
// through a payment sheet that someone (a test) answers.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    /**
     * The options are ignored, so the test and production environments behave the same.
     */
    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
