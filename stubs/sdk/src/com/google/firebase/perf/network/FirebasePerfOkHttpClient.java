// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (Google's performance service can't be
// reached from here): it runs the OkHttp call as the real one does, without recording a network trace.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
