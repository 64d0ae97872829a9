/*
 * Callback that hands a parsed JSON object back to its caller.
 */
package com.lordevo.shubhmuhurattelugu;

import org.json.JSONObject;

interface AsyncResult {
    void onResult(JSONObject object);
}
