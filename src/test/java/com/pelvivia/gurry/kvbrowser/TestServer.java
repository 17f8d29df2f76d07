package com.pelvivia.gurry.kvbrowser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * One local HTTPS server for the whole JVM, on port 443 of the address that the hosts file given
 * to the JVM (jdk.net.hosts.file) maps the app's server names to, and the same answers in plain
 * http on port 80. Its certificate covers each of them and goes into the trust store that the
 * app's TLS clients read.
 */
public final class TestServer {
    static MockWebServer server, http;
    /** Answers by "host/path" prefix, e.g. "newsdata.io/api/1/news". */
    static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    static final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();

    public static synchronized void start() throws Exception {
        // Retrofit answers on the main thread, as on the phone, only where the VM is Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        answers.clear();
        requests.clear();
        if (server != null) {
            return;
        }
        HeldCertificate.Builder builder = new HeldCertificate.Builder();
        String hosts = new String(Files.readAllBytes(Paths.get(System.getProperty("jdk.net.hosts.file"))), StandardCharsets.UTF_8);
        String[] names = hosts.trim().split("\\s+");
        for (int i = 1; i < names.length; i++) {
            builder.addSubjectAlternativeName(names[i]);
        }
        HeldCertificate cert = builder.build();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("local", cert.certificate());
        File trust = File.createTempFile("trust", ".p12");
        trust.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(trust)) {
            keyStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String key = request.getHeader("Host").replace(":443", "") + request.getPath();
                MockResponse best = null;
                int length = -1;
                for (Map.Entry<String, MockResponse> entry : answers.entrySet()) {
                    if (key.startsWith(entry.getKey()) && entry.getKey().length() > length) {
                        best = entry.getValue();
                        length = entry.getKey().length();
                    }
                }
                if (best == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return best;
            }
        };
        server = new MockWebServer();
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName(names[0]), 443);
        http = new MockWebServer();
        http.setDispatcher(dispatcher);
        http.start(InetAddress.getByName(names[0]), 80);
    }

    /** The server answers requests whose "host/path" starts with prefix. */
    public static void answer(String prefix, int code, String body) {
        answers.put(prefix, new MockResponse().setResponseCode(code).setBody(body));
    }

    /** The next request the server got, as "host/path", waiting up to ten seconds. */
    public static String nextRequest() throws InterruptedException {
        RecordedRequest request = requests.poll(10, TimeUnit.SECONDS);
        return request == null ? null : request.getHeader("Host").replace(":443", "") + request.getPath();
    }
}
