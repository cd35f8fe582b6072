package app;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;


/** Test pictures: the red square (120x80 white, red 40x40 square in the centre) and the cut-out model's server. */
public final class Pictures {
    private Pictures() {}

    public static Bitmap redSquare() {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 20; y < 60; y++) for (int x = 40; x < 80; x++) bitmap.setPixel(x, y, Color.RED);
        return bitmap;
    }

    /**
     * The cut-out model's server on this machine (a rule): app.model.url points at it during each test,
     * and is put back afterwards. Each cut-out asks once: serve() answers with a model, fail() with 404.
     */
    public static class ModelServer extends org.junit.rules.ExternalResource {
        public final MockWebServer server = new MockWebServer();
        private String modelUrl;

        @Override
        protected void before() throws IOException {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            modelUrl = System.getProperty("app.model.url");
            System.setProperty("app.model.url", server.url("/u2net.ptl").toString());
        }

        @Override
        protected void after() {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (modelUrl == null) System.clearProperty("app.model.url");
            else System.setProperty("app.model.url", modelUrl);
        }

        public void serve() {
            server.enqueue(new MockResponse().setBody(new Buffer().writeUtf8("model")));
        }

        public void fail() {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
    }
}
