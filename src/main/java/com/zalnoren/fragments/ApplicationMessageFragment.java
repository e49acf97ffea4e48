/*
 * Fetches one message by id and shows it through MessageFragment's view building. setMessageId
 * must be called before onActivityCreated, which builds the URL and starts the load. No key is
 * set, so getData treats each callback as the message reply.
 */
package com.zalnoren.fragments;

import android.os.Bundle;

import com.zalnoren.activities.IDataCallback;
import com.zalnoren.data.Message;
import com.zalnoren.utilities.ActivityContainer;
import com.zalnoren.utilities.Urls;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationMessageFragment extends MessageFragment implements IDataCallback {
    private int messageId;
    private ActivityContainer activityContainer;

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityContainer = new ActivityContainer(getActivity());
        activityContainer.dataCallback = this;
        activityContainer.url = Urls.getEventMessageUrl(messageId, getActivity());
        activityContainer.loadData();
    }

    @Override
    public void getData(String key, String response) {
        if(getActivity() != null) {
            try {
                // A reply without a "Message" object prints the error and backs out of the screen.
                setMessage(Message.getMessage(((JSONObject) activityContainer.parseResponse()).getJSONObject("Message")));
                buildView();
            } catch (JSONException e) {
                e.printStackTrace();
                getActivity().onBackPressed();
            }
        }
    }

    public boolean isRoot() {
        return false;
    }
}
