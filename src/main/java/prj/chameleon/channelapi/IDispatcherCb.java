/*
 * The adapters report every result through this one method, and results are told apart only by the
 * integer code.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/**
 * Handed in by the dispatcher framework: receives each outcome as a numeric code and its data.
 */
public interface IDispatcherCb {
    void onFinished(int code, JSONObject data);
}
