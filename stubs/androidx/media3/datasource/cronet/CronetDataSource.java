// Stand-in for media3's CronetDataSource (androidx.media3:media3-datasource-cronet, not served by the
// Maven registry here). Its Factory keeps the real constructor; as no CronetEngine is ever built
// (see CronetUtil), it hands out the platform HTTP data source.
package androidx.media3.datasource.cronet;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

public final class CronetDataSource {
    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory fallback = new DefaultHttpDataSource.Factory();

        public Factory(CronetEngine cronetEngine, Executor executor) {
        }

        @Override
        public HttpDataSource createDataSource() {
            return fallback.createDataSource();
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            fallback.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}
