/*
 * Supplies a fresh, empty JSON object as extras, ignoring the given context.
 */
package app.media.player;

import android.content.Context;

import org.json.JSONObject;

public final class EmptyJsonProvider implements JsonProvider {
    @Override
    public final JSONObject buildExtras(Context context) {
        return new JSONObject();
    }
}
