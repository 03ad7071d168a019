// Stand-in for Capacitor's PluginCall.
package com.getcapacitor;

import org.json.JSONObject;

import java.util.concurrent.CompletableFuture;

/**
 * Unlike Capacitor's PluginCall, which answers the web layer, this stub is a future that resolve
 * and reject complete.
 */
public class PluginCall extends CompletableFuture<Void> {

    private final JSONObject options;

    public PluginCall(JSONObject options) {
        this.options = options;
    }

    public String getString(String name) {
        return options.optString(name, null);
    }

    public int getInt(String name, int defaultValue) {
        return options.optInt(name, defaultValue);
    }

    public void resolve() {
        complete(null);
    }

    public void reject(String message) {
        reject(message, null);
    }

    public void reject(String message, Exception exception) {
        completeExceptionally(new Exception(message, exception));
    }
}
