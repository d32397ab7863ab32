package com.lorvira;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Starts the server stand-in (stubs/Backend.java) once a test run, points the JVM's HTTPS proxy at it,
 * trusts its key, and waits for the app's answers.
 */
public final class StubServer {
    private StubServer() {
    }

    public static synchronized void start() throws IOException {
        if (System.getProperty("https.proxyPort") != null) return;
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Backend.java", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", out.readLine());
        System.setProperty("javax.net.ssl.trustStore", out.readLine());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    }

    /** Runs the main looper, where Retrofit and Glide hand on their answers, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes an ApiInterface call and hands back what its callback got; a failure is thrown. */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Consumer<Callback<T>> call) throws InterruptedException {
        Object[] got = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void success(T answer, Response response) {
                got[0] = answer;
            }

            @Override
            public void failure(RetrofitError error) {
                got[0] = error;
            }
        });
        await(() -> got[0] != null);
        if (got[0] instanceof RetrofitError) throw (RetrofitError) got[0];
        return (T) got[0];
    }
}
